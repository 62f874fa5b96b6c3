/*
 * Binds the profile list layout to nine typed fields, among them a RecyclerView, a MaterialSwitch,
 * a ProfileGraph and inner ConstraintLayout and LinearLayout containers. inflate creates the tree
 * detached, optionally adds it to the parent, and hands the root to bind. bind resolves every ID
 * in a fixed order and either returns a fully populated binding or throws naming the first missing
 * view. The final fields all point into the one view tree passed to bind.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvaza.reference.app.customviews.ProfileGraph;
import com.obririx.nuarl.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class FragmentProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView telvazaProfilesList;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final MaterialSwitch profileApsToggle;

  @NonNull
  public final ProfileGraph profileGraph;

  @NonNull
  public final TextView profileName;

  /**
   * A ConstraintLayout found below the root, a different view from rootView even though both share
   * the type.
   */
  @NonNull
  public final ConstraintLayout remoteProfileContainer;

  @NonNull
  public final TextView switchTab;

  @NonNull
  public final TextView tvGoTest;

  @NonNull
  public final LinearLayout viewGoTest;

  /**
   * Only bind calls this private constructor, after every lookup has passed its null check.
   */
  private FragmentProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView telvazaProfilesList, @NonNull ImageView ivPoint,
      @NonNull MaterialSwitch profileApsToggle, @NonNull ProfileGraph profileGraph,
      @NonNull TextView profileName, @NonNull ConstraintLayout remoteProfileContainer,
      @NonNull TextView switchTab, @NonNull TextView tvGoTest, @NonNull LinearLayout viewGoTest) {
    this.rootView = rootView;
    this.telvazaProfilesList = telvazaProfilesList;
    this.ivPoint = ivPoint;
    this.profileApsToggle = profileApsToggle;
    this.profileGraph = profileGraph;
    this.profileName = profileName;
    this.remoteProfileContainer = remoteProfileContainer;
    this.switchTab = switchTab;
    this.tvGoTest = tvGoTest;
    this.viewGoTest = viewGoTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, comes back and can be given to bind.
    View root = inflater.inflate(R.layout.fragment_profile_list, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id set to the ID being searched.
    missingId: {
      id = R.id.telvaza_profiles_list;
      RecyclerView telvazaProfilesList = ViewBindings.findChildViewById(rootView, id);
      if (telvazaProfilesList == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.profile_aps_toggle;
      MaterialSwitch profileApsToggle = ViewBindings.findChildViewById(rootView, id);
      if (profileApsToggle == null) {
        break missingId;
      }

      id = R.id.profile_graph;
      // ProfileGraph, like MaterialSwitch above, must match the class used in the layout.
      // findChildViewById is generic, so a different class shows up as a ClassCastException at
      // this assignment, not as null.
      ProfileGraph profileGraph = ViewBindings.findChildViewById(rootView, id);
      if (profileGraph == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.remote_profile_container;
      ConstraintLayout remoteProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteProfileContainer == null) {
        break missingId;
      }

      id = R.id.switch_tab;
      TextView switchTab = ViewBindings.findChildViewById(rootView, id);
      if (switchTab == null) {
        break missingId;
      }

      id = R.id.tv_go_test;
      TextView tvGoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTest == null) {
        break missingId;
      }

      id = R.id.view_go_test;
      LinearLayout viewGoTest = ViewBindings.findChildViewById(rootView, id);
      if (viewGoTest == null) {
        break missingId;
      }

      // All nine lookups succeeded. Only now is the root cast, so a missing view is reported
      // before a wrong root type.
      return new FragmentProfileListBinding((ConstraintLayout) rootView, telvazaProfilesList,
          ivPoint, profileApsToggle, profileGraph, profileName, remoteProfileContainer, switchTab,
          tvGoTest, viewGoTest);
    }
    // If tv_go_test and view_go_test were both missing, the search breaks at tv_go_test, and only
    // that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
