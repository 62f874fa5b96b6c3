/*
 * Binds layout_headphone_header, a FrameLayout root holding an abort ImageButton and two
 * ConstraintLayout Guideline views, to typed fields. inflate builds the tree and passes its root
 * to bind. bind resolves the abort button, the end guideline and the top guideline in that order,
 * and throws naming the first absent id. Its ids and checks match
 * LayoutHearingCalibrationHeaderBinding exactly and only the inflated layout differs, so bind
 * accepts a root from either layout.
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

public final class LayoutHeadphoneHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton abortButton;

  /**
   * A Guideline is a View, so it is found by the same child id lookup as the button.
   */
  @NonNull
  public final Guideline calibrationHeaderGuidelineHorizontalEnd;

  @NonNull
  public final Guideline calibrationHeaderGuidelineTop;

  private LayoutHeadphoneHeaderBinding(@NonNull FrameLayout rootView,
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
  public static LayoutHeadphoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadphoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of the parent. Attaching is
    // done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_headphone_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadphoneHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // For example, with only the top guideline missing, the first two lookups succeed and
    // calibration_header_guideline_top is the name in the exception.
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

      // The cast requires a FrameLayout root and throws a ClassCastException for any other root
      // type.
      return new LayoutHeadphoneHeaderBinding((FrameLayout) rootView, abortButton,
          calibrationHeaderGuidelineHorizontalEnd, calibrationHeaderGuidelineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
