/*
 * Binds the profile graph layout. inflate builds the view tree, and bind looks up seven child
 * views by ID, failing on the first one missing. The ConstraintLayout root is stored both as
 * rootView and as profileGraphContainer. Every field is final, so a binding stays tied to one view
 * tree.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvaza.reference.app.customviews.Chart;
import com.obririx.nuarl.R;

public final class LayoutProfileGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout graphLegend;

  @NonNull
  public final Chart headphonesProfileGraph;

  @NonNull
  public final ConstraintLayout profileGraphContainer;

  @NonNull
  public final View profilesCircleLeftEar;

  @NonNull
  public final View profilesCircleRightEar;

  @NonNull
  public final TextView profilesDate;

  @NonNull
  public final TextView profilesLeftEarText;

  @NonNull
  public final TextView profilesRightEarText;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private LayoutProfileGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout graphLegend, @NonNull Chart headphonesProfileGraph,
      @NonNull ConstraintLayout profileGraphContainer, @NonNull View profilesCircleLeftEar,
      @NonNull View profilesCircleRightEar, @NonNull TextView profilesDate,
      @NonNull TextView profilesLeftEarText, @NonNull TextView profilesRightEarText) {
    this.rootView = rootView;
    this.graphLegend = graphLegend;
    this.headphonesProfileGraph = headphonesProfileGraph;
    this.profileGraphContainer = profileGraphContainer;
    this.profilesCircleLeftEar = profilesCircleLeftEar;
    this.profilesCircleRightEar = profilesCircleRightEar;
    this.profilesDate = profilesDate;
    this.profilesLeftEarText = profilesLeftEarText;
    this.profilesRightEarText = profilesRightEarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.layout_profile_graph, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileGraphBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so a break leaves it naming the first missing
    // view. With the date and both ear texts absent, only profiles_date is reported.
    missingId: {
      id = R.id.graph_legend;
      ConstraintLayout graphLegend = ViewBindings.findChildViewById(rootView, id);
      if (graphLegend == null) {
        break missingId;
      }

      id = R.id.headphones_profile_graph;
      Chart headphonesProfileGraph = ViewBindings.findChildViewById(rootView, id);
      if (headphonesProfileGraph == null) {
        break missingId;
      }

      // The root layout doubles as the graph container.
      ConstraintLayout profileGraphContainer = (ConstraintLayout) rootView;

      // profileGraphContainer was cast from rootView above, before these lookups, so a root that
      // is not a ConstraintLayout throws ClassCastException there even if later views are missing.
      id = R.id.profiles_circle_left_ear;
      // Typed as plain View, so any view class with this ID satisfies the lookup.
      View profilesCircleLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (profilesCircleLeftEar == null) {
        break missingId;
      }

      id = R.id.profiles_circle_right_ear;
      View profilesCircleRightEar = ViewBindings.findChildViewById(rootView, id);
      if (profilesCircleRightEar == null) {
        break missingId;
      }

      id = R.id.profiles_date;
      TextView profilesDate = ViewBindings.findChildViewById(rootView, id);
      if (profilesDate == null) {
        break missingId;
      }

      id = R.id.profiles_left_ear_text;
      TextView profilesLeftEarText = ViewBindings.findChildViewById(rootView, id);
      if (profilesLeftEarText == null) {
        break missingId;
      }

      id = R.id.profiles_right_ear_text;
      TextView profilesRightEarText = ViewBindings.findChildViewById(rootView, id);
      if (profilesRightEarText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as profileGraphContainer, so both fields hold
      // the same object.
      return new LayoutProfileGraphBinding((ConstraintLayout) rootView, graphLegend,
          headphonesProfileGraph, profileGraphContainer, profilesCircleLeftEar,
          profilesCircleRightEar, profilesDate, profilesLeftEarText, profilesRightEarText);
    }
    // Turns the numeric ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
