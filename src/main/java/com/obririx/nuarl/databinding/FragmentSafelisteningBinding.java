/*
 * Wraps an inflated fragment_safelistening layout and exposes its root ConstraintLayout and three
 * child views as final fields. Both inflate overloads end in bind. bind looks up each child by id
 * under the root and either builds the binding or throws, naming the first view it could not find.
 * Once construction succeeds, callers read the fields directly; nothing is cached or shared
 * between instances.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvaza.reference.app.safelistening.SafeListeningView;
import com.obririx.nuarl.R;

public final class FragmentSafelisteningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds this reference; nothing here configures the view.
   */
  @NonNull
  public final SafeListeningView headphonesSafeListeningView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout viewSafeListening;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentSafelisteningBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeListeningView headphonesSafeListeningView, @NonNull ImageView ivBack,
      @NonNull FrameLayout viewSafeListening) {
    this.rootView = rootView;
    this.headphonesSafeListeningView = headphonesSafeListeningView;
    this.ivBack = ivBack;
    this.viewSafeListening = viewSafeListening;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafelisteningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater gets no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafelisteningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done by hand on the next line, so a null parent with attachToParent true makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_safelistening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafelisteningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.headphones_safe_listening_view;
      SafeListeningView headphonesSafeListeningView = ViewBindings.findChildViewById(rootView, id);
      if (headphonesSafeListeningView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.view_safe_listening;
      FrameLayout viewSafeListening = ViewBindings.findChildViewById(rootView, id);
      if (viewSafeListening == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentSafelisteningBinding((ConstraintLayout) rootView,
          headphonesSafeListeningView, ivBack, viewSafeListening);
    }
    // Reached only through a break, when id holds the id of the lookup that failed. For example,
    // if the SafeListeningView was found but the back image was not, id is iv_back and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
