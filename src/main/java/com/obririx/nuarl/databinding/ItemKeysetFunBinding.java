/*
 * Binds the item_keyset_fun layout, exposing an ImageView ivSelected, a MediumBoldTextView
 * tvChildTitle and viewContent. bind looks up the two children by id and, if either is missing,
 * throws with the resource name of the missing one. inflate always finishes through bind.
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

public final class ItemKeysetFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final MediumBoldTextView tvChildTitle;

  /**
   * This is the same object as rootView and as getRoot(), so changes made through either affect
   * one view.
   */
  @NonNull
  public final LinearLayout viewContent;

  private ItemKeysetFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull MediumBoldTextView tvChildTitle, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvChildTitle = tvChildTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeysetFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeysetFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attachment happens in the addView call,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_keyset_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeysetFunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_child_title;
      MediumBoldTextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      // viewContent is the root itself, so it needs no lookup and cannot trigger the missing-id
      // path. The casts here and below apply to the same view and fail with ClassCastException if
      // it is not a LinearLayout.
      LinearLayout viewContent = (LinearLayout) rootView;

      return new ItemKeysetFunBinding((LinearLayout) rootView, ivSelected, tvChildTitle,
          viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
