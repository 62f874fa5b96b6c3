/*
 * Binds the layout_eq_show_saved layout to typed fields: a close ImageButton, a divider, a header
 * TextView and a RecyclerView list under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind resolves the children in the order close button, divider, header,
 * list; the first one not found ends the lookup with a NullPointerException carrying its resource
 * name. The returned instance only stores the references and sets nothing on the views.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class LayoutEqShowSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton savedEqsCloseBtn;

  /**
   * This shares the saved_eqs_divider id with the saved-item layouts. The lookup searches only
   * below this root, so the match comes from this tree.
   */
  @NonNull
  public final View savedEqsDivider;

  @NonNull
  public final TextView savedEqsHeader;

  @NonNull
  public final RecyclerView savedEqsList;

  private LayoutEqShowSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton savedEqsCloseBtn, @NonNull View savedEqsDivider,
      @NonNull TextView savedEqsHeader, @NonNull RecyclerView savedEqsList) {
    this.rootView = rootView;
    this.savedEqsCloseBtn = savedEqsCloseBtn;
    this.savedEqsDivider = savedEqsDivider;
    this.savedEqsHeader = savedEqsHeader;
    this.savedEqsList = savedEqsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqShowSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqShowSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not the parent, is returned and bound; attaching
    // is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_eq_show_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqShowSavedBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // For example, if the header and the list are both absent, the header is reported because it
    // is checked third and the list fourth.
    missingId: {
      id = R.id.saved_eqs_close_btn;
      ImageButton savedEqsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (savedEqsCloseBtn == null) {
        break missingId;
      }

      id = R.id.saved_eqs_divider;
      View savedEqsDivider = ViewBindings.findChildViewById(rootView, id);
      if (savedEqsDivider == null) {
        break missingId;
      }

      id = R.id.saved_eqs_header;
      TextView savedEqsHeader = ViewBindings.findChildViewById(rootView, id);
      if (savedEqsHeader == null) {
        break missingId;
      }

      id = R.id.saved_eqs_list;
      RecyclerView savedEqsList = ViewBindings.findChildViewById(rootView, id);
      if (savedEqsList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // type.
      return new LayoutEqShowSavedBinding((ConstraintLayout) rootView, savedEqsCloseBtn,
          savedEqsDivider, savedEqsHeader, savedEqsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
