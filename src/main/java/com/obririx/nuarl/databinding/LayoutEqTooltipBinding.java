/*
 * Binds the layout_eq_tooltip layout, a FrameLayout root wrapping one value TextView, to typed
 * fields. inflate builds the tree and passes the root to bind. Because bind needs only one lookup,
 * it throws directly instead of using a labeled block.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class LayoutEqTooltipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eqBallValueText;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout eqBallValueTooltip;

  private LayoutEqTooltipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eqBallValueText, @NonNull FrameLayout eqBallValueTooltip) {
    this.rootView = rootView;
    this.eqBallValueText = eqBallValueText;
    this.eqBallValueTooltip = eqBallValueTooltip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_eq_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqTooltipBinding bind(@NonNull View rootView) {
    // This searches only below the root, never the root itself.
    TextView eqBallValueText = ViewBindings.findChildViewById(rootView, R.id.eq_ball_value_text);
    if (eqBallValueText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.eq_ball_value_text));
    }

    // The root itself is the tooltip frame, which findChildViewById would not return, so it is
    // cast. A root that is not a FrameLayout throws a ClassCastException here.
    FrameLayout eqBallValueTooltip = (FrameLayout) rootView;

    return new LayoutEqTooltipBinding((FrameLayout) rootView, eqBallValueText, eqBallValueTooltip);
  }
}
