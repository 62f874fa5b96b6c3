/*
 * Supplies the navigation action that moves from the host destination to the list destination,
 * built without arguments.
 */
package com.obririx.nuarl.telvaza.profile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obririx.nuarl.R;

public class ProFileListFragmentDirections {
  private ProFileListFragmentDirections() {
  }

  public static NavDirections actionHostToList() {
    return new ActionOnlyNavDirections(R.id.action_host_to_list);
  }
}
