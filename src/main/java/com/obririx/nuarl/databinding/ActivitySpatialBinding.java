/*
 * Inflates the activity_spatial layout, whose root is a ConstraintLayout, and exposes an ImageView
 * and a FragmentContainerView. Both inflate overloads go through bind. bind requires both ids
 * under the root and throws with the first missing one's resource name, so a returned binding
 * never holds null views.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class ActivitySpatialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivitySpatialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpatialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpatialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the parent only supplies layout params. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_spatial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpatialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      // Searched only after iv_back was found, so if both views are missing, the error names
      // iv_back.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySpatialBinding((ConstraintLayout) rootView, ivBack, navHostFragment);
    }
    // The id left by the failed lookup is resolved to its resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
