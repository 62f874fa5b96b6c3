/*
 * Fills the perform-calibration binding's fields from the view tree. A static table gives each
 * view ID an array slot, mapBindings fills the array, and the constructor casts each slot into the
 * matching superclass parameter. No variables are bound, so the dirty flag only records that a
 * first pass is pending.
 */
package com.obririx.nuarl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obririx.nuarl.R;

public class LayoutHearingCalibrationPerformCalibrationBindingImpl extends LayoutHearingCalibrationPerformCalibrationBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 0 belongs to the root CoordinatorLayout, so ID slots run from 1 to 11 and the array
    // needs 12 entries.
    sViewsWithIds.put(R.id.perform_calibration_guideline_top, 1);
    sViewsWithIds.put(R.id.perform_calibration_guideline_horizontal_start, 2);
    sViewsWithIds.put(R.id.perform_calibration_guideline_horizontal_end, 3);
    sViewsWithIds.put(R.id.hearing_calibration_pulse_bg_left, 4);
    sViewsWithIds.put(R.id.hearing_calibration_pulse_bg_right, 5);
    sViewsWithIds.put(R.id.hearing_calibration_title, 6);
    sViewsWithIds.put(R.id.hearing_calibration_left_ear, 7);
    sViewsWithIds.put(R.id.hearing_calibration_right_ear, 8);
    sViewsWithIds.put(R.id.progressview, 9);
    sViewsWithIds.put(R.id.tone_heard_button, 10);
    sViewsWithIds.put(R.id.tone_not_heard_button, 11);
  }

  public LayoutHearingCalibrationPerformCalibrationBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LayoutHearingCalibrationPerformCalibrationBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's field order, not slot order. The left ear is slot 7 yet is
    // passed second, right after the root in slot 0, so slot numbers and argument positions must
    // be changed together.
    super(bindingComponent, root, 0
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (androidx.constraintlayout.widget.Guideline) bindings[1]
      , (com.telvaza.reference.app.calibration.progressview.CalibrationProgressView) bindings[9]
      , (android.widget.Button) bindings[10]
      , (android.widget.Button) bindings[11]
      );
    // Clears the root's mapping tag, then stores this binding on the root view through setRootTag.
    this.hearingCalibrationCoordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with one dirty bit before requestRebind schedules a
        // pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any variableId and stores nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the dirty flag, so hasPendingBindings turns false until invalidateAll runs
      // again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
