/*
 * Binds one spinner list row: a ConstraintLayout root, also exposed as spinnerContainer, and the
 * text view showing the selected text. bind casts the root, then looks up the one child by id;
 * only an absent spinner_select_text makes it throw the missing-id NullPointerException.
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

public final class SpinnerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout spinnerContainer;

  @NonNull
  public final TextView spinnerSelectText;

  private SpinnerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout spinnerContainer, @NonNull TextView spinnerSelectText) {
    this.rootView = rootView;
    this.spinnerContainer = spinnerContainer;
    this.spinnerSelectText = spinnerSelectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.spinner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the container, so a root of another type throws ClassCastException before any
      // lookup.
      ConstraintLayout spinnerContainer = (ConstraintLayout) rootView;

      TextView spinnerSelectText = ViewBindings.findChildViewById(rootView, R.id.spinner_select_text);
      if (spinnerSelectText == null) {
        // id is set only on this failure path, since there is no other lookup.
        id = R.id.spinner_select_text;
        break missingId;
      }

      return new SpinnerListItemBinding((ConstraintLayout) rootView, spinnerContainer,
          spinnerSelectText);
    }
    // The message names id/spinner_select_text in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
