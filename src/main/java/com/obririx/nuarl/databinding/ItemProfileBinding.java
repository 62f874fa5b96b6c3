/*
 * Binds the item_profile layout, whose root is a FrameLayout rather than a LinearLayout. It
 * exposes an ImageView ivMore, two TextViews (profileActiveText and profileName) and viewContent.
 * inflate builds the tree and always passes it to bind, which checks the three children in order
 * and throws on the first missing one.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView profileActiveText;

  @NonNull
  public final TextView profileName;

  /**
   * Refers to the root FrameLayout, not a separate child, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout viewContent;

  private ItemProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView profileActiveText, @NonNull TextView profileName,
      @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.profileActiveText = profileActiveText;
    this.profileName = profileName;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView rather than the inflater, because inflating with attach true
    // returns parent instead of the new root, and bind needs the root. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.profile_active_text;
      TextView profileActiveText = ViewBindings.findChildViewById(rootView, id);
      if (profileActiveText == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so only iv_more, profile_active_text and
      // profile_name can produce the missing-id error. A root of any type other than FrameLayout
      // fails at this cast.
      FrameLayout viewContent = (FrameLayout) rootView;

      return new ItemProfileBinding((FrameLayout) rootView, ivMore, profileActiveText, profileName,
          viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
