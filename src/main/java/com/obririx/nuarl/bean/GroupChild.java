/*
 * Holds one child row of a settings group: a title, selection and custom flags, a seek bar value,
 * an optional preset EQ, an ANC mode, per-side tap and long-press codes, an optional custom key
 * item and a filter value. Fields are independent; no setter changes any other field or checks its
 * input.
 */
package com.obririx.nuarl.bean;

public class GroupChild {

    private String childTitle;
    private boolean isSelected;
    private boolean isCustom = false;
    /**
     * Starts at 0; no range is enforced, so any int a caller sets is returned unchanged.
     */
    private int seekBarVal = 0;


    /**
     * This and mCustomItem are null until setmPresetEQ or setmCustomItem is called; both are
     * stored by reference, so later changes to that object show through here.
     */
    private PresetEQ mPresetEQ;
    /**
     * Public as well as wrapped by getmAncMode and setmAncMode, so code may write it directly
     * without the setter.
     */
    public int mAncMode;

    /**
     * Eight gesture codes, one per tap kind and side, each defaulting to 0; left and right are set
     * separately, and unlike DevInfoBean there is no special long press here.
     */
    private int leftLongPress;
    private int leftTripleTap;
    private int leftDoubleTap;
    private int leftSingleTap;
    private int rightDoubleTap;
    private int rightTripleTap;
    private int rightLongPress;
    private int rightSingleTap;

    private CustomItem mCustomItem;
    /**
     * Defaults to 0 and is stored as given.
     */
    private int ancPassThroughFilter;

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getSeekBarVal() {
        return seekBarVal;
    }

    public void setSeekBarVal(int seekBarVal) {
        this.seekBarVal = seekBarVal;
    }

    public int getLeftLongPress() {
        return leftLongPress;
    }

    public void setLeftLongPress(int leftLongPress) {
        this.leftLongPress = leftLongPress;
    }

    public int getLeftTripleTap() {
        return leftTripleTap;
    }

    public void setLeftTripleTap(int leftTripleTap) {
        this.leftTripleTap = leftTripleTap;
    }

    public int getLeftDoubleTap() {
        return leftDoubleTap;
    }

    public void setLeftDoubleTap(int leftDoubleTap) {
        this.leftDoubleTap = leftDoubleTap;
    }

    public int getRightLongPress() {
        return rightLongPress;
    }

    public void setRightLongPress(int rightLongPress) {
        this.rightLongPress = rightLongPress;
    }

    public int getRightTripleTap() {
        return rightTripleTap;
    }

    public void setRightTripleTap(int rightTripleTap) {
        this.rightTripleTap = rightTripleTap;
    }

    public int getRightDoubleTap() {
        return rightDoubleTap;
    }

    public void setRightDoubleTap(int rightDoubleTap) {
        this.rightDoubleTap = rightDoubleTap;
    }

    public int getAncPassThroughFilter() {
        return ancPassThroughFilter;
    }

    public void setAncPassThroughFilter(int ancPassThroughFilter) {
        this.ancPassThroughFilter = ancPassThroughFilter;
    }

    public int getmAncMode() {
        return mAncMode;
    }

    public void setmAncMode(int mAncMode) {
        this.mAncMode = mAncMode;
    }

    public PresetEQ getmPresetEQ() {
        return mPresetEQ;
    }

    public void setmPresetEQ(PresetEQ mPresetEQ) {
        this.mPresetEQ = mPresetEQ;
    }

    public int getLeftSingleTap() {
        return leftSingleTap;
    }

    public void setLeftSingleTap(int leftSingleTap) {
        this.leftSingleTap = leftSingleTap;
    }

    public int getRightSingleTap() {
        return rightSingleTap;
    }

    public void setRightSingleTap(int rightSingleTap) {
        this.rightSingleTap = rightSingleTap;
    }

    public CustomItem getmCustomItem() {
        return mCustomItem;
    }

    public void setmCustomItem(CustomItem mCustomItem) {
        this.mCustomItem = mCustomItem;
    }

}
