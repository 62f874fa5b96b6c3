/*
 * Binds the landing host layout: a bottom navigation menu and a ViewPager2 are looked up under the
 * ConstraintLayout root. The root itself is exposed a second time as landingHostContainer. inflate
 * creates the tree and defers to bind, which throws if either child is missing.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obririx.nuarl.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentLandingHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView landingBottomMenu;

  /**
   * Refers to the same object as rootView, so getRoot() and this field return one instance.
   */
  @NonNull
  public final ConstraintLayout landingHostContainer;

  @NonNull
  public final ViewPager2 landingViewpager;

  private FragmentLandingHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView landingBottomMenu,
      @NonNull ConstraintLayout landingHostContainer, @NonNull ViewPager2 landingViewpager) {
    this.rootView = rootView;
    this.landingBottomMenu = landingBottomMenu;
    this.landingHostContainer = landingHostContainer;
    this.landingViewpager = landingViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. Adding it to the
    // parent is a separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingHostBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups can fail here. The host container needs no lookup, so id is never set for
    // it, and the error always names the menu or the pager.
    missingId: {
      id = R.id.landing_bottom_menu;
      BottomNavigationView landingBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (landingBottomMenu == null) {
        break missingId;
      }

      // The root view itself is the host container
      ConstraintLayout landingHostContainer = (ConstraintLayout) rootView;

      id = R.id.landing_viewpager;
      ViewPager2 landingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (landingViewpager == null) {
        break missingId;
      }

      return new FragmentLandingHostBinding((ConstraintLayout) rootView, landingBottomMenu,
          landingHostContainer, landingViewpager);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
