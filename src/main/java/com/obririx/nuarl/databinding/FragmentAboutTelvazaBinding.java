/*
 * Declares the data-binding type for fragment_about_telvaza, a scrolling text page with no views
 * the code names, so it has no view fields. The class is abstract; its static inflate and bind
 * methods go through ViewDataBinding with the layout id, which returns
 * FragmentAboutTelvazaBindingImpl.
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

import com.obririx.nuarl.R;

public abstract class FragmentAboutTelvazaBinding extends ViewDataBinding {
  protected FragmentAboutTelvazaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAboutTelvazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutTelvazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutTelvazaBinding>inflateInternal(inflater, R.layout.fragment_about_telvaza, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutTelvazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutTelvazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutTelvazaBinding>inflateInternal(inflater, R.layout.fragment_about_telvaza, null, false, component);
  }

  public static FragmentAboutTelvazaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutTelvazaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAboutTelvazaBinding)bind(component, view, R.layout.fragment_about_telvaza);
  }
}
