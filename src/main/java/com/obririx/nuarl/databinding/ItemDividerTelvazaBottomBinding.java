/*
 * Wraps the item_divider_telvaza_bottom layout, whose root LinearLayout is its only bound view.
 * inflate builds the view tree and hands it to bind, which does no child lookups and only checks
 * and casts the root.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obririx.nuarl.R;

public final class ItemDividerTelvazaBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDividerTelvazaBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerTelvazaBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerTelvazaBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider_telvaza_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerTelvazaBottomBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of id lookups here; a null rootView raises
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ItemDividerTelvazaBottomBinding((LinearLayout) rootView);
  }
}
