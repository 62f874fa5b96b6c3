/*
 * Binds layout_gender_bottom_sheet, a ConstraintLayout root with a header TextView and a
 * RecyclerView list, to typed fields. inflate builds the tree and passes its root to bind. bind
 * checks the header, then the list, throws a NullPointerException naming the first absent id, and
 * otherwise returns an instance that only stores the references.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class LayoutGenderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView genderHeader;

  /**
   * No adapter or layout manager is set on this list here.
   */
  @NonNull
  public final RecyclerView genderList;

  private LayoutGenderBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView genderHeader, @NonNull RecyclerView genderList) {
    this.rootView = rootView;
    this.genderHeader = genderHeader;
    this.genderList = genderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root for bind, while the parent still provides layout
    // params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gender_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenderBottomSheetBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // If both views are absent, the header id is reported because it is checked first.
    missingId: {
      id = R.id.gender_header;
      TextView genderHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.gender_list;
      RecyclerView genderList = ViewBindings.findChildViewById(rootView, id);
      if (genderList == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the root is a ConstraintLayout.
      return new LayoutGenderBottomSheetBinding((ConstraintLayout) rootView, genderHeader,
          genderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
