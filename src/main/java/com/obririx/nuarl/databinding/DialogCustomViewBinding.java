/*
 * Inflates the dialog_custom_view layout and exposes its buttons, image, title, scrollable
 * message, progress indicator and a constraint Barrier as fields. The inflate overloads lead to
 * bind, which looks up nine ids under the root in a fixed order. The tenth field, dialogContainer,
 * is the root itself. A binding is built only when every lookup succeeds. Otherwise bind throws
 * with the resource name of the first missing id, and the views after it are not looked up.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DialogCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogBorderlessBtn;

  @NonNull
  public final Barrier dialogBottomBarrier;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageButton dialogDismissButton;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final ScrollView dialogMessageScroll;

  @NonNull
  public final Button dialogPrimaryBtn;

  @NonNull
  public final LinearProgressIndicator dialogProgressBar;

  @NonNull
  public final TextView dialogTitle;

  private DialogCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogBorderlessBtn, @NonNull Barrier dialogBottomBarrier,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageButton dialogDismissButton,
      @NonNull ImageView dialogImage, @NonNull TextView dialogMessage,
      @NonNull ScrollView dialogMessageScroll, @NonNull Button dialogPrimaryBtn,
      @NonNull LinearProgressIndicator dialogProgressBar, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBorderlessBtn = dialogBorderlessBtn;
    this.dialogBottomBarrier = dialogBottomBarrier;
    this.dialogContainer = dialogContainer;
    this.dialogDismissButton = dialogDismissButton;
    this.dialogImage = dialogImage;
    this.dialogMessage = dialogMessage;
    this.dialogMessageScroll = dialogMessageScroll;
    this.dialogPrimaryBtn = dialogPrimaryBtn;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be added explicitly below. A non-null parent
    // still makes the root's layout params match that container.
    View root = inflater.inflate(R.layout.dialog_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_borderless_btn;
      Button dialogBorderlessBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBorderlessBtn == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_barrier;
      // A Barrier draws nothing but is still a child view with an id, so it is required like the
      // visible ones and a layout without it fails binding.
      Barrier dialogBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBarrier == null) {
        break missingId;
      }

      // Not searched for: the root is reused as dialogContainer, so this step cannot break out.
      // dialogContainer and getRoot return the same ConstraintLayout. The cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialog_dismiss_button;
      ImageButton dialogDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismissButton == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_message_scroll;
      ScrollView dialogMessageScroll = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageScroll == null) {
        break missingId;
      }

      id = R.id.dialog_primary_btn;
      Button dialogPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.dialog_progress_bar;
      // The lookup's generic return type takes the declared type, LinearProgressIndicator. A view
      // with this id but a different class would fail at this assignment with ClassCastException,
      // not with the missing-view error.
      LinearProgressIndicator dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is passed twice, once as
      // rootView and once as dialogContainer.
      return new DialogCustomViewBinding((ConstraintLayout) rootView, dialogBorderlessBtn,
          dialogBottomBarrier, dialogContainer, dialogDismissButton, dialogImage, dialogMessage,
          dialogMessageScroll, dialogPrimaryBtn, dialogProgressBar, dialogTitle);
    }
    // id still holds the value from the last assignment before the break. For example, if
    // dialog_image is absent, id is R.id.dialog_image even though three earlier views were found.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
