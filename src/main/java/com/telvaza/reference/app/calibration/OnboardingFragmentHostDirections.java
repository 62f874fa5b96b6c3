/*
 * Supplies the one argument-free navigation action from onboarding to calibration; the private
 * constructor keeps the class static-only.
 */
package com.telvaza.reference.app.calibration;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obririx.nuarl.R;

public class OnboardingFragmentHostDirections {
  private OnboardingFragmentHostDirections() {
  }

  @NonNull
  public static NavDirections actionOnboardingToCalibration() {
    return new ActionOnlyNavDirections(R.id.action_onboarding_to_calibration);
  }
}
