/*
 * Builds a settings-style expandable list from a copy of the given GroupBean list, plus one
 * trailing footer row that shows a version label. Each group row is styled by its type. Switch
 * rows flip the bean's flag and send the new state to DeviceController. Next-page rows dispatch by
 * item id to a confirm dialog, an activity, a web page or a toast. All other rows only show an
 * expand arrow whose state follows expansion. Disabled items are drawn grey and ignore taps. Child
 * rows are counted but render as blank views and cannot be selected. Every row is inflated fresh
 * on each call rather than reusing convertView.
 */
package com.obririx.nuarl.page.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.GroupBean;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.page.activity.PDFActivity;
import com.obririx.nuarl.page.activity.QccOTAActivity;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.util.NuarlConstants;
import com.obririx.nuarl.widget.MediumBoldTextView;
import com.jalnefen.tool_base.util.ToastUtil;

import java.util.ArrayList;

public class MyQCCAdapter extends BaseExpandableListAdapter {

    private Activity mContext;
    /**
     * A new list holding the constructor's beans, so later additions to the caller's list never
     * appear here. The bean objects themselves are shared, so switch flags changed here are
     * visible to the caller.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();

    public MyQCCAdapter(Activity context, ArrayList<GroupBean> groups) {
        this.mContext = context;
        this.groups.addAll(groups);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        // one extra group for the footer
        return groups.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The footer index has no bean, so it reports no children instead of reading past the end
        // of groups.
        if (groupPosition >= groups.size()) {
            return 0;
        }
        return groups.get(groupPosition).getChilds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Callers must pass a real group index here and in getChild; the footer index has no bean
        // behind it.
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // This is the footer index added by getGroupCount. It is inflated fresh and returned with
        // no click handling.
        if (groupPosition == groups.size()) {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.item_footview, null);
            MediumBoldTextView tv_version = footView.findViewById(R.id.tv_version);
            tv_version.setText("VER 1.1.2");
            return footView;
        } else {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_group, null);
            MediumBoldTextView tv_title = contentView.findViewById(R.id.tv_title);
            ImageView btn_toggle = contentView.findViewById(R.id.btn_toggle);
            ImageView btn_pull = contentView.findViewById(R.id.btn_pull);
            tv_title.setText(groups.get(groupPosition).getTitle());
            LinearLayout view_item = contentView.findViewById(R.id.view_item);

            // The background reflects whether the item is enabled. Next-page firmware rows
            // override this color further below.
            if (groups.get(groupPosition).getItemEnable()) {
                view_item.setBackgroundColor(mContext.getColor(R.color.main_color));
            } else {
                view_item.setBackgroundColor(mContext.getColor(R.color.grey_C8C8C8));
            }

            if (groups.get(groupPosition).getGroupType() == GroupBean.TYPE_SWITCH_BTN) {
                btn_toggle.setVisibility(View.VISIBLE);
                // The toggle's selected state mirrors the bean's switch flag each time the row is
                // built.
                btn_toggle.setSelected(groups.get(groupPosition).isSwitch());
                btn_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled rows keep their listener but ignore taps here.
                        if (!groups.get(groupPosition).getItemEnable()) {
                            return;
                        }
                        // The flag is flipped first, so the image update and onSwitchBtnClick both
                        // read the new state. The redraw then rebuilds every row from its bean.
                        groups.get(groupPosition).setSwitch(!groups.get(groupPosition).isSwitch());
                        btn_toggle.setSelected(groups.get(groupPosition).isSwitch());
                        onSwitchBtnClick(groups.get(groupPosition));
                        notifyDataSetChanged();
                    }
                });
                btn_pull.setVisibility(View.GONE);
            } else if (groups.get(groupPosition).getGroupType() == GroupBean.TYPE_NEXT_PAGE) {
                btn_toggle.setVisibility(View.GONE);
                btn_pull.setVisibility(View.GONE);
                // Color order for the firmware row: disabled gives grey; enabled with demo
                // firmware gives grey; enabled with a newer firmware flag gives red; otherwise the
                // main color. For example, enabled, not demo, and isNewFwVersion true gives
                // red_b4.
                if (groups.get(groupPosition).getItemId() == GroupBean.Item_firmware_update) {
                    if (groups.get(groupPosition).getItemEnable()) {
                        view_item.setBackgroundColor(mContext.getColor(R.color.main_color));
                        if (DeviceController.getInstance().isDemoFw()) {
                            view_item.setBackgroundColor(mContext.getColor(R.color.grey_C8C8C8));
                        } else if (DeviceController.getInstance().isNewFwVersion()) {
                            view_item.setBackgroundColor(mContext.getColor(R.color.red_b4));
                        } else {
                            view_item.setBackgroundColor(mContext.getColor(R.color.main_color));
                        }
                    } else {
                        view_item.setBackgroundColor(mContext.getColor(R.color.grey_C8C8C8));
                    }
                }
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!groups.get(groupPosition).getItemEnable()) {
                            return;
                        }
                        if (groups.get(groupPosition).getItemId() == GroupBean.Item_reset_all) {
                            showResetDialog();
                        } else if (groups.get(groupPosition).getItemId() == GroupBean.Item_firmware_update) {
                            if (!groups.get(groupPosition).getItemEnable()) {
                                return;
                            }
                            // Demo firmware blocks the update screen, which matches the grey
                            // background set above for that case.
                            if (DeviceController.getInstance().isDemoFw()) {
                                return;
                            }
                            goOta();
                        } else if (groups.get(groupPosition).getItemId() == GroupBean.Item_product_info) {
                            BaseApplication.openUrl(mContext, NuarlConstants.getProductUrlByLocalLanguage());
                        } else if (groups.get(groupPosition).getItemId() == GroupBean.Item_app_manual) {
                            Intent intent = new Intent(mContext, PDFActivity.class);
                            intent.putExtra(PDFActivity.KEY_PDF, mContext.getResources().getString(R.string.pdf_name));
                            mContext.startActivity(intent);
                        } else if (groups.get(groupPosition).getItemId() == GroupBean.Item_POWER_OFF) {
                            showPowerOffDialog();
                        } else {
                            // Any other next-page id only shows its title as a toast.
                            ToastUtil.show(mContext, groups.get(groupPosition).getTitle());
                        }
                    }
                });
            } else {
                // All remaining types are expandable groups. The arrow's selected state follows
                // the isExpanded value passed in by the list view.
                btn_toggle.setVisibility(View.GONE);
                btn_pull.setVisibility(View.VISIBLE);
                btn_pull.setSelected(isExpanded);
            }

            return contentView;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every child renders as an empty View, so expanding a group shows blank rows, one per
        // child.
        return new View(mContext);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are declared stable although both group and child ids are plain indices from
        // getGroupId and getChildId.
        return true;
    }

    /**
     * Looks up a bean by item id. When none matches it returns a new default GroupBean instead of
     * null, so callers need no null check.
     */
    private GroupBean getGroupBeanById(int itemId) {
        for (GroupBean bean : groups) {
            if (bean.getItemId() == itemId) {
                return bean;
            }
        }
        return new GroupBean();
    }

