/*
 * Binds the profile container layout. inflate builds the view tree, and bind looks up the switch,
 * the ProfileGraph and the name text by ID, stopping at the first one missing. The resulting
 * binding uses the ConstraintLayout root both as its root view and as remoteProfileContainer.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvaza.reference.app.customviews.ProfileGraph;
import com.obririx.nuarl.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class LayoutProfileContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch profileApsToggle;

  @NonNull
  public final ProfileGraph profileGraph;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ConstraintLayout remoteProfileContainer;

  /**
   * rootView and remoteProfileContainer receive the same object from bind, so changes through
   * either affect one view.
   */
  private LayoutProfileContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch profileApsToggle, @NonNull ProfileGraph profileGraph,
      @NonNull TextView profileName, @NonNull ConstraintLayout remoteProfileContainer) {
    this.rootView = rootView;
    this.profileApsToggle = profileApsToggle;
    this.profileGraph = profileGraph;
    this.profileName = profileName;
    this.remoteProfileContainer = remoteProfileContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.layout_profile_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileContainerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched when a break happens. Lookups run toggle, graph, then name,
    // so with all three missing only profile_aps_toggle is reported.
    missingId: {
      id = R.id.profile_aps_toggle;
      MaterialSwitch profileApsToggle = ViewBindings.findChildViewById(rootView, id);
      if (profileApsToggle == null) {
        break missingId;
      }

      id = R.id.profile_graph;
      ProfileGraph profileGraph = ViewBindings.findChildViewById(rootView, id);
      if (profileGraph == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The root layout doubles as the profile container.
      ConstraintLayout remoteProfileContainer = (ConstraintLayout) rootView;

      return new LayoutProfileContainerBinding((ConstraintLayout) rootView, profileApsToggle,
          profileGraph, profileName, remoteProfileContainer);
    }
    // Converts the numeric ID to its full resource name so the error message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
