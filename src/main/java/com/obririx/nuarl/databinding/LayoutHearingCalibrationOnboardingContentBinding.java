/*
 * Binds the hearing calibration onboarding content layout to typed fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each required child by
 * ID and creates the binding only when all five are found. Every field is final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class LayoutHearingCalibrationOnboardingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hearingCalibrationBg;

  @NonNull
  public final TextView hearingCalibrationInfo;

  @NonNull
  public final TextView hearingCalibrationTitle;

  @NonNull
  public final Guideline scanningGuidelineHorizontalEnd;

  @NonNull
  public final Guideline scanningGuidelineHorizontalStart;

  private LayoutHearingCalibrationOnboardingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hearingCalibrationBg, @NonNull TextView hearingCalibrationInfo,
      @NonNull TextView hearingCalibrationTitle,
      @NonNull Guideline scanningGuidelineHorizontalEnd,
      @NonNull Guideline scanningGuidelineHorizontalStart) {
    this.rootView = rootView;
    this.hearingCalibrationBg = hearingCalibrationBg;
    this.hearingCalibrationInfo = hearingCalibrationInfo;
    this.hearingCalibrationTitle = hearingCalibrationTitle;
    this.scanningGuidelineHorizontalEnd = scanningGuidelineHorizontalEnd;
    this.scanningGuidelineHorizontalStart = scanningGuidelineHorizontalStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHearingCalibrationOnboardingContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHearingCalibrationOnboardingContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done by hand below so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_hearing_calibration_onboarding_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHearingCalibrationOnboardingContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. Checks run in this order, so if the title and both guidelines are absent, only
    // hearing_calibration_title is reported.
    missingId: {
      id = R.id.hearing_calibration_bg;
      ImageView hearingCalibrationBg = ViewBindings.findChildViewById(rootView, id);
      if (hearingCalibrationBg == null) {
        break missingId;
      }

      id = R.id.hearing_calibration_info;
      TextView hearingCalibrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (hearingCalibrationInfo == null) {
        break missingId;
      }

      id = R.id.hearing_calibration_title;
      TextView hearingCalibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (hearingCalibrationTitle == null) {
        break missingId;
      }

      id = R.id.scanning_guideline_horizontal_end;
      Guideline scanningGuidelineHorizontalEnd = ViewBindings.findChildViewById(rootView, id);
      if (scanningGuidelineHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.scanning_guideline_horizontal_start;
      Guideline scanningGuidelineHorizontalStart = ViewBindings.findChildViewById(rootView, id);
      if (scanningGuidelineHorizontalStart == null) {
        break missingId;
      }

      // Because of the cast, a layout whose root is not a ConstraintLayout fails with
      // ClassCastException here, not with the missing-view error.
      return new LayoutHearingCalibrationOnboardingContentBinding((ConstraintLayout) rootView,
          hearingCalibrationBg, hearingCalibrationInfo, hearingCalibrationTitle,
          scanningGuidelineHorizontalEnd, scanningGuidelineHorizontalStart);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
