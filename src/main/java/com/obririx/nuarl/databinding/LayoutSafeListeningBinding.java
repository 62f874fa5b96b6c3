/*
 * Binds the safe-listening panel: a title, an on/off switch, a slider with its label row, an info
 * text and a guideline, all held as non-null fields under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up each view by id and constructs the binding only once all
 * six are found. The fields are final and set once, so a binding stays tied to the view tree it
 * was built from; inflating again yields a new binding.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

public final class LayoutSafeListeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, but it is still a required child: if the layout lacks this id, bind
   * fails even though nothing visible is gone.
   */
  @NonNull
  public final Guideline safelGuideMark;

  @NonNull
  public final TextView safelInfoText;

  @NonNull
  public final Slider safelSlider;

  @NonNull
  public final LinearLayout safelSliderLabel;

  @NonNull
  public final TextView safelTitle;

  @NonNull
  public final MaterialSwitch safelToggle;

  private LayoutSafeListeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline safelGuideMark, @NonNull TextView safelInfoText,
      @NonNull Slider safelSlider, @NonNull LinearLayout safelSliderLabel,
      @NonNull TextView safelTitle, @NonNull MaterialSwitch safelToggle) {
    this.rootView = rootView;
    this.safelGuideMark = safelGuideMark;
    this.safelInfoText = safelInfoText;
    this.safelSlider = safelSlider;
    this.safelSliderLabel = safelSliderLabel;
    this.safelTitle = safelTitle;
    this.safelToggle = safelToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSafeListeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the panel gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSafeListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches by itself; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_safe_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSafeListeningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order guide mark, info text, slider, slider label, title, toggle; the
    // first null breaks out with id still naming that view, so only one missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.safel_guide_mark;
      Guideline safelGuideMark = ViewBindings.findChildViewById(rootView, id);
      if (safelGuideMark == null) {
        break missingId;
      }

      id = R.id.safel_info_text;
      TextView safelInfoText = ViewBindings.findChildViewById(rootView, id);
      if (safelInfoText == null) {
        break missingId;
      }

      id = R.id.safel_slider;
      Slider safelSlider = ViewBindings.findChildViewById(rootView, id);
      if (safelSlider == null) {
        break missingId;
      }

      id = R.id.safel_slider_label;
      LinearLayout safelSliderLabel = ViewBindings.findChildViewById(rootView, id);
      if (safelSliderLabel == null) {
        break missingId;
      }

      id = R.id.safel_title;
      TextView safelTitle = ViewBindings.findChildViewById(rootView, id);
      if (safelTitle == null) {
        break missingId;
      }

      id = R.id.safel_toggle;
      MaterialSwitch safelToggle = ViewBindings.findChildViewById(rootView, id);
      if (safelToggle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new LayoutSafeListeningBinding((ConstraintLayout) rootView, safelGuideMark,
          safelInfoText, safelSlider, safelSliderLabel, safelTitle, safelToggle);
    }
    // The message carries the full resource name of the missing id, for example one ending in
    // id/safel_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
