/*
 * Gives typed access to the item_footview layout: a LinearLayout root containing an ImageView
 * ivLogo, a MediumBoldTextView tvVersion and a nested LinearLayout viewCopyRight. inflate creates
 * the tree and delegates to bind. bind resolves the three children in a fixed order and returns a
 * binding only when all are present; otherwise it throws.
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

public final class ItemFootviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MediumBoldTextView tvVersion;

  @NonNull
  public final LinearLayout viewCopyRight;

  private ItemFootviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull MediumBoldTextView tvVersion, @NonNull LinearLayout viewCopyRight) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvVersion = tvVersion;
    this.viewCopyRight = viewCopyRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only contributes layout params; a true
    // flag with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_logo, tv_version, view_copy_right, and the first null breaks out with id
    // still holding that id. For example, if only tv_version is absent, the message names
    // tv_version and view_copy_right is never searched.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      MediumBoldTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_copy_right;
      LinearLayout viewCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyRight == null) {
        break missingId;
      }

      return new ItemFootviewBinding((LinearLayout) rootView, ivLogo, tvVersion, viewCopyRight);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
