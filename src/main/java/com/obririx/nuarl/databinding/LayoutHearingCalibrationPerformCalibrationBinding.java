/*
 * Exposes the twelve views of the perform-calibration layout as final fields of a data binding;
 * the layout is rooted in a CoordinatorLayout and includes a CalibrationProgressView and two
 * buttons. Static inflate and bind methods pass the layout resource ID and a binding component to
 * ViewDataBinding, which builds the binding. LayoutHearingCalibrationPerformCalibrationBindingImpl
 * supplies the constructor arguments and the rebinding logic. Overloads without a component
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), so all paths end in
 * inflateInternal or ViewDataBinding.bind.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvaza.reference.app.calibration.progressview.CalibrationProgressView;
import com.obririx.nuarl.R;

/**
 * Fields are public and final and set once by the constructor, so callers reach views directly and
 * never see them replaced.
 */
public abstract class LayoutHearingCalibrationPerformCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout hearingCalibrationCoordinator;

  @NonNull
  public final ImageView hearingCalibrationLeftEar;

  @NonNull
  public final ImageView hearingCalibrationPulseBgLeft;

  @NonNull
  public final ImageView hearingCalibrationPulseBgRight;

  @NonNull
  public final ImageView hearingCalibrationRightEar;

  @NonNull
  public final TextView hearingCalibrationTitle;

  @NonNull
  public final Guideline performCalibrationGuidelineHorizontalEnd;

  @NonNull
  public final Guideline performCalibrationGuidelineHorizontalStart;

  @NonNull
  public final Guideline performCalibrationGuidelineTop;

  @NonNull
  public final CalibrationProgressView progressview;

  @NonNull
  public final Button toneHeardButton;

  @NonNull
  public final Button toneNotHeardButton;

  /**
   * Views arrive in field order rather than layout order. Several parameters share a type (four
   * ImageViews, three Guidelines, two Buttons), so swapping two of them still compiles but wires
   * the wrong view to a field.
   */
  protected LayoutHearingCalibrationPerformCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout hearingCalibrationCoordinator,
      ImageView hearingCalibrationLeftEar, ImageView hearingCalibrationPulseBgLeft,
      ImageView hearingCalibrationPulseBgRight, ImageView hearingCalibrationRightEar,
      TextView hearingCalibrationTitle, Guideline performCalibrationGuidelineHorizontalEnd,
      Guideline performCalibrationGuidelineHorizontalStart,
      Guideline performCalibrationGuidelineTop, CalibrationProgressView progressview,
      Button toneHeardButton, Button toneNotHeardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hearingCalibrationCoordinator = hearingCalibrationCoordinator;
    this.hearingCalibrationLeftEar = hearingCalibrationLeftEar;
    this.hearingCalibrationPulseBgLeft = hearingCalibrationPulseBgLeft;
    this.hearingCalibrationPulseBgRight = hearingCalibrationPulseBgRight;
    this.hearingCalibrationRightEar = hearingCalibrationRightEar;
    this.hearingCalibrationTitle = hearingCalibrationTitle;
    this.performCalibrationGuidelineHorizontalEnd = performCalibrationGuidelineHorizontalEnd;
    this.performCalibrationGuidelineHorizontalStart = performCalibrationGuidelineHorizontalStart;
    this.performCalibrationGuidelineTop = performCalibrationGuidelineTop;
    this.progressview = progressview;
    this.toneHeardButton = toneHeardButton;
    this.toneNotHeardButton = toneNotHeardButton;
  }

  @NonNull
  public static LayoutHearingCalibrationPerformCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHearingCalibrationPerformCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and root non-null, the inflated layout is added to root; either way
    // the binding's fields refer to the layout's own views.
    return ViewDataBinding.<LayoutHearingCalibrationPerformCalibrationBinding>inflateInternal(inflater, R.layout.layout_hearing_calibration_perform_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHearingCalibrationPerformCalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHearingCalibrationPerformCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Neither a parent nor attaching is used, so the caller must add getRoot() to a container.
    return ViewDataBinding.<LayoutHearingCalibrationPerformCalibrationBinding>inflateInternal(inflater, R.layout.layout_hearing_calibration_perform_calibration, null, false, component);
  }

  public static LayoutHearingCalibrationPerformCalibrationBinding bind(@NonNull View view) {
    // Forwards with the default component; view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHearingCalibrationPerformCalibrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID given here selects the binding, so the cast holds only when view was inflated
    // from layout_hearing_calibration_perform_calibration.
    return (LayoutHearingCalibrationPerformCalibrationBinding)bind(component, view, R.layout.layout_hearing_calibration_perform_calibration);
  }
}
