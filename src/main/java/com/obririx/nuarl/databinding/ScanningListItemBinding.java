/*
 * Binds one scanning list row: a ConstraintLayout root, exposed again as
 * scanningListItemContainer, and the text view that shows the row's text. bind casts the root
 * first and then looks up the text view, so a wrong root type fails with ClassCastException before
 * the id lookup, and a missing text view fails with NullPointerException.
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

public final class ScanningListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout scanningListItemContainer;

  @NonNull
  public final TextView scanningListItemText;

  private ScanningListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scanningListItemContainer,
      @NonNull TextView scanningListItemText) {
    this.rootView = rootView;
    this.scanningListItemContainer = scanningListItemContainer;
    this.scanningListItemText = scanningListItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanningListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanningListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches itself; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.scanning_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanningListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root itself, so this cast is the first check bind makes.
      ConstraintLayout scanningListItemContainer = (ConstraintLayout) rootView;

      TextView scanningListItemText = ViewBindings.findChildViewById(rootView, R.id.scanning_list_item_text);
      if (scanningListItemText == null) {
        // id is set only on failure; scanning_list_item_text is the only id that can be reported.
        id = R.id.scanning_list_item_text;
        break missingId;
      }

      // The second cast is of the same root already cast above, so it cannot fail here.
      return new ScanningListItemBinding((ConstraintLayout) rootView,
          scanningListItemContainer, scanningListItemText);
    }
    // The message ends with the full name id/scanning_list_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
