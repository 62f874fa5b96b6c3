/*
 * Exposes the views of the hearing calibration onboarding host layout, among them a ViewPager2 and
 * a next button, as final fields of a data binding. Static inflate and bind methods hand the
 * layout resource ID and a binding component to ViewDataBinding. The class is abstract, and
 * LayoutHearingCalibrationOnboardingHostBindingImpl supplies the constructor arguments and the
 * rebinding logic. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), so every path reaches the same two ViewDataBinding calls.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obririx.nuarl.R;

public abstract class LayoutHearingCalibrationOnboardingHostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView telvazaPs;

  @NonNull
  public final Button hearingCalibrationNextButton;

  @NonNull
  public final Guideline onboardingHostGuidelineHorizontalEnd;

  @NonNull
  public final Guideline onboardingHostGuidelineHorizontalStart;

  @NonNull
  public final Guideline onboardingHostGuidelineTop;

  @NonNull
  public final ConstraintLayout onboardingRoot;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  /**
   * _localFieldCount is handed straight to ViewDataBinding as the number of observable fields the
   * binding tracks; LayoutHearingCalibrationOnboardingHostBindingImpl passes 0.
   */
  protected LayoutHearingCalibrationOnboardingHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView telvazaPs, Button hearingCalibrationNextButton,
      Guideline onboardingHostGuidelineHorizontalEnd,
      Guideline onboardingHostGuidelineHorizontalStart, Guideline onboardingHostGuidelineTop,
      ConstraintLayout onboardingRoot, ViewPager2 onboardingViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.telvazaPs = telvazaPs;
    this.hearingCalibrationNextButton = hearingCalibrationNextButton;
    this.onboardingHostGuidelineHorizontalEnd = onboardingHostGuidelineHorizontalEnd;
    this.onboardingHostGuidelineHorizontalStart = onboardingHostGuidelineHorizontalStart;
    this.onboardingHostGuidelineTop = onboardingHostGuidelineTop;
    this.onboardingRoot = onboardingRoot;
    this.onboardingViewPager = onboardingViewPager;
  }

  @NonNull
  public static LayoutHearingCalibrationOnboardingHostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHearingCalibrationOnboardingHostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates and binds in one step. Following LayoutInflater rules, the layout
    // is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutHearingCalibrationOnboardingHostBinding>inflateInternal(inflater, R.layout.layout_hearing_calibration_onboarding_host, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHearingCalibrationOnboardingHostBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHearingCalibrationOnboardingHostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<LayoutHearingCalibrationOnboardingHostBinding>inflateInternal(inflater, R.layout.layout_hearing_calibration_onboarding_host, null, false, component);
  }

  public static LayoutHearingCalibrationOnboardingHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHearingCalibrationOnboardingHostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding picks the binding class from the layout ID given here, so the cast holds
    // only when view is the root of layout_hearing_calibration_onboarding_host.
    return (LayoutHearingCalibrationOnboardingHostBinding)bind(component, view, R.layout.layout_hearing_calibration_onboarding_host);
  }
}
