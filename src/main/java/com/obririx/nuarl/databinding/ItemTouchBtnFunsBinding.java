/*
 * Binds the item_touch_btn_funs layout: a LinearLayout root holding ivL, an ImageView ivSelected,
 * and TextViews tvL, tvLAction, tvR and tvRAction. bind looks up the six children in declaration
 * order and stops at the first absent one, throwing with its resource name. Otherwise it returns a
 * binding with every reference set. Both inflate overloads end in bind.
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

public final class ItemTouchBtnFunsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id iv_l must be a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout ivL;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvLAction;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvRAction;

  private ItemTouchBtnFunsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivL,
      @NonNull ImageView ivSelected, @NonNull TextView tvL, @NonNull TextView tvLAction,
      @NonNull TextView tvR, @NonNull TextView tvRAction) {
    this.rootView = rootView;
    this.ivL = ivL;
    this.ivSelected = ivSelected;
    this.tvL = tvL;
    this.tvLAction = tvLAction;
    this.tvR = tvR;
    this.tvRAction = tvRAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchBtnFunsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchBtnFunsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root stays the inflated view passed to bind. A true
    // attachToParent then relies on addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_touch_btn_funs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchBtnFunsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the thrown message always names the view that stopped
    // the chain. With tv_l_action missing, for instance, tv_r and tv_r_action are never looked up.
    missingId: {
      id = R.id.iv_l;
      LinearLayout ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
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

      id = R.id.tv_l_action;
      TextView tvLAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLAction == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tv_r_action;
      TextView tvRAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRAction == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout.
      return new ItemTouchBtnFunsBinding((LinearLayout) rootView, ivL, ivSelected, tvL, tvLAction,
          tvR, tvRAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
