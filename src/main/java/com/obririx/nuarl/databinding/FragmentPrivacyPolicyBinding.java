/*
 * Binds the privacy policy layout, whose root is a ScrollView, to its two Guideline fields.
 * inflate creates the tree without attaching it, optionally adds it to the parent, then bind looks
 * up each ID and throws on the first one missing.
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

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  /**
   * Typed ScrollView, so getRoot returns a ScrollView, and bind's cast fails for a layout with any
   * other root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline privacyGuidelineEnd;

  @NonNull
  public final Guideline privacyGuidelineStart;

  private FragmentPrivacyPolicyBinding(@NonNull ScrollView rootView,
      @NonNull Guideline privacyGuidelineEnd, @NonNull Guideline privacyGuidelineStart) {
    this.rootView = rootView;
    this.privacyGuidelineEnd = privacyGuidelineEnd;
    this.privacyGuidelineStart = privacyGuidelineStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_guideline_end;
      // Found among the root's descendants; findChildViewById does not match the root itself.
      Guideline privacyGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (privacyGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.privacy_guideline_start;
      Guideline privacyGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (privacyGuidelineStart == null) {
        break missingId;
      }

      return new FragmentPrivacyPolicyBinding((ScrollView) rootView, privacyGuidelineEnd,
          privacyGuidelineStart);
    }
    // The message carries the resource name of whichever Guideline lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
