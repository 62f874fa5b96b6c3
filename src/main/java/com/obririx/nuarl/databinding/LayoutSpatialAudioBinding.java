/*
 * Binds the spatial-audio panel: a title, an on/off switch, a mode image, a LinearLayout segment
 * control and three text views named for room, subtle and subtle-plus choices, all under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the seven views by id
 * in a fixed order and builds the binding only when every one is present. Fields are final and
 * non-null, so code that changes the layout's ids or view types has to change the matching lookup
 * and field together.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class LayoutSpatialAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three btnSpatial fields are TextView, not Button, so clicks and selected styling are set
   * on them as on any view.
   */
  @NonNull
  public final TextView btnSpatialRoom;

  @NonNull
  public final TextView btnSpatialSubtle;

  @NonNull
  public final TextView btnSpatialSubtlePlus;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView spatialAudioTitle;

  @NonNull
  public final MaterialSwitch spatialAudioToggle;

  @NonNull
  public final LinearLayout spatialSegmentControl;

  private LayoutSpatialAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSpatialRoom, @NonNull TextView btnSpatialSubtle,
      @NonNull TextView btnSpatialSubtlePlus, @NonNull ImageView ivMode,
      @NonNull TextView spatialAudioTitle, @NonNull MaterialSwitch spatialAudioToggle,
      @NonNull LinearLayout spatialSegmentControl) {
    this.rootView = rootView;
    this.btnSpatialRoom = btnSpatialRoom;
    this.btnSpatialSubtle = btnSpatialSubtle;
    this.btnSpatialSubtlePlus = btnSpatialSubtlePlus;
    this.ivMode = ivMode;
    this.spatialAudioTitle = spatialAudioTitle;
    this.spatialAudioToggle = spatialAudioToggle;
    this.spatialSegmentControl = spatialSegmentControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpatialAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached panel with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpatialAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_spatial_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpatialAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run room, subtle, subtle plus, mode image, title, toggle, segment control; the first
    // null breaks out with id set to that view, so the exception names only the earliest missing
    // one.
    missingId: {
      id = R.id.btn_spatial_room;
      TextView btnSpatialRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnSpatialRoom == null) {
        break missingId;
      }

      id = R.id.btn_spatial_subtle;
      TextView btnSpatialSubtle = ViewBindings.findChildViewById(rootView, id);
      if (btnSpatialSubtle == null) {
        break missingId;
      }

      id = R.id.btn_spatial_subtle_plus;
      TextView btnSpatialSubtlePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnSpatialSubtlePlus == null) {
        break missingId;
      }

      // The declared type must match the view in the layout: findChildViewById returns it as
      // ImageView, and a different class there fails with ClassCastException.
      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.spatial_audio_title;
      TextView spatialAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (spatialAudioTitle == null) {
        break missingId;
      }

      id = R.id.spatial_audio_toggle;
      MaterialSwitch spatialAudioToggle = ViewBindings.findChildViewById(rootView, id);
      if (spatialAudioToggle == null) {
        break missingId;
      }

      id = R.id.spatial_segment_control;
      LinearLayout spatialSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (spatialSegmentControl == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException for
      // a non-ConstraintLayout root.
      return new LayoutSpatialAudioBinding((ConstraintLayout) rootView, btnSpatialRoom,
          btnSpatialSubtle, btnSpatialSubtlePlus, ivMode, spatialAudioTitle, spatialAudioToggle,
          spatialSegmentControl);
    }
    // The message names the missing id in full, for example ending in id/spatial_segment_control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
