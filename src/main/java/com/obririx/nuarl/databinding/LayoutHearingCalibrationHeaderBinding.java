/*
 * Binds layout_hearing_calibration_header, a FrameLayout root containing an abort ImageButton and
 * two ConstraintLayout Guideline views, to typed fields. inflate builds the tree and passes its
 * root to bind. bind checks the abort button, the end guideline and the top guideline in order,
 * throwing with the first absent id. The ids and structure are identical to
 * LayoutHeadphoneHeaderBinding and only the inflated layout differs, so a root from either layout
 * passes this bind.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class LayoutHearingCalibrationHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton abortButton;

  /**
   * The guideline is found like any child view, since Guideline extends View.
   */
  @NonNull
  public final Guideline calibrationHeaderGuidelineHorizontalEnd;

  @NonNull
  public final Guideline calibrationHeaderGuidelineTop;

  private LayoutHearingCalibrationHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton abortButton, @NonNull Guideline calibrationHeaderGuidelineHorizontalEnd,
      @NonNull Guideline calibrationHeaderGuidelineTop) {
    this.rootView = rootView;
    this.abortButton = abortButton;
    this.calibrationHeaderGuidelineHorizontalEnd = calibrationHeaderGuidelineHorizontalEnd;
    this.calibrationHeaderGuidelineTop = calibrationHeaderGuidelineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHearingCalibrationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHearingCalibrationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is this layout's root, which bind needs. Attaching
    // follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hearing_calibration_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHearingCalibrationHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // With both guidelines absent, the end guideline is reported because it is checked before the
    // top one.
    missingId: {
      id = R.id.abort_button;
      ImageButton abortButton = ViewBindings.findChildViewById(rootView, id);
      if (abortButton == null) {
        break missingId;
      }

      id = R.id.calibration_header_guideline_horizontal_end;
      Guideline calibrationHeaderGuidelineHorizontalEnd = ViewBindings.findChildViewById(rootView, id);
      if (calibrationHeaderGuidelineHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.calibration_header_guideline_top;
      Guideline calibrationHeaderGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (calibrationHeaderGuidelineTop == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the root is a FrameLayout.
      return new LayoutHearingCalibrationHeaderBinding((FrameLayout) rootView, abortButton,
          calibrationHeaderGuidelineHorizontalEnd, calibrationHeaderGuidelineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, for example the end
    // guideline's name when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
