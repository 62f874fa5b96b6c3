/*
 * Binds the more screen layout: five TextViews and a RecyclerView become final fields. Callers get
 * an instance from inflate or bind. bind resolves the views in a fixed order, stops at the first
 * missing ID and throws with its resource name rather than returning a partial binding.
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

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass.
   * findChildViewById is generic, so a mismatch surfaces as a ClassCastException at the assignment
   * in bind, not as null.
   */
  @NonNull
  public final TextView appVersionDivider1;

  @NonNull
  public final TextView appVersionDivider2;

  @NonNull
  public final TextView aspenVersion;

  @NonNull
  public final TextView fwVersion;

  @NonNull
  public final RecyclerView moreMenuList;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView appVersionDivider1, @NonNull TextView appVersionDivider2,
      @NonNull TextView aspenVersion, @NonNull TextView fwVersion,
      @NonNull RecyclerView moreMenuList) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionDivider1 = appVersionDivider1;
    this.appVersionDivider2 = appVersionDivider2;
    this.aspenVersion = aspenVersion;
    this.fwVersion = fwVersion;
    this.moreMenuList = moreMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch in the overload
    // is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which is what
    // bind needs. Attaching, when asked, is the separate addView step below.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written. If both app_version and fw_version were missing, the
      // break here fires first and the error names app_version only.
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_divider1;
      TextView appVersionDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (appVersionDivider1 == null) {
        break missingId;
      }

      id = R.id.app_version_divider2;
      TextView appVersionDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (appVersionDivider2 == null) {
        break missingId;
      }

      id = R.id.aspen_version;
      TextView aspenVersion = ViewBindings.findChildViewById(rootView, id);
      if (aspenVersion == null) {
        break missingId;
      }

      id = R.id.fw_version;
      TextView fwVersion = ViewBindings.findChildViewById(rootView, id);
      if (fwVersion == null) {
        break missingId;
      }

      id = R.id.more_menu_list;
      RecyclerView moreMenuList = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuList == null) {
        break missingId;
      }

      return new FragmentMoreBinding((ConstraintLayout) rootView, appVersion, appVersionDivider1,
          appVersionDivider2, aspenVersion, fwVersion, moreMenuList);
    }
    // Resolves the last attempted ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
