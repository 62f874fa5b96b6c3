/*
 * Inflates the activity_ota layout and keeps direct references to twelve of its child views, so
 * callers reach them without repeated id lookups. Both inflate overloads end in bind, which
 * searches under the given root for each id in a fixed order and hands the results to the private
 * constructor. A binding therefore exists only when every required view was found. The root must
 * be a LinearLayout, because bind casts it. If any id is absent, bind stops at the first one and
 * throws with that id's resource name, and the later ids are never searched.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.obririx.nuarl.widget.MediumBoldTextView;

public final class ActivityOtaBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurVer;

  @NonNull
  public final TextView tvNewVer;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final MediumBoldTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvUpdateTips;

  @NonNull
  public final LinearLayout viewBtn;

  @NonNull
  public final LinearLayout viewProgressBar;

  private ActivityOtaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProgress,
      @NonNull TextView tvCancel, @NonNull TextView tvCurVer, @NonNull TextView tvNewVer,
      @NonNull TextView tvOk, @NonNull TextView tvProgress, @NonNull TextView tvSuccess,
      @NonNull MediumBoldTextView tvTip, @NonNull TextView tvTitle,
      @NonNull MediumBoldTextView tvUpdateTips, @NonNull LinearLayout viewBtn,
      @NonNull LinearLayout viewProgressBar) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvCancel = tvCancel;
    this.tvCurVer = tvCurVer;
    this.tvNewVer = tvNewVer;
    this.tvOk = tvOk;
    this.tvProgress = tvProgress;
    this.tvSuccess = tvSuccess;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUpdateTips = tvUpdateTips;
    this.viewBtn = viewBtn;
    this.viewProgressBar = viewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates the layout standalone, so the XML root's layout
    // attributes are not turned into params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the view is added by hand afterwards. The parent is
    // still passed so the root's layout params are built for that container type. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step stores its id before searching, so a break leaves id naming exactly the view that
    // failed. For example, if tv_ok is absent, the four earlier views were found, tv_progress and
    // the later ids are never looked up, and the message names tv_ok.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cur_ver;
      TextView tvCurVer = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVer == null) {
        break missingId;
      }

      id = R.id.tv_new_ver;
      TextView tvNewVer = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVer == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      MediumBoldTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      MediumBoldTextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.view_btn;
      LinearLayout viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      id = R.id.view_progress_bar;
      LinearLayout viewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityOtaBinding((LinearLayout) rootView, ivProgress, tvCancel, tvCurVer,
          tvNewVer, tvOk, tvProgress, tvSuccess, tvTip, tvTitle, tvUpdateTips, viewBtn,
          viewProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
