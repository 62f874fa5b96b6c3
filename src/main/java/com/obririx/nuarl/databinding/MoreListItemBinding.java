/*
 * Binds one list row whose ConstraintLayout root is also exposed as moreMenuItemContainer,
 * together with a title text view. bind needs only one id lookup, because the container is the
 * root itself, so a missing title is the only id that can make it fail.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class MoreListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreItemTitle;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child.
   */
  @NonNull
  public final ConstraintLayout moreMenuItemContainer;

  private MoreListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreItemTitle,
      @NonNull ConstraintLayout moreMenuItemContainer) {
    this.rootView = rootView;
    this.moreItemTitle = moreItemTitle;
    this.moreMenuItemContainer = moreMenuItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.more_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned only when this lookup fails, since there is no other lookup whose id could
      // be reported.
      TextView moreItemTitle = ViewBindings.findChildViewById(rootView, R.id.more_item_title);
      if (moreItemTitle == null) {
        id = R.id.more_item_title;
        break missingId;
      }

      // No lookup is needed: the root is the container, and a root of another type throws
      // ClassCastException here.
      ConstraintLayout moreMenuItemContainer = (ConstraintLayout) rootView;

      return new MoreListItemBinding((ConstraintLayout) rootView, moreItemTitle,
          moreMenuItemContainer);
    }
    // The message names the title id in full, ending in id/more_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
