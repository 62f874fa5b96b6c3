/*
 * Concrete binding for fragment_save_profile, which has no layout variables or expressions. Its
 * work is to locate the views and keep the dirty-flag protocol the data-binding runtime expects. A
 * static id table tells mapBindings which array slot each view lands in, and the constructor casts
 * those slots into the parent's fields. Rebinding is driven by mDirtyFlags: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it, all under
 * this object's lock.
 */
package com.obririx.nuarl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obririx.nuarl.R;

public class FragmentSaveProfileBindingImpl extends FragmentSaveProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is reserved for the root, so
        // slots 1 to 13 plus the root make the 14 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.save_profile_root, 1);
        sViewsWithIds.put(R.id.save_profile_guideline_top, 2);
        sViewsWithIds.put(R.id.save_profile_guideline_horizontal_inner_start, 3);
        sViewsWithIds.put(R.id.save_profile_guideline_horizontal_inner_end, 4);
        sViewsWithIds.put(R.id.save_profile_title, 5);
        sViewsWithIds.put(R.id.save_profile_info, 6);
        sViewsWithIds.put(R.id.profile_name_input_layout, 7);
        sViewsWithIds.put(R.id.profile_name, 8);
        sViewsWithIds.put(R.id.profile_gender_picker, 9);
        sViewsWithIds.put(R.id.profile_gender, 10);
        sViewsWithIds.put(R.id.profile_age_input_layout, 11);
        sViewsWithIds.put(R.id.profile_age, 12);
        sViewsWithIds.put(R.id.save_profile_continue_button, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSaveProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSaveProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast must match its slot number: slot
        // 12 is profile_age, so it is cast to TextInputEditText and passed first.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root itself, a ScrollView, which is why saveProfileRoot from slot 1 is a
        // child and not the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, so the view
        // can later be mapped back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has nothing else to track. Setting it under
                // the lock keeps it from interleaving with executeBindings clearing the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings first runs, because the field
            // starts with every bit set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so nothing is stored; true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no expressions to evaluate, so a rebind leaves
            // every view unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
