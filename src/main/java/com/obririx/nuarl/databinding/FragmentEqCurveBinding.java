/*
 * Holds the views of the fragment_eq_curve layout: the root ConstraintLayout, also exposed as
 * viewCenter, the EQView and the RecyclerView of saved EQs. inflate always ends in bind, which
 * throws, naming the first child view it could not find.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.telvaza.reference.app.eq.EQView;

public final class FragmentEqCurveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EQView headphonesEqView;

  @NonNull
  public final RecyclerView telvazaEqList;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout viewCenter;

  private FragmentEqCurveBinding(@NonNull ConstraintLayout rootView,
      @NonNull EQView headphonesEqView, @NonNull RecyclerView telvazaEqList,
      @NonNull ConstraintLayout viewCenter) {
    this.rootView = rootView;
    this.headphonesEqView = headphonesEqView;
    this.telvazaEqList = telvazaEqList;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_eq_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqCurveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.headphones_eq_view;
      EQView headphonesEqView = ViewBindings.findChildViewById(rootView, id);
      if (headphonesEqView == null) {
        break missingId;
      }

      id = R.id.telvaza_eq_list;
      RecyclerView telvazaEqList = ViewBindings.findChildViewById(rootView, id);
      if (telvazaEqList == null) {
        break missingId;
      }

      // The center view is the root layout itself.
      ConstraintLayout viewCenter = (ConstraintLayout) rootView;

      return new FragmentEqCurveBinding((ConstraintLayout) rootView, headphonesEqView,
          telvazaEqList, viewCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
