/*
 * Holds the views of the fragment_spatial layout: the root ConstraintLayout, a SpatialAudioView
 * and a FrameLayout, with the root also exposed as viewCenter. inflate always ends in bind. bind
 * checks for the two child views in order and throws, naming the first one it could not find.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.obririx.nuarl.telvaza.spatial.SpatialAudioView;

public final class FragmentSpatialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpatialAudioView headphonesSpatialView;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the same
   * view.
   */
  @NonNull
  public final ConstraintLayout viewCenter;

  @NonNull
  public final FrameLayout viewSpatial;

  private FragmentSpatialBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpatialAudioView headphonesSpatialView, @NonNull ConstraintLayout viewCenter,
      @NonNull FrameLayout viewSpatial) {
    this.rootView = rootView;
    this.headphonesSpatialView = headphonesSpatialView;
    this.viewCenter = viewCenter;
    this.viewSpatial = viewSpatial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpatialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpatialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only shapes the layout params. Attaching is done by
    // hand below, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_spatial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpatialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.headphones_spatial_view;
      SpatialAudioView headphonesSpatialView = ViewBindings.findChildViewById(rootView, id);
      if (headphonesSpatialView == null) {
        break missingId;
      }

      // The center view is the root layout itself.
      ConstraintLayout viewCenter = (ConstraintLayout) rootView;

      // If the SpatialAudioView was found but this lookup fails, id now holds view_spatial, and
      // the message names it.
      id = R.id.view_spatial;
      FrameLayout viewSpatial = ViewBindings.findChildViewById(rootView, id);
      if (viewSpatial == null) {
        break missingId;
      }

      // rootView is cast here and also earlier for viewCenter, so a root that is not a
      // ConstraintLayout fails at the earlier cast, after the first lookup.
      return new FragmentSpatialBinding((ConstraintLayout) rootView, headphonesSpatialView,
          viewCenter, viewSpatial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
