/*
 * Binds an item_custom_ui entry: a LinearLayout root holding several images, a nested
 * RecyclerView, three texts and an inner long-press container. inflate always ends in bind, which
 * resolves the nine views one by one in a fixed order, recording each id before its lookup. The
 * first view it cannot find stops the search, and its resource name goes into the exception, so a
 * returned binding never has an unset field. Nothing here sets the RecyclerView's adapter or
 * layout manager.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.obririx.nuarl.widget.MediumBoldTextView;

public final class ItemCustomUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPull;

  /**
   * A list nested inside this item; this binding only holds the reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * An inner LinearLayout, distinct from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout viewLongPress;

  private ItemCustomUiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoint1,
      @NonNull ImageView ivPoint2, @NonNull ImageView ivPoint3, @NonNull ImageView ivPull,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFunction, @NonNull TextView tvSec,
      @NonNull MediumBoldTextView tvTitle, @NonNull LinearLayout viewLongPress) {
    this.rootView = rootView;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPull = ivPull;
    this.recyclerView = recyclerView;
    this.tvFunction = tvFunction;
    this.tvSec = tvSec;
    this.tvTitle = tvTitle;
    this.viewLongPress = viewLongPress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Points 1 to 3 are checked in numeric order, then iv_pull. For example, if only iv_point3
      // and tv_sec are absent, the message names iv_point3.
      id = R.id.iv_point1;
      ImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point2;
      ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_point3;
      ImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_pull;
      ImageView ivPull = ViewBindings.findChildViewById(rootView, id);
      if (ivPull == null) {
        break missingId;
      }

      // The RecyclerView is found by id like the plain views, and a missing one stops binding in
      // the same way.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // tv_title must resolve to a MediumBoldTextView. The assignment carries a checked cast, so a
      // view of another type with this id throws a ClassCastException.
      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the eight views before it were all found.
      id = R.id.view_long_press;
      LinearLayout viewLongPress = ViewBindings.findChildViewById(rootView, id);
      if (viewLongPress == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Swapping two of the ImageViews would still
      // compile but would bind the wrong views.
      return new ItemCustomUiBinding((LinearLayout) rootView, ivPoint1, ivPoint2, ivPoint3, ivPull,
          recyclerView, tvFunction, tvSec, tvTitle, viewLongPress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
