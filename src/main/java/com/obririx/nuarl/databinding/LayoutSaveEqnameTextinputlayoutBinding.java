/*
 * Gives typed access to a small layout with a Material TextInputLayout and a TextInputEditText
 * under a ConstraintLayout root. inflate builds the view tree and bind finds both children by id
 * before the constructor runs, so neither field is ever null in a built instance.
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

import com.obririx.nuarl.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutSaveEqnameTextinputlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextInputLayout handles hint and error display; the typed text itself is read and changed
   * through textinputlayoutEdittext.
   */
  @NonNull
  public final TextInputLayout textinputlayout;

  @NonNull
  public final TextInputEditText textinputlayoutEdittext;

  private LayoutSaveEqnameTextinputlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout textinputlayout,
      @NonNull TextInputEditText textinputlayoutEdittext) {
    this.rootView = rootView;
    this.textinputlayout = textinputlayout;
    this.textinputlayoutEdittext = textinputlayoutEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveEqnameTextinputlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the layout detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveEqnameTextinputlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_save_eqname_textinputlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveEqnameTextinputlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // textinputlayout is looked up first, so when both ids are absent the exception names
    // textinputlayout alone.
    missingId: {
      id = R.id.textinputlayout;
      TextInputLayout textinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (textinputlayout == null) {
        break missingId;
      }

      id = R.id.textinputlayout_edittext;
      TextInputEditText textinputlayoutEdittext = ViewBindings.findChildViewById(rootView, id);
      if (textinputlayoutEdittext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutSaveEqnameTextinputlayoutBinding((ConstraintLayout) rootView, textinputlayout,
          textinputlayoutEdittext);
    }
    // The message ends with the full name of the missing id, such as id/textinputlayout_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
