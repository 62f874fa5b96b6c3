/*
 * Holds one selectable function for a custom key: a display name, an integer function code and a
 * selection flag that a list can toggle.
 */
package com.obririx.nuarl.bean;

/**
 * Custom KEY Fun
 */
public class CustomFunctionItem {

    /**
     * Function codes are plain ints; nothing here checks that functionCode matches one of them,
     * and the values jump from 11 to 16.
     */
    public static final int BTN_NONE = 0;
    public static final int BTN_PLAY_PAUSE = 1;
    public static final int BTN_VOLUME_UP = 2;
    public static final int BTN_VOLUME_DOWN = 3;
    public static final int BTN_BACKWARD = 4;
    public static final int BTN_FORWARD = 5;
    public static final int BTN_VOICE_SET = 6;
    public static final int BTN_GAME_SET = 7;
    public static final int BTN_ANC_SET = 8;
    public static final int ANC_ONOFF = 9;
    public static final int PASSTHROUGH_ONOFF = 10;
    public static final int ANC_PASSTHROUGH = 11;
    public static final int BTN_NO_ACTION = 16;

    private String name;
    private int functionCode;
    /**
     * Starts false and only setSelected changes it, so clearing the other items in a list is left
     * to the caller.
     */
    private boolean isSelected;

    public CustomFunctionItem(String name, int functionCode) {
        this.name = name;
        this.functionCode = functionCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
