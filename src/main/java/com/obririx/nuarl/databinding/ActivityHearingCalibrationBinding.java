/*
 * Declares the data-binding type for activity_hearing_calibration: an id-less root holding the
 * navigation host of the hearing test. The class is abstract; its static inflate and bind methods
 * go through ViewDataBinding with the layout id, which returns ActivityHearingCalibrationBindingImpl.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obririx.nuarl.R;

public abstract class ActivityHearingCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  protected ActivityHearingCalibrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityHearingCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHearingCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHearingCalibrationBinding>inflateInternal(inflater, R.layout.activity_hearing_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHearingCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHearingCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHearingCalibrationBinding>inflateInternal(inflater, R.layout.activity_hearing_calibration, null, false, component);
  }

  public static ActivityHearingCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHearingCalibrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHearingCalibrationBinding)bind(component, view, R.layout.activity_hearing_calibration);
  }
}
