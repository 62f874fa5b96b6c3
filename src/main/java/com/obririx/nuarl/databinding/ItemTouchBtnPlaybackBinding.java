/*
 * Binds the item_touch_btn_playback layout: a LinearLayout root with ImageViews ivL, ivR and
 * ivSelected and TextViews tvL and tvR. inflate always finishes in bind. bind checks the five
 * children in declaration order and builds the binding only when all are found, otherwise throwing
 * for the first one missing.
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

public final class ItemTouchBtnPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivR;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvR;

  private ItemTouchBtnPlaybackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivL,
      @NonNull ImageView ivR, @NonNull ImageView ivSelected, @NonNull TextView tvL,
      @NonNull TextView tvR) {
    this.rootView = rootView;
    this.ivL = ivL;
    this.ivR = ivR;
    this.ivSelected = ivSelected;
    this.tvL = tvL;
    this.tvR = tvR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchBtnPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchBtnPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated view rather than
    // parent. A true attachToParent then relies on addView and a non-null parent.
    View root = inflater.inflate(R.layout.item_touch_btn_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchBtnPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup exits the labeled block with id unchanged, so the error refers to
    // that view. For example, when iv_r is absent, iv_selected, tv_l and tv_r are skipped and iv_r
    // is reported.
    missingId: {
      id = R.id.iv_l;
      ImageView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R.id.iv_r;
      ImageView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_l;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      return new ItemTouchBtnPlaybackBinding((LinearLayout) rootView, ivL, ivR, ivSelected, tvL,
          tvR);
    }
    // getResourceName converts the numeric id to its full resource name for the message, and the
    // failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
