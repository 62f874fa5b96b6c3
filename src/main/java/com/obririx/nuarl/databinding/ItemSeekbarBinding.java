/*
 * Binds the item_seekbar layout: a LinearLayout root with ImageViews ivPointLeft, ivPointMid and
 * ivPointRight and a FixedValueSeekBar. bind resolves all four children in declaration order and
 * builds the binding only when each is found. inflate always ends in bind, so inflated views and
 * views supplied from outside pass the same checks.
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
import com.obririx.nuarl.widget.FixedValueSeekBar;

public final class ItemSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPointLeft;

  @NonNull
  public final ImageView ivPointMid;

  @NonNull
  public final ImageView ivPointRight;

  @NonNull
  public final FixedValueSeekBar seekbar;

  private ItemSeekbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPointLeft,
      @NonNull ImageView ivPointMid, @NonNull ImageView ivPointRight,
      @NonNull FixedValueSeekBar seekbar) {
    this.rootView = rootView;
    this.ivPointLeft = ivPointLeft;
    this.ivPointMid = ivPointMid;
    this.ivPointRight = ivPointRight;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would make the inflater return parent instead of the new
    // root. Passing false and calling addView keeps root as the value handed to bind.
    View root = inflater.inflate(R.layout.item_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, control leaves the block with id holding that lookup's id. For
    // example, with iv_point_mid absent, iv_point_right and seekbar are not searched and the
    // exception names iv_point_mid.
    missingId: {
      id = R.id.iv_point_left;
      ImageView ivPointLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPointLeft == null) {
        break missingId;
      }

      id = R.id.iv_point_mid;
      ImageView ivPointMid = ViewBindings.findChildViewById(rootView, id);
      if (ivPointMid == null) {
        break missingId;
      }

      id = R.id.iv_point_right;
      ImageView ivPointRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPointRight == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The result is cast to FixedValueSeekBar, so a view with this id of another class raises
      // ClassCastException rather than the missing-id error.
      FixedValueSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new ItemSeekbarBinding((LinearLayout) rootView, ivPointLeft, ivPointMid, ivPointRight,
          seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
