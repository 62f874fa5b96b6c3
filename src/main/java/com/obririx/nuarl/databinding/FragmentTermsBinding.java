/*
 * Binds the fragment_terms layout, whose root is a ScrollView, and exposes only its two guidelines
 * as fields. inflate creates the view tree and hands it to bind. bind resolves both guidelines in
 * a fixed order and throws, naming the first one it could not find, so a returned binding always
 * has every field set.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class FragmentTermsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ScrollView type kept, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline termsGuidelineEnd;

  @NonNull
  public final Guideline termsGuidelineStart;

  private FragmentTermsBinding(@NonNull ScrollView rootView, @NonNull Guideline termsGuidelineEnd,
      @NonNull Guideline termsGuidelineStart) {
    this.rootView = rootView;
    this.termsGuidelineEnd = termsGuidelineEnd;
    this.termsGuidelineStart = termsGuidelineStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The end guideline is checked before the start one, so when both are absent the message
      // names terms_guideline_end.
      id = R.id.terms_guideline_end;
      Guideline termsGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (termsGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.terms_guideline_start;
      Guideline termsGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (termsGuidelineStart == null) {
        break missingId;
      }

      // Both guidelines have already been found at this point, so a layout root that is not a
      // ScrollView throws a ClassCastException here instead of the missing-view error.
      return new FragmentTermsBinding((ScrollView) rootView, termsGuidelineEnd, termsGuidelineStart
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
