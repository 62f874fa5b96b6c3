/*
 * Supplies the one argument-free navigation action from calibration to the save-profile screen;
 * the private constructor keeps the class static-only.
 */
package com.telvaza.reference.app.calibration;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obririx.nuarl.R;

public class CalibrationFragmentDirections {
  private CalibrationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCalibrationToSaveProfile() {
    return new ActionOnlyNavDirections(R.id.action_calibration_to_save_profile);
  }
}
