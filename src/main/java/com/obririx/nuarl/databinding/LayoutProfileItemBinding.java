/*
 * Wraps one inflated profile row so callers get its root ConstraintLayout plus typed references to
 * three text views and a select button, with no repeated lookups. Both inflate overloads end in
 * bind, which finds each child by id in a fixed order and only then calls the private constructor,
 * so every instance holds four non-null views. A layout that lacks any of the four ids fails as
 * soon as bind runs, not later when a field is first used.
 */
package com.obririx.nuarl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obririx.nuarl.R;

public final class LayoutProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileActiveText;

  @NonNull
  public final TextView profileDate;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Button profileSelectButton;

  private LayoutProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileActiveText, @NonNull TextView profileDate,
      @NonNull TextView profileName, @NonNull Button profileSelectButton) {
    this.rootView = rootView;
    this.profileActiveText = profileActiveText;
    this.profileDate = profileDate;
    this.profileName = profileName;
    this.profileSelectButton = profileSelectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the row without a container's layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it only uses parent to build layout params; attaching
    // happens just below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the block and skips the constructor; id still holds the id
    // last tried, so the exception names the first missing view in the order profile_active_text,
    // profile_date, profile_name, profile_select_button.
    missingId: {
      id = R.id.profile_active_text;
      TextView profileActiveText = ViewBindings.findChildViewById(rootView, id);
      if (profileActiveText == null) {
        break missingId;
      }

      id = R.id.profile_date;
      TextView profileDate = ViewBindings.findChildViewById(rootView, id);
      if (profileDate == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_select_button;
      Button profileSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSelectButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new LayoutProfileItemBinding((ConstraintLayout) rootView, profileActiveText,
          profileDate, profileName, profileSelectButton);
    }
    // getResourceName turns the int id into its full name, for example ending in id/profile_date,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
