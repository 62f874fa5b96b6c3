/*
 * Describes one custom key gesture on the left or right side: a gesture code paired with the
 * chosen function, plus the list of functions offered for it. Name, code and side come from the
 * constructor; the chosen function's name and code stay null and 0 until their setters run.
 */
package com.obririx.nuarl.bean;

import java.util.ArrayList;

/**
 * Custom KEY
 */
public class CustomItem {

    /**
     * Gesture codes are plain ints and are not checked when passed to the constructor or
     * setItemCode; the long-press values sit at 17 and 18 rather than following 3.
     */
    public static final int EMPTY_SET = 0;
    public static final int SINGLE_CLICK = 1;
    public static final int DOUBLE_CLICK = 2;
    public static final int TRIPLE_CLICK = 3;
    public static final int LONG_CLICK = 17;
    public static final int SPECIAL_LONG_CLICK = 18;

    private String itemName;
    private int itemCode;
    private String functionName;
    private int functionCode;
    private boolean isShowFunctionList;
    /**
     * Created empty in the constructor and given no setter, so it is never null;
     * getFunctionItemList returns this same list, and callers add to or clear it directly.
     */
    private ArrayList<CustomFunctionItem> functionItemList;
    private boolean isLeftCustomItem;

    public CustomItem(String itemName, int itemCode, boolean isLeftCustomItem) {
        this.functionItemList = new ArrayList<>();
        this.itemName = itemName;
        this.itemCode = itemCode;
        this.isLeftCustomItem = isLeftCustomItem;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemCode() {
        return itemCode;
    }

    public void setItemCode(int itemCode) {
        this.itemCode = itemCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public boolean isShowFunctionList() {
        return isShowFunctionList;
    }

    public void setShowFunctionList(boolean showFunctionList) {
        isShowFunctionList = showFunctionList;
    }

    public boolean isLeftCustomItem() {
        return isLeftCustomItem;
    }

    public void setLeftCustomItem(boolean leftCustomItem) {
        isLeftCustomItem = leftCustomItem;
    }

    public ArrayList<CustomFunctionItem> getFunctionItemList() {
        return functionItemList;
    }

    public int getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }
}
