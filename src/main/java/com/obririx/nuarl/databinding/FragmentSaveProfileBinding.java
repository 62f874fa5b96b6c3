/*
 * Declares typed view fields for the fragment_save_profile layout on top of the data-binding
 * runtime. A subclass supplies the views, and the runtime tracks when to rebind. Every inflate and
 * bind overload ends in a ViewDataBinding helper keyed by the layout id, so the concrete object
 * returned is chosen by the runtime, not here. The overloads without a component argument pass
 * DataBindingUtil's default component; the deprecated ones let the caller supply one. The fields
 * are fixed at construction and never reassigned.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obririx.nuarl.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSaveProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText profileAge;

  @NonNull
  public final TextInputLayout profileAgeInputLayout;

  @NonNull
  public final TextInputEditText profileGender;

  @NonNull
  public final TextInputLayout profileGenderPicker;

  @NonNull
  public final TextInputEditText profileName;

  @NonNull
  public final TextInputLayout profileNameInputLayout;

  @NonNull
  public final Button saveProfileContinueButton;

  @NonNull
  public final Guideline saveProfileGuidelineHorizontalInnerEnd;

  @NonNull
  public final Guideline saveProfileGuidelineHorizontalInnerStart;

  @NonNull
  public final Guideline saveProfileGuidelineTop;

  @NonNull
  public final TextView saveProfileInfo;

  /**
   * A ConstraintLayout inside the layout; it is not necessarily the binding's root, which is the
   * View passed to the constructor.
   */
  @NonNull
  public final ConstraintLayout saveProfileRoot;

  @NonNull
  public final TextView saveProfileTitle;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass tracks. The view
   * arguments are stored exactly as given, so a subclass must pass them in this parameter order.
   */
  protected FragmentSaveProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText profileAge, TextInputLayout profileAgeInputLayout,
      TextInputEditText profileGender, TextInputLayout profileGenderPicker,
      TextInputEditText profileName, TextInputLayout profileNameInputLayout,
      Button saveProfileContinueButton, Guideline saveProfileGuidelineHorizontalInnerEnd,
      Guideline saveProfileGuidelineHorizontalInnerStart, Guideline saveProfileGuidelineTop,
      TextView saveProfileInfo, ConstraintLayout saveProfileRoot, TextView saveProfileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAge = profileAge;
    this.profileAgeInputLayout = profileAgeInputLayout;
    this.profileGender = profileGender;
    this.profileGenderPicker = profileGenderPicker;
    this.profileName = profileName;
    this.profileNameInputLayout = profileNameInputLayout;
    this.saveProfileContinueButton = saveProfileContinueButton;
    this.saveProfileGuidelineHorizontalInnerEnd = saveProfileGuidelineHorizontalInnerEnd;
    this.saveProfileGuidelineHorizontalInnerStart = saveProfileGuidelineHorizontalInnerStart;
    this.saveProfileGuidelineTop = saveProfileGuidelineTop;
    this.saveProfileInfo = saveProfileInfo;
    this.saveProfileRoot = saveProfileRoot;
    this.saveProfileTitle = saveProfileTitle;
  }

  @NonNull
  public static FragmentSaveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, passing root and
    // attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and binds it in one step. The generic result type is inferred from
    // this method's return type, so no cast is needed, unlike in bind below.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_save_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSaveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root gets no layout
    // params derived from a parent.
    return ViewDataBinding.<FragmentSaveProfileBinding>inflateInternal(inflater, R.layout.fragment_save_profile, null, false, component);
  }

  @NonNull
  public static FragmentSaveProfileBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_save_profile, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the arguments come in the order component, view, layout id, this resolves to
    // ViewDataBinding's static bind rather than to this class's overloads. The runtime picks the
    // binding by the layout id given here, and the result is cast to this type.
    return (FragmentSaveProfileBinding)bind(component, view, R.layout.fragment_save_profile);
  }
}
