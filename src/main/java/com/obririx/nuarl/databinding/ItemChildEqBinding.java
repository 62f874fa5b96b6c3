/*
 * Binds an item_child_eq row: a LinearLayout root with a setting text, a selection image and a
 * title. Both inflate overloads pass the new tree to bind. bind finds the three views in a fixed
 * order and throws, naming the first one it could not find. On success the fields are final and
 * all point into that one tree.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.obririx.nuarl.widget.MediumBoldTextView;

public final class ItemChildEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final MediumBoldTextView tvEqTitle;

  private ItemChildEqBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSetting,
      @NonNull ImageView ivSelected, @NonNull MediumBoldTextView tvEqTitle) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.ivSelected = ivSelected;
    this.tvEqTitle = tvEqTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_child_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildEqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The lookup order is btn_setting, iv_selected, tv_eq_title. For example, a row lacking both
      // the image and the title reports iv_selected.
      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_eq_title;
      // The assignment carries a checked cast, so a tv_eq_title view that is not a
      // MediumBoldTextView throws a ClassCastException here.
      MediumBoldTextView tvEqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEqTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all three lookups succeed.
      return new ItemChildEqBinding((LinearLayout) rootView, btnSetting, ivSelected, tvEqTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
