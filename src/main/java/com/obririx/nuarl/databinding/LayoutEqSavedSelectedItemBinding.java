/*
 * Binds the layout_eq_saved_selected_item layout to typed fields. It holds the name and divider
 * also bound for the plain saved item, plus an extra eqSavedItemActive TextView. inflate builds
 * the tree and forwards the root to bind. bind looks up the three children in order and either
 * throws, naming the first absent id, or returns a fully populated instance.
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

public final class LayoutEqSavedSelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eqSavedItemActive;

  @NonNull
  public final TextView eqSavedItemName;

  @NonNull
  public final View savedEqsDivider;

  /**
   * The constructor is private. bind is its only caller and has already rejected null views.
   */
  private LayoutEqSavedSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eqSavedItemActive, @NonNull TextView eqSavedItemName,
      @NonNull View savedEqsDivider) {
    this.rootView = rootView;
    this.eqSavedItemActive = eqSavedItemActive;
    this.eqSavedItemName = eqSavedItemName;
    this.savedEqsDivider = savedEqsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqSavedSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqSavedSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs. The parent is used
    // only for layout params until addView below.
    View root = inflater.inflate(R.layout.layout_eq_saved_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqSavedSelectedItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The active label is checked first, so a layout lacking both it and the name reports
    // eq_saved_item_active.
    missingId: {
      id = R.id.eq_saved_item_active;
      TextView eqSavedItemActive = ViewBindings.findChildViewById(rootView, id);
      if (eqSavedItemActive == null) {
        break missingId;
      }

      id = R.id.eq_saved_item_name;
      TextView eqSavedItemName = ViewBindings.findChildViewById(rootView, id);
      if (eqSavedItemName == null) {
        break missingId;
      }

      id = R.id.saved_eqs_divider;
      View savedEqsDivider = ViewBindings.findChildViewById(rootView, id);
      if (savedEqsDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws a ClassCastException
      // after all three lookups have passed.
      return new LayoutEqSavedSelectedItemBinding((ConstraintLayout) rootView, eqSavedItemActive,
          eqSavedItemName, savedEqsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