    private void onSwitchBtnClick(GroupBean bean) {
        // Noise cancelling and ambient sound share setAncMode. Turning one on sends 1 or 2, and
        // turning either off sends 0. For example, switching ambient sound on calls setAncMode
        // with 2. Item ids not listed in this chain are ignored.
        if (GroupBean.Item_noise_cancelling == bean.getItemId()) {
            DeviceController.getInstance().setAncMode(mContext, bean.isSwitch() ? 1 : 0);
        } else if (GroupBean.Item_ambient_sound == bean.getItemId()) {
            DeviceController.getInstance().setAncMode(mContext, bean.isSwitch() ? 2 : 0);
        } else if (GroupBean.Item_game_mode == bean.getItemId()) {
            DeviceController.getInstance().setGameMode(mContext, bean.isSwitch());
        } else if (GroupBean.ITEM_VOICE_PROMPT == bean.getItemId()) {
            DeviceController.getInstance().setVoiceProm(mContext, bean.isSwitch());
        } else if (GroupBean.Item_multipoint == bean.getItemId()) {
            DeviceController.getInstance().setMultiPoint(mContext, bean.isSwitch());
        }
    }

    private void showResetDialog() {
        // tv_ok dismisses the dialog and then resets the device; tv_cancel only dismisses it.
        View contentView = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                DeviceController.getInstance().resetDevice(mContext);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });
        NuarlAppDialogUtils.showCustomDialog(mContext, contentView, false);
    }

    private void showPowerOffDialog() {
        // Uses the same layout as the reset dialog but replaces the tv_content text with the
        // power-off prompt, so only the message and the ok action differ.
        View contentView = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                // As in the reset dialog, the dialog is dismissed before the device call is made.
                DeviceController.getInstance().powerOff(mContext);
            }
        });
        MediumBoldTextView tv_content = contentView.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.turn_off_tips));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });
        NuarlAppDialogUtils.showCustomDialog(mContext, contentView, false);
    }


    private void goOta() {
        // Opens the OTA screen with an explicit class intent. It is reached only from an enabled
        // firmware row that is not demo firmware.
        Intent intent = new Intent();
        intent.setClass(mContext, QccOTAActivity.class);
        mContext.startActivity(intent);
    }

}
