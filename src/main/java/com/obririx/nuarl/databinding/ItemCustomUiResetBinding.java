/*
 * Binds an item_custom_ui_reset row, a LinearLayout root with a single title text. With only one
 * view to find, bind skips the labelled-block pattern and throws at once when tv_title is absent.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class ItemCustomUiResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomUiResetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomUiResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomUiResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_custom_ui_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomUiResetBinding bind(@NonNull View rootView) {
    // The search starts at rootView, so this tv_title id resolves only within this row's tree.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      // getResourceName gives the full name in the form package:id/tv_title, so the message shows
      // exactly which id was absent.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)
      ));
    }
    // The root is cast only after the title is found, so a root that is not a LinearLayout fails
    // with a ClassCastException.
    return new ItemCustomUiResetBinding((LinearLayout) rootView, tvTitle);
  }
}
