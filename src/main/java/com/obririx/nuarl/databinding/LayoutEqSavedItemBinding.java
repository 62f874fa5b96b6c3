/*
 * Binds the layout_eq_saved_item layout, a ConstraintLayout root holding a name TextView and a
 * divider View, to typed fields. inflate creates the tree and passes its root to bind. bind checks
 * the name first and then the divider, throws for the first one that is absent, and otherwise
 * calls the private constructor.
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

public final class LayoutEqSavedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eqSavedItemName;

  /**
   * The field is typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View savedEqsDivider;

  private LayoutEqSavedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eqSavedItemName, @NonNull View savedEqsDivider) {
    this.rootView = rootView;
    this.eqSavedItemName = eqSavedItemName;
    this.savedEqsDivider = savedEqsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind expects. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_eq_saved_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqSavedItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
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

      // The cast assumes the root is a ConstraintLayout and throws a ClassCastException otherwise.
      return new LayoutEqSavedItemBinding((ConstraintLayout) rootView, eqSavedItemName,
          savedEqsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
