/*
 * Binds an item_child_list row, a LinearLayout root holding a selection image and a title. inflate
 * creates the tree and passes it to bind. bind looks up the image and then the title and throws,
 * naming the first one it could not find, so a returned binding has both fields non-null.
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

public final class ItemChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final MediumBoldTextView tvChildTitle;

  private ItemChildListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull MediumBoldTextView tvChildTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvChildTitle = tvChildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind, typed as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The image is looked up first, so when both views are absent the message names iv_selected.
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

      // The root is cast only after both lookups pass, so a wrong root type shows up as a
      // ClassCastException rather than the missing-view error.
      return new ItemChildListBinding((LinearLayout) rootView, ivSelected, tvChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
