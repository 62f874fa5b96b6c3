/*
 * Static factory for argument-free navigation actions from the landing host to the about, terms,
 * privacy and licenses screens. Each method wraps one action resource id in
 * ActionOnlyNavDirections, so no arguments travel with the navigation.
 */
package com.telvaza.reference.app.landing;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obririx.nuarl.R;

public class LandingHostFragmentDirections {
  /**
   * Not instantiable; every member is static.
   */
  private LandingHostFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHostToFragmentAboutTelvaza() {
    return new ActionOnlyNavDirections(R.id.action_host_to_fragmentAboutTelvaza);
  }

  @NonNull
  public static NavDirections actionHostToFragmentTerms() {
    return new ActionOnlyNavDirections(R.id.action_host_to_fragmentTerms);
  }

  @NonNull
  public static NavDirections actionHostToFragmentPrivacy() {
    return new ActionOnlyNavDirections(R.id.action_host_to_fragmentPrivacy);
  }

  @NonNull
  public static NavDirections actionHostToFragmentLicenses() {
    return new ActionOnlyNavDirections(R.id.action_host_to_fragmentLicenses);
  }
}
