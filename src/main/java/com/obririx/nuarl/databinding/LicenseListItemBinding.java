/*
 * Declares the data-binding type for one license row: a ConstraintLayout holder, the library's
 * name and version text views and a divider view. The class is abstract; its static inflate and
 * bind methods go through ViewDataBinding with the license_list_item layout, which returns the
 * concrete binding whose constructor fills these fields. Overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obririx.nuarl.R;

public abstract class LicenseListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout libHolder;

  @NonNull
  public final TextView libName;

  @NonNull
  public final TextView libVersion;

  /**
   * Typed as plain View, so only View methods are available on the divider.
   */
  @NonNull
  public final View licenceDivider;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete binding tracks.
   */
  protected LicenseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout libHolder, TextView libName, TextView libVersion, View licenceDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.libHolder = libHolder;
    this.libName = libName;
    this.libVersion = libVersion;
    this.licenceDivider = licenceDivider;
  }

  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() stands in for the component the four-argument overload
    // takes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates license_list_item and binds it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LicenseListItemBinding>inflateInternal(inflater, R.layout.license_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LicenseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and no attachment.
    return ViewDataBinding.<LicenseListItemBinding>inflateInternal(inflater, R.layout.license_list_item, null, false, component);
  }

  public static LicenseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for view as a license_list_item layout, typed only
    // as ViewDataBinding, hence the cast.
    return (LicenseListItemBinding)bind(component, view, R.layout.license_list_item);
  }
}
