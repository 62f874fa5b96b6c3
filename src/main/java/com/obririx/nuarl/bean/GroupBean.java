/*
 * Describes one row group of a settings list: a group type choosing how the row is shown, an item
 * id naming the setting, header text, an icon resource, a switch state, an enabled flag and a
 * lazily created list of child rows. selectedChild marks one child selected and clears the rest.
 */
package com.obririx.nuarl.bean;

import java.util.ArrayList;

public class GroupBean {

    /**
     * Group-type codes run 1 to 13 and are compared against groupType; the item ids further down
     * also start at 1, so the two sets overlap and must not be mixed.
     */
    public static int TYPE_SWITCH_BTN = 1;
    public static int TYPE_LIST = 2;
    public static int TYPE_SEEKBAR = 3;
    public static int TYPE_EQ_CUSTOM = 4;
    public static int TYPE_TOUCH_BTN_PLAYBACK = 5;
    public static int TYPE_TOUCH_BTN_FUNS = 6;
    public static int TYPE_NEXT_PAGE = 7;
    public static int TYPE_DIVIDER = 8;
    public static int TYPE_DIVIDER_AUDIO_DO = 9;
    public static int TYPE_DIVIDER_LINE = 10;
    public static int TYPE_NEXT_PAGE_ARROW = 11;
    public static int TYPE_KEY_CUSTOM = 12;
    public static int TYPE_KEY_TITLE = 13;

    private ArrayList<GroupChild> childs;

    private int groupType;

    private int itemId;

    private boolean isSwitch = false;

    private String title;
    private String subTitle;

    private int iconRes;

    /**
     * A boxed Boolean starting true; setItemEnable accepts null, and a caller unboxing
     * getItemEnable's result would then throw NullPointerException.
     */
    private Boolean isItemEnable = true;

    /**
     * Item ids are compared against itemId; they are unique but not contiguous: 28 is unused and
     * 29 is declared last, after 36.
     */
    public static int Item_noise_cancelling = 1;
    public static int Item_cancelling_mode = 2;
    public static int Item_anc_select_preset = 3;
    public static int Item_cancel_level = 4;
    public static int Item_ambient_sound = 5;
    public static int Item_sound_level = 6;
    public static int Item_ambient_select_preset = 7;
    public static int Item_game_mode = 8;
    public static int Item_select_preset_eq = 9;
    public static int Item_touch_playback = 10;
    public static int Item_touch_funs = 11;
    public static int Item_multipoint = 12;
    public static int Item_firmware_update = 13;
    public static int Item_app_manual = 14;
    public static int Item_product_info = 15;
    public static int Item_reset_all = 16;
    public static int Item_vol_level = 17;
    public static int Item_POWER_OFF = 18;
    public static int Item_MUSIC_CTRL = 19;

    public static int ITEM_VOICE_PROMPT = 20;
    public static int ITEM_AUDIO_DO_Hearing_measurement = 21;
    public static int ITEM_AUDIO_DO_sound_normalizer = 22;
    public static int ITEM_AUDIO_DO_carl_falk_eq = 23;
    public static int ITEM_AUDIO_DO_immersive_audio = 24;
    public static int ITEM_AUDIO_DO_hearing_protection = 25;
    public static int ITEM_CUSTOM_KEY = 26;
    public static int ITEM_CUSTOM_KEY_FUN = 27;
    public static int ITEM_RESET_KEY_SET = 30;
    public static int ITEM_PRODUCT_INSTRUCTIONS = 31;
    public static int ITEM_Personal_Transparency = 32;
    public static int ITEM_LDAC = 33;
    public static int ITEM_APTX_ADAPTIVE = 34;
    public static int ITEM_AUTO_PWOER_ON = 35;
    public static int ITEM_LEGAL = 36;

    public static int ITEM_LE_AUDIO = 29;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public GroupBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Creates an empty list on first call and after setChilds(null), so this getter never returns
     * null.
     */
    public ArrayList<GroupChild> getChilds() {
        if (childs == null) {
            childs = new ArrayList<>();
        }
        return childs;
    }

    public void setChilds(ArrayList<GroupChild> childs) {
        this.childs = childs;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    /**
     * Reads the field directly, so it does nothing while childs is null. All children are cleared
     * before the index is read, so an out-of-range position throws IndexOutOfBoundsException after
     * every child has already been deselected. Example: with three children, selectedChild(1)
     * leaves only the middle one selected.
     */
    public void selectedChild(int postion) {
        if (childs != null) {
            for (GroupChild container : childs) {
                container.setSelected(false);
            }
            childs.get(postion).setSelected(true);
        }
    }

    public Boolean getItemEnable() {
        return isItemEnable;
    }

    public void setItemEnable(Boolean itemEnable) {
        isItemEnable = itemEnable;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
