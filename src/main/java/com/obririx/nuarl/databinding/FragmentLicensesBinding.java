/*
 * Binds the licenses screen layout to typed fields for a divider, two Guidelines, a header
 * TextView and a RecyclerView. inflate inflates the layout without attaching it, optionally adds
 * it to the parent, and hands the root to bind. bind resolves the five views in order and throws
 * on the first one it cannot find, so a returned binding never holds a null field.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View licensesDivider;

  /**
   * Guideline is a ConstraintLayout helper view, but it is bound like any other: a missing ID
   * fails bind just as a missing list would.
   */
  @NonNull
  public final Guideline licensesGuidelineEnd;

  @NonNull
  public final Guideline licensesGuidelineStart;

  @NonNull
  public final TextView licensesHeader;

  @NonNull
  public final RecyclerView licensesList;

  private FragmentLicensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View licensesDivider, @NonNull Guideline licensesGuidelineEnd,
      @NonNull Guideline licensesGuidelineStart, @NonNull TextView licensesHeader,
      @NonNull RecyclerView licensesList) {
    this.rootView = rootView;
    this.licensesDivider = licensesDivider;
    this.licensesGuidelineEnd = licensesGuidelineEnd;
    this.licensesGuidelineStart = licensesGuidelineStart;
    this.licensesHeader = licensesHeader;
    this.licensesList = licensesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not create layout parameters from the root's XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the code after it, with id still holding the
    // ID that was searched for.
    missingId: {
      id = R.id.licenses_divider;
      View licensesDivider = ViewBindings.findChildViewById(rootView, id);
      if (licensesDivider == null) {
        break missingId;
      }

      id = R.id.licenses_guideline_end;
      Guideline licensesGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (licensesGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.licenses_guideline_start;
      Guideline licensesGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (licensesGuidelineStart == null) {
        break missingId;
      }

      id = R.id.licenses_header;
      TextView licensesHeader = ViewBindings.findChildViewById(rootView, id);
      if (licensesHeader == null) {
        break missingId;
      }

      id = R.id.licenses_list;
      RecyclerView licensesList = ViewBindings.findChildViewById(rootView, id);
      if (licensesList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new FragmentLicensesBinding((ConstraintLayout) rootView, licensesDivider,
          licensesGuidelineEnd, licensesGuidelineStart, licensesHeader, licensesList);
    }
    // getResourceName maps the ID to its full resource name, so the NullPointerException below
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
