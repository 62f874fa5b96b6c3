/*
 * Holds typed references to the views of the layout_eq layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id and aborts with the id of the first one that is absent; only
 * when all are present does it call the private constructor. Every field is final and set once, so
 * a binding always reflects the tree it was bound to and never queries it again.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvaza.reference.app.eq.EQGraph;
import com.telvaza.reference.app.eq.EQGraphBall;
import com.obririx.nuarl.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

public final class LayoutEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EQGraph eqGraph;

  @NonNull
  public final RelativeLayout eqGraphHolder;

  @NonNull
  public final EQGraphBall eqLeftBall;

  @NonNull
  public final EQGraphBall eqMiddleBall;

  @NonNull
  public final ImageButton eqPopupMenu;

  @NonNull
  public final EQGraphBall eqRightBall;

  @NonNull
  public final Slider eqTiltSlider;

  @NonNull
  public final TextView eqTitle;

  @NonNull
  public final TextView eqTitleSuffix;

  @NonNull
  public final MaterialSwitch eqToggle;

  /**
   * This is the same object as the root returned by getRoot, because bind fills it by casting the
   * root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout eqViewContainer;

  @NonNull
  public final TextView eqYLabelDb;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null view.
   */
  private LayoutEqBinding(@NonNull ConstraintLayout rootView, @NonNull EQGraph eqGraph,
      @NonNull RelativeLayout eqGraphHolder, @NonNull EQGraphBall eqLeftBall,
      @NonNull EQGraphBall eqMiddleBall, @NonNull ImageButton eqPopupMenu,
      @NonNull EQGraphBall eqRightBall, @NonNull Slider eqTiltSlider, @NonNull TextView eqTitle,
      @NonNull TextView eqTitleSuffix, @NonNull MaterialSwitch eqToggle,
      @NonNull ConstraintLayout eqViewContainer, @NonNull TextView eqYLabelDb) {
    this.rootView = rootView;
    this.eqGraph = eqGraph;
    this.eqGraphHolder = eqGraphHolder;
    this.eqLeftBall = eqLeftBall;
    this.eqMiddleBall = eqMiddleBall;
    this.eqPopupMenu = eqPopupMenu;
    this.eqRightBall = eqRightBall;
    this.eqTiltSlider = eqTiltSlider;
    this.eqTitle = eqTitle;
    this.eqTitleSuffix = eqTitleSuffix;
    this.eqToggle = eqToggle;
    this.eqViewContainer = eqViewContainer;
    this.eqYLabelDb = eqYLabelDb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the file are not applied, and the returned
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attaching, so that inflate returns the layout root that
    // bind needs rather than the parent. The parent still supplies layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.layout_eq, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookups run in field order, so if both eq_title and eq_toggle are absent, id still holds
    // R.id.eq_title when the block is left, and eq_title is the name reported.
    missingId: {
      id = R.id.eq_graph;
      EQGraph eqGraph = ViewBindings.findChildViewById(rootView, id);
      if (eqGraph == null) {
        break missingId;
      }

      id = R.id.eq_graph_holder;
      RelativeLayout eqGraphHolder = ViewBindings.findChildViewById(rootView, id);
      if (eqGraphHolder == null) {
        break missingId;
      }

      id = R.id.eq_left_ball;
      EQGraphBall eqLeftBall = ViewBindings.findChildViewById(rootView, id);
      if (eqLeftBall == null) {
        break missingId;
      }

      id = R.id.eq_middle_ball;
      EQGraphBall eqMiddleBall = ViewBindings.findChildViewById(rootView, id);
      if (eqMiddleBall == null) {
        break missingId;
      }

      id = R.id.eq_popup_menu;
      ImageButton eqPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (eqPopupMenu == null) {
        break missingId;
      }

      id = R.id.eq_right_ball;
      EQGraphBall eqRightBall = ViewBindings.findChildViewById(rootView, id);
      if (eqRightBall == null) {
        break missingId;
      }

      id = R.id.eq_tilt_slider;
      Slider eqTiltSlider = ViewBindings.findChildViewById(rootView, id);
      if (eqTiltSlider == null) {
        break missingId;
      }

      id = R.id.eq_title;
      TextView eqTitle = ViewBindings.findChildViewById(rootView, id);
      if (eqTitle == null) {
        break missingId;
      }

      id = R.id.eq_title_suffix;
      TextView eqTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (eqTitleSuffix == null) {
        break missingId;
      }

      id = R.id.eq_toggle;
      MaterialSwitch eqToggle = ViewBindings.findChildViewById(rootView, id);
      if (eqToggle == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the container that is the root itself is
      // taken by a cast. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout eqViewContainer = (ConstraintLayout) rootView;

      id = R.id.eq_y_label_db;
      TextView eqYLabelDb = ViewBindings.findChildViewById(rootView, id);
      if (eqYLabelDb == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is passed twice in effect: once
      // as the private root and once as eqViewContainer.
      return new LayoutEqBinding((ConstraintLayout) rootView, eqGraph, eqGraphHolder, eqLeftBall,
          eqMiddleBall, eqPopupMenu, eqRightBall, eqTiltSlider, eqTitle, eqTitleSuffix, eqToggle,
          eqViewContainer, eqYLabelDb);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
