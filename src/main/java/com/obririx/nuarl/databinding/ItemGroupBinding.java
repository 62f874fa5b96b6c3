/*
 * Binds the item_group layout: a LinearLayout root holding ImageViews btnNext, btnPull, btnToggle
 * and ivBlock, a MediumBoldTextView tvTitle and an inner LinearLayout viewItem. Both inflate
 * overloads end in bind. bind looks up all six children by id in declaration order and returns a
 * binding holding every reference, or throws naming the first absent one. The binding only holds
 * these references; it attaches no listeners and keeps no other state.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.obririx.nuarl.widget.MediumBoldTextView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPull;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final LinearLayout viewItem;

  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPull, @NonNull ImageView btnToggle, @NonNull ImageView ivBlock,
      @NonNull MediumBoldTextView tvTitle, @NonNull LinearLayout viewItem) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPull = btnPull;
    this.btnToggle = btnToggle;
    this.ivBlock = ivBlock;
    this.tvTitle = tvTitle;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes the root's layout
    // params. addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on break it still names the view that failed. With
    // btn_pull missing, for example, the four later lookups are skipped and the message reports
    // btn_pull.
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pull;
      ImageView btnPull = ViewBindings.findChildViewById(rootView, id);
      if (btnPull == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.iv_block;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The declared type is enforced by a cast: if the view with this id is not a LinearLayout, a
      // ClassCastException is raised instead of the missing-id error.
      id = R.id.view_item;
      LinearLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      return new ItemGroupBinding((LinearLayout) rootView, btnNext, btnPull, btnToggle, ivBlock,
          tvTitle, viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
