/*
 * Fills the onboarding host binding's fields from the view tree. A static table gives each view ID
 * a slot, mapBindings fills an array of those slots, and the constructor casts each slot into its
 * field. With no variables to bind, the dirty flag only marks a pending first pass.
 */
package com.obririx.nuarl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obririx.nuarl.R;

public class LayoutHearingCalibrationOnboardingHostBindingImpl extends LayoutHearingCalibrationOnboardingHostBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 0 is kept for the root, so ID slots start at 1 and mapBindings is told 7 entries: the
    // root plus these six.
    sViewsWithIds.put(R.id.onboarding_host_guideline_top, 1);
    sViewsWithIds.put(R.id.onboarding_host_guideline_horizontal_start, 2);
    sViewsWithIds.put(R.id.onboarding_host_guideline_horizontal_end, 3);
    sViewsWithIds.put(R.id.telvaza_ps, 4);
    sViewsWithIds.put(R.id.onboarding_view_pager, 5);
    sViewsWithIds.put(R.id.hearing_calibration_next_button, 6);
  }

  public LayoutHearingCalibrationOnboardingHostBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutHearingCalibrationOnboardingHostBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match its slot above: telvaza_ps is slot 4, so bindings[4] becomes telvazaPs.
    // Renumbering a slot without matching the cast here assigns the wrong view or throws
    // ClassCastException.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[4]
      , (android.widget.Button) bindings[6]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (androidx.constraintlayout.widget.Guideline) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.viewpager2.widget.ViewPager2) bindings[5]
      );
    // Clears the root tag used during mapping, then setRootTag stores this binding on the root so
    // it can be found from the view.
    this.onboardingRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with the single dirty bit before requestRebind
        // schedules a pass.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass here only marks the binding clean, so hasPendingBindings returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
