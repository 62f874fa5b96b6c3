/*
 * Builds the rows of a device settings screen from a list of GroupBean entries and turns taps on
 * those rows into commands on the DeviceController and TelvaZaController singletons. Each group's
 * type picks its row layout: dividers, titles, toggles, link rows that open other screens, and
 * expandable groups whose children are single-choice lists, level sliders or per-earbud key
 * mappings. One extra footer row always follows the list. Handlers first update the bean they
 * belong to, then send the device command, then call notifyDataSetChanged so that rows depending
 * on another row, such as a slider gated by a toggle, are rebuilt. Turning some features on goes
 * through a confirm dialog, which settles the switch state and posts an EventBus event.
 */
package com.obririx.nuarl.page.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvaza.reference.app.landing.LandingActivity;
import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.R;
import com.obririx.nuarl.telvaza.eq.EqCurveActivity;
import com.obririx.nuarl.telvaza.profile.HearingTestProfileActivity;
import com.obririx.nuarl.telvaza.spatial.SpatialActivity;
import com.obririx.nuarl.bean.CustomFunctionItem;
import com.obririx.nuarl.bean.CustomItem;
import com.obririx.nuarl.bean.GroupBean;
import com.obririx.nuarl.bean.GroupChild;
import com.obririx.nuarl.controller.TelvaZaController;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.page.activity.PDFActivity;
import com.obririx.nuarl.page.activity.X878OTAActivity;
import com.obririx.nuarl.page.activity.base.BaseAdapter;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.util.NuarlConstants;
import com.obririx.nuarl.widget.FixedValueSeekBar;
import com.obririx.nuarl.widget.MediumBoldTextView;
import com.jalnefen.tool_base.util.ToastUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * Expandable list adapter whose data lives entirely in the groups list. The click listeners mutate
 * that list directly and re-read it at click time, so the beans are the single source of row state
 * between rebuilds.
 */
public class X878Adapter extends BaseExpandableListAdapter {
    /**
     * The hosting Activity. It is used for inflating layouts, reading resources, starting other
     * screens and showing dialogs, so it must be an Activity rather than a plain Context.
     */
    private Activity mContext;
    /**
     * Holds the adapter's own list. The constructor adds the caller's beans to it, so adding or
     * removing groups in the caller's list later does not change the row count here. Changes to
     * the bean objects themselves are shared, though.
     */
    private ArrayList<GroupBean> groups=new ArrayList<GroupBean>();

    /**
     * The beans are appended into the adapter's own list. The arrayList argument must be non-null,
     * because addAll throws on null.
     */
    public X878Adapter(Activity context, ArrayList<GroupBean> arrayList) {
        mContext=context;
        groups.addAll(arrayList);
    }

    /**
     * Reports one more group than there are beans. The extra last index, groups.size(), is the
     * footer row drawn in getGroupView. An empty bean list still yields one group: the footer.
     */
    @Override
    public int getGroupCount() {
        return groups.size()+1;
    }

    /**
     * The footer index has no bean behind it, so it reports zero children instead of indexing past
     * the end of groups.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(groupPosition>=groups.size())
            return 0;

        return groups.get(groupPosition).getChilds().size();
    }

    /**
     * There is no footer guard here. Asking for position groups.size() throws
     * IndexOutOfBoundsException, so callers must stay below the bean count.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Children are fetched straight from the bean, so groupPosition must be a real bean index and
     * childPosition must be within that bean's child list.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChilds().get(childPosition);
    }

    /**
     * Group ids are simply the positions. Child ids below are the child positions only, so two
     * children in different groups share the same id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Picks a layout per row. First come the footer, then the fixed divider and title types, then
     * a shared item_group layout whose toggle, expand arrow and next arrow are shown or hidden by
     * group type. convertView is never reused: every call inflates a fresh view and binds fresh
     * listeners.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The position just past the last bean is the footer added by getGroupCount. It carries a
        // fixed version label and no click handling.
        if(groupPosition==groups.size()){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_footview,null);
            MediumBoldTextView tv_version=view.findViewById(R.id.tv_version);
            tv_version.setText("VER 1.1.2");

            return view;
        }
        // Divider and title rows are plain inflated layouts with no listeners, so tapping them
        // does nothing here.
        if(GroupBean.TYPE_DIVIDER==groups.get(groupPosition).getGroupType()){
            return LayoutInflater.from(mContext).inflate(R.layout.item_divider,null);
        }
        if(GroupBean.TYPE_DIVIDER_AUDIO_DO==groups.get(groupPosition).getGroupType()){
            return LayoutInflater.from(mContext).inflate(R.layout.item_divider_telvaza,null);
        }
        if(GroupBean.TYPE_DIVIDER_LINE==groups.get(groupPosition).getGroupType()){
            return LayoutInflater.from(mContext).inflate(R.layout.item_divider_telvaza_bottom,null);
        }
        if(GroupBean.TYPE_KEY_TITLE==groups.get(groupPosition).getGroupType()){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_title,null);
            TextView tv_title=view.findViewById(R.id.tv_title);
            tv_title.setText(groups.get(groupPosition).getTitle());
            return view;
        }
        // Every remaining type shares item_group. The icon, title colour and background set in the
        // next few steps may be overridden later, for example by the firmware-update branch.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_group,null);
        MediumBoldTextView tv_title=view.findViewById(R.id.tv_title);
        ImageView btn_toggle=view.findViewById(R.id.btn_toggle);
        ImageView btn_pull =view.findViewById(R.id.btn_pull);
        ImageView btn_next =view.findViewById(R.id.btn_next);
        ImageView iv_block  =view.findViewById(R.id.iv_block);
        // An icon resource of 0 means the bean has no icon, so the block shows a solid black
        // background instead.
        if(groups.get(groupPosition).getIconRes()!=0) {
            iv_block.setBackground(mContext.getDrawable(groups.get(groupPosition).getIconRes()));
        }else{
            iv_block.setBackgroundColor(mContext.getColor(R.color.black));

        }

        // The next arrow starts hidden. Only the TYPE_NEXT_PAGE_ARROW branch below makes it
        // visible.
        btn_next.setVisibility(View.GONE);
        // When the bean has any subtitle, its own title is ignored. The label instead comes from
        // the carl_falk_eq string resource, with a 16dp size span over the whole text; the true
        // flag makes the 16 a dip value rather than pixels.
        if(!TextUtils.isEmpty(groups.get(groupPosition).getSubTitle())){
            String title=mContext.getString(R.string.carl_falk_eq);
            SpannableString ss = new SpannableString(title);
            ss.setSpan(new AbsoluteSizeSpan(16,true), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(ss);
        }else {
            tv_title.setText(groups.get(groupPosition).getTitle());
        }

        tv_title.setTextColor(mContext.getColor(R.color.black));

        LinearLayout view_item=view.findViewById(R.id.view_item);

        // A disabled item gets a grey row. Every click handler below also checks getItemEnable
        // first, so a grey row ignores taps. The one exception is the immersive-audio arrow row,
        // which shows a tip instead.
        if(groups.get(groupPosition).getItemEnable()) {
            view_item.setBackgroundColor(mContext.getColor(R.color.white));
        }else{
            view_item.setBackgroundColor(mContext.getColor(R.color.grey_C8C8C8));
        }

        // For a toggle row, the toggle's selected state mirrors isSwitch. The pull arrow is hidden
        // because toggle groups do not expand here.
        if(groups.get(groupPosition).getGroupType()==GroupBean.TYPE_SWITCH_BTN) {
            btn_toggle.setVisibility(View.VISIBLE);
            btn_toggle.setSelected(groups.get(groupPosition).isSwitch());
            btn_toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The disabled check runs at click time rather than bind time. A row disabled
                    // after it was drawn still refuses the tap.
                    if(!groups.get(groupPosition).getItemEnable()){
                        return;
                    }
                    // The bean is flipped before onSwitchBtnClick runs. That method therefore
                    // reads the new value; for example, turning noise cancelling on sends mode 1,
                    // and turning it off sends mode 0.
                    groups.get(groupPosition).setSwitch(!groups.get(groupPosition).isSwitch());
                    btn_toggle.setSelected(groups.get(groupPosition).isSwitch());
                    onSwitchBtnClick(groups.get(groupPosition));
                    // A full rebuild is needed because other rows read this switch. For instance,
                    // the cancel and ambient level sliders take their enabled state from the
                    // noise-cancelling and ambient switches.
                    notifyDataSetChanged();
                }
            });
            btn_pull.setVisibility(View.GONE);
        }else if(groups.get(groupPosition).getGroupType()==GroupBean.TYPE_NEXT_PAGE){
            btn_toggle.setVisibility(View.GONE);
            btn_pull.setVisibility(View.GONE);
            // The firmware-update row has extra colouring, applied only while enabled. Demo
            // firmware stays grey. A newer firmware turns the row red, with white text and a white
            // OTA icon. Otherwise the row is white with black text.
            if(groups.get(groupPosition).getItemId()==GroupBean.Item_firmware_update){
                if(groups.get(groupPosition).getItemEnable()) {
                    view_item.setBackgroundColor(mContext.getColor(R.color.white));
                    if(DeviceController.getInstance().isDemoFw()){
                        view_item.setBackgroundColor(mContext.getColor(R.color.grey_C8C8C8));
                    }else {
                        if (DeviceController.getInstance().isNewFwVersion()) {
                            view_item.setBackgroundColor(mContext.getColor(R.color.red_b4));
                            tv_title.setTextColor(mContext.getColor(R.color.white));
                            iv_block.setBackground(mContext.getDrawable(R.mipmap.icon_ota_w));
                        } else {
                            tv_title.setTextColor(mContext.getColor(R.color.black));
                            view_item.setBackgroundColor(mContext.getColor(R.color.white));
                        }
                    }
                }else{
                    view_item.setBackgroundColor(mContext.getColor(R.color.grey_C8C8C8));
                }

            }
            // Dispatches on the item id. Manual and legal open PDFActivity; the legal one also
            // asks for fit-to-width. Product links open URLs. Firmware opens the OTA screen. Reset
            // and power-off ask for confirmation first. Any other id just toasts its title.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!groups.get(groupPosition).getItemEnable()){
                        return;
                    }

                    if(groups.get(groupPosition).getItemId()==GroupBean.Item_app_manual){
                        Intent intent =new Intent(mContext, PDFActivity.class);
                        intent.putExtra(PDFActivity.KEY_PDF,mContext.getResources().getString(R.string.pdf_name));
                        mContext.startActivity(intent);
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_LEGAL){
                        Intent intent =new Intent(mContext, PDFActivity.class);
                        intent.putExtra(PDFActivity.KEY_FIT_WIDTH,true);
                        intent.putExtra(PDFActivity.KEY_PDF,mContext.getResources().getString(R.string.legal_pdf_name));
                        mContext.startActivity(intent);
                    } else if(groups.get(groupPosition).getItemId()== GroupBean.ITEM_PRODUCT_INSTRUCTIONS){
                        BaseApplication.openUrl(mContext, NuarlConstants.getX878ProductInstructionUrl());
                    } else if (groups.get(groupPosition).getItemId() == GroupBean.Item_product_info) {
                        BaseApplication.openUrl(mContext, NuarlConstants.getX878ProductUrl());
                    } else if(groups.get(groupPosition).getItemId()==GroupBean.Item_firmware_update){

                        if (!groups.get(groupPosition).getItemEnable()) {
                            return;
                        }

                        // With demo firmware, the firmware row never opens the OTA screen,
                        // matching the grey styling chosen at bind time.
                        if(DeviceController.getInstance().isDemoFw()){
                            return;
                        }
                        goOta();
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.Item_reset_all){
                        showResetDialog();
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.Item_POWER_OFF){
                        showPowerOffDialog();
                    }else{
                        ToastUtil.show(mContext, groups.get(groupPosition).getTitle());
                    }
                }
            });
        }else if(groups.get(groupPosition).getGroupType()==GroupBean.TYPE_NEXT_PAGE_ARROW){
            // Arrow rows open the TelvaZa feature screens. Unlike plain link rows, they need a
            // connected TelvaZa device before anything opens.
            btn_toggle.setVisibility(View.GONE);
            btn_pull.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled immersive-audio row explains itself with a tip dialog. That row
                    // is disabled when spatial is on (see setSpatialEnable). Other disabled arrow
                    // rows ignore the tap silently.
                    if(!groups.get(groupPosition).getItemEnable()){

                        if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_AUDIO_DO_immersive_audio) {
                            showCloseAptxTips();
                        }
                        return;
                    }

                    // With no current TelvaZa device, the tap only starts a connection to the
                    // current Bluetooth device and asks the user to tap again. No screen opens on
                    // this tap, even if the connection later succeeds.
                    if (TelvaZaController.getInstance().getCurAudioDevice()==null){
                        TelvaZaController.getInstance().connectToDevice(DeviceController.getInstance().curBlueDev);
                        ToastUtil.show(mContext,"Try again!");
                        return;
                    }

                    // Hearing measurement and hearing protection both open LandingActivity. Only
                    // protection adds the goFragment extra, naming the safe_listening destination.
                    // An arrow row whose id matches none of these ids does nothing.
                    if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_AUDIO_DO_Hearing_measurement){
                        Intent intent =new Intent(mContext, LandingActivity.class);
                        mContext.startActivity(intent);
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_AUDIO_DO_sound_normalizer){
                        Intent intent =new Intent(mContext, HearingTestProfileActivity.class);
                        mContext.startActivity(intent);
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_AUDIO_DO_carl_falk_eq){
                        Intent intent =new Intent(mContext, EqCurveActivity.class);
                        mContext.startActivity(intent);
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_AUDIO_DO_hearing_protection){
                        Intent intent =new Intent(mContext, LandingActivity.class);
                        intent.putExtra("goFragment",R.id.safe_listening);
                        mContext.startActivity(intent);
                    }else if(groups.get(groupPosition).getItemId()==GroupBean.ITEM_AUDIO_DO_immersive_audio){
                        Intent intent =new Intent(mContext, SpatialActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        }else{
            // Any other group type is an expandable group. The pull arrow's selected state follows
            // isExpanded, so the arrow flips when the list expands or collapses the group.
            btn_toggle.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            btn_pull.setVisibility(View.VISIBLE);
            btn_pull.setSelected(isExpanded);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are built per parent group type: single-choice list items, one level slider,
        // or key-mapping rows. Any other type gets an empty View.
        if(GroupBean.TYPE_LIST==groups.get(groupPosition).getGroupType()){
            View childView=  LayoutInflater.from(mContext).inflate(R.layout.item_child_list,null);
            MediumBoldTextView tv_child_title=childView.findViewById(R.id.tv_child_title);
            tv_child_title.setText(groups.get(groupPosition).getChilds().get(childPosition).getChildTitle());
            ImageView iv_selected=childView.findViewById(R.id.iv_selected);
            // INVISIBLE rather than GONE keeps the check mark's space, so titles stay aligned
            // whether or not a row is selected.
            if(groups.get(groupPosition).getChilds().get(childPosition).isSelected()){
                iv_selected.setVisibility(View.VISIBLE);
            }else{
                iv_selected.setVisibility(View.INVISIBLE);
            }
            // The order matters here. selectedChild updates the bean first, so onListItemClick
            // sees the new selection when it looks for the selected child to send to the device.
            // The rebuild then moves the check mark.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groups.get(groupPosition).selectedChild(childPosition);
                    onListItemClick(groups.get(groupPosition));
                    notifyDataSetChanged();
                }
            });

            return childView;

        }
        // A slider group shows only its first child's value. getChilds().get(0) must therefore
        // exist, and any further children are ignored.
        if(GroupBean.TYPE_SEEKBAR==groups.get(groupPosition).getGroupType()){
            View childView=  LayoutInflater.from(mContext).inflate(R.layout.item_seekbar,null);
            FixedValueSeekBar il_seekbar=childView.findViewById(R.id.seekbar);
            il_seekbar.setMin(0);
            View iv_point_mid=childView.findViewById(R.id.iv_point_mid);
            iv_point_mid.setVisibility(View.GONE);


            // The cancel, sound and volume level items get three steps and a middle marker. The
            // cancel slider can only be moved while the noise-cancelling switch is on, and the
            // sound slider only while ambient sound is on. The volume slider is never gated here.
            if(GroupBean.Item_cancel_level==groups.get(groupPosition).getItemId() ){
                il_seekbar.setMaxLevel(3);
                iv_point_mid.setVisibility(View.VISIBLE);
                // getGroupBeanById returns a fresh, detached bean when the id is missing. The
                // enabled state then comes from that bean's default switch value, not from any row
                // on screen.
                il_seekbar.setEnabled(getGroupBeanById(GroupBean.Item_noise_cancelling).isSwitch());
            }else if(GroupBean.Item_sound_level==groups.get(groupPosition).getItemId()){
                il_seekbar.setMaxLevel(3);
                iv_point_mid.setVisibility(View.VISIBLE);
                il_seekbar.setEnabled(getGroupBeanById(GroupBean.Item_ambient_sound).isSwitch());
            }else if(GroupBean.Item_vol_level==groups.get(groupPosition).getItemId()){
                il_seekbar.setMaxLevel(3);
                iv_point_mid.setVisibility(View.VISIBLE);
            }

            // The slider starts at the stored level. Because views are rebuilt on every
            // notifyDataSetChanged, the value must live in the child bean, or a drag would snap
            // back on the next rebuild.
            il_seekbar.setProgressLevel(groups.get(groupPosition).getChilds().get(0).getSeekBarVal());
            il_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // While dragging, only the bean is updated. Nothing is sent to the device until
                // the touch ends, so one drag produces a single command rather than one per step.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(GroupBean.Item_cancel_level==groups.get(groupPosition).getItemId()){
                        groups.get(groupPosition).getChilds().get(0).setSeekBarVal(((FixedValueSeekBar)seekBar).getProgressLevel());
                    }else if(GroupBean.Item_sound_level==groups.get(groupPosition).getItemId()){
                        groups.get(groupPosition).getChilds().get(0).setSeekBarVal(((FixedValueSeekBar)seekBar).getProgressLevel());
                    }else if(GroupBean.Item_vol_level==groups.get(groupPosition).getItemId()){
                        groups.get(groupPosition).getChilds().get(0).setSeekBarVal(((FixedValueSeekBar)seekBar).getProgressLevel());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // When the drag ends, the bean is saved again and the final level is sent once, to
                // the matching DeviceController setter. A slider item with none of the three ids
                // keeps its drag only on screen and sends nothing.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if(GroupBean.Item_cancel_level==groups.get(groupPosition).getItemId()){
                        groups.get(groupPosition).getChilds().get(0).setSeekBarVal(((FixedValueSeekBar)seekBar).getProgressLevel());
                        DeviceController.getInstance().setAncLevel(mContext,groups.get(groupPosition).getChilds().get(0).getSeekBarVal());
                    }else if(GroupBean.Item_sound_level==groups.get(groupPosition).getItemId()){
                        groups.get(groupPosition).getChilds().get(0).setSeekBarVal(((FixedValueSeekBar)seekBar).getProgressLevel());
                        DeviceController.getInstance().setAmbientLevel(mContext,groups.get(groupPosition).getChilds().get(0).getSeekBarVal());
                    }else if(GroupBean.Item_vol_level==groups.get(groupPosition).getItemId()){
                        groups.get(groupPosition).getChilds().get(0).setSeekBarVal(((FixedValueSeekBar)seekBar).getProgressLevel());
                        DeviceController.getInstance().setVolLevel(mContext,groups.get(groupPosition).getChilds().get(0).getSeekBarVal());
                    }
                }
            });

            return childView;
        }

        // Key-mapping groups use their last child as a reset row. The other children each describe
        // one key on the left or right earbud, along with its selectable functions.
        if(GroupBean.TYPE_KEY_CUSTOM==groups.get(groupPosition).getGroupType()){

            // The reset row is chosen purely by position. With n children, index n-1 is always the
            // reset row, even if that child also holds key data. An empty child list never reaches
            // here, because getChildrenCount returns 0.
            if(childPosition==groups.get(groupPosition).getChilds().size()-1){
                View childView=  LayoutInflater.from(mContext).inflate(R.layout.item_custom_ui_reset,null);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showResetKeyDialog();
                    }
                });
                return childView;
            }


            View childView=  LayoutInflater.from(mContext).inflate(R.layout.item_custom_ui,null);
            TextView tv_function=childView.findViewById(R.id.tv_function);
            TextView tv_title=childView.findViewById(R.id.tv_title);
            // The row label is just L or R, taken from the custom item's side flag.
            if(groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().isLeftCustomItem()){
                tv_title.setText("L");
            }else{
                tv_title.setText("R");
            }

            ImageView iv_point1=childView.findViewById(R.id.iv_point1);
            ImageView iv_point2=childView.findViewById(R.id.iv_point2);
            ImageView iv_point3=childView.findViewById(R.id.iv_point3);
            View view_long_press=childView.findViewById(R.id.view_long_press);
            TextView tv_sec=childView.findViewById(R.id.tv_sec);
            // All gesture markers start hidden, and the item code shows exactly one of them. Codes
            // 1, 2 and 3 show that many dots; 17 shows the long-press marker with 1s; 18 shows it
            // with 2s. Any other code shows no marker.
            iv_point1.setVisibility(View.GONE);
            iv_point2.setVisibility(View.GONE);
            iv_point3.setVisibility(View.GONE);
            view_long_press.setVisibility(View.GONE);
            if(CustomItem.SINGLE_CLICK==groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getItemCode()){
                iv_point1.setVisibility(View.VISIBLE);
            }else if(CustomItem.DOUBLE_CLICK==groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getItemCode()){
                iv_point1.setVisibility(View.VISIBLE);
                iv_point2.setVisibility(View.VISIBLE);
            }else if(CustomItem.TRIPLE_CLICK==groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getItemCode()){
                iv_point1.setVisibility(View.VISIBLE);
                iv_point2.setVisibility(View.VISIBLE);
                iv_point3.setVisibility(View.VISIBLE);
            }else if(CustomItem.LONG_CLICK==groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getItemCode()){
                view_long_press.setVisibility(View.VISIBLE);
                tv_sec.setText("1s");
            }else if(CustomItem.SPECIAL_LONG_CLICK==groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getItemCode()){
                view_long_press.setVisibility(View.VISIBLE);
                tv_sec.setText("2s");
            }

            // Each key row builds its own RecyclerView and KeysetFunAdapter on every bind. The
            // function list is handed over below through that adapter's notifyDataSetChanged(list)
            // overload.
            RecyclerView recyclerView=childView.findViewById(R.id.recycler_view);
            KeysetFunAdapter adapter=new KeysetFunAdapter(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(null));
            recyclerView.setAdapter(adapter);
            ImageView iv_pull = childView.findViewById(R.id.iv_pull);

            // Picking a function collapses this key's list and copies the picked item's function
            // code into the custom item. It then sends the whole custom item to the device and
            // rebuilds, so the label and list reflect the device state the app just sent.
            adapter.setmListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    groups.get(groupPosition).getChilds().get(childPosition).setSelected(false);
                    CustomFunctionItem customFunctionItem= groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getFunctionItemList().get(position);
                    groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().setFunctionCode(customFunctionItem.getFunctionCode());
                    DeviceController.getInstance().setCustomKey(mContext, groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem());
                    notifyDataSetChanged();
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
            // The function list is handed to the inner adapter only after the listener is set, so
            // the first drawn items already route taps to the handler above.
            adapter.notifyDataSetChanged(groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getFunctionItemList());

            // A key row's selected flag means its function list is open. The pull arrow icon is
            // switched to match, up when open and down when closed.
            if(groups.get(groupPosition).getChilds().get(childPosition).isSelected()){
                recyclerView.setVisibility(View.VISIBLE);
                iv_pull.setImageDrawable(mContext.getDrawable(R.mipmap.key_setting_pull_up));
            }else{
                recyclerView.setVisibility(View.GONE);
                iv_pull.setImageDrawable(mContext.getDrawable(R.mipmap.key_setting_pull_down));
            }

            // The loop has no break, so if several function items are flagged selected, the label
            // shows the last one. If none is flagged, the label keeps the layout's default text.
            for(CustomFunctionItem customFunctionItem:groups.get(groupPosition).getChilds().get(childPosition).getmCustomItem().getFunctionItemList()){
                if(customFunctionItem.isSelected()){
                    tv_function.setText(customFunctionItem.getName());
                }
            }
            // Tapping a key row toggles its function list. An open row is just closed. A closed
            // row goes through selectedChild, which marks it selected so it opens on the rebuild.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(groups.get(groupPosition).getChilds().get(childPosition).isSelected()){
                        groups.get(groupPosition).getChilds().get(childPosition).setSelected(false);
                    }else {
                        groups.get(groupPosition).selectedChild(childPosition);
                    }
                    // onListItemClick only acts on the ANC and ambient preset ids. For key-mapping
                    // groups this call changes nothing unless the group carries one of those ids.
                    onListItemClick(groups.get(groupPosition));
                    notifyDataSetChanged();
                }
            });

            return childView;
        }
        // Children of unrecognised group types render as an empty View, so an unexpected type
        // still gives a valid row instead of a crash.
        return new View(mContext);
    }

    /**
     * Linear search that returns the first bean with the given item id. On a miss it returns a new
     * GroupBean that is not in groups, so setters called on the result change nothing on screen.
     */
    private GroupBean getGroupBeanById(int itemId){
        for(GroupBean groupBean:groups){
            if(groupBean.getItemId()==itemId){
                return groupBean;
            }
        }

        return new GroupBean();
    }

    /**
     * Reacts to a toggle after its bean was flipped. Plain features send the new state at once.
     * Noise cancelling and ambient sound share setAncMode: 1 or 0 for noise cancelling, 2 or 0 for
     * ambient. Turning either off sends 0.
     */
    private void onSwitchBtnClick(GroupBean bean){
        if(GroupBean.Item_noise_cancelling==bean.getItemId()){
            DeviceController.getInstance().setAncMode(mContext,bean.isSwitch()?1:0);
        }else if(GroupBean.Item_ambient_sound==bean.getItemId()){
            DeviceController.getInstance().setAncMode(mContext,bean.isSwitch()?2:0);
        }else if(GroupBean.Item_game_mode==bean.getItemId()){
            DeviceController.getInstance().setGameMode(mContext,bean.isSwitch());
        }else if(GroupBean.ITEM_CUSTOM_KEY==bean.getItemId()){
            DeviceController.getInstance().setCustomKeySwitch(mContext,bean.isSwitch());
        }else if(GroupBean.ITEM_VOICE_PROMPT==bean.getItemId()) {
            DeviceController.getInstance().setVoiceProm(mContext, bean.isSwitch());
        }else if(GroupBean.Item_multipoint==bean.getItemId()){

            // Turning on multipoint, LE Audio, LDAC or the aptX Adaptive item does not send
            // anything yet. It opens a confirm dialog, whose OK or Cancel sets the switch and
            // sends the command. Turning these off sends immediately.
            if(bean.isSwitch()){
                showMultPointTipsDialog(bean);
            }else{
                DeviceController.getInstance().setMultiPoint(mContext,bean.isSwitch());
            }

        }else if(GroupBean.ITEM_LE_AUDIO==bean.getItemId()) {
            // Turning LE Audio or LDAC off is followed by a restart tip and a recheck of whether
            // game mode can be enabled, since game mode depends on both.
            if(bean.isSwitch()){
                showLeAudioTipsDialog(bean);
            }else{
                DeviceController.getInstance().setLeAudio(mContext,bean.isSwitch());
                showRestartTips();
                setGameModeEnable();
            }
        }else if(GroupBean.ITEM_LDAC==bean.getItemId()) {
            if(bean.isSwitch()){
                showLdacTipsDialog(bean);
            }else{
                DeviceController.getInstance().setLDAC(bean.isSwitch());
                showRestartTips();
                setGameModeEnable();
            }
        }else if(GroupBean.ITEM_APTX_ADAPTIVE==bean.getItemId()) {
            // The aptX Adaptive toggle drives setSpatialSwitch. Turning it off rechecks whether
            // the immersive-audio row may be enabled.
            if(bean.isSwitch()){
                showSpatialTipsDialog(bean);
            }else{
                DeviceController.getInstance().setSpatialSwitch(bean.isSwitch());
                showRestartTips();
                setSpatialEnable();
            }
        }else if(GroupBean.ITEM_AUTO_PWOER_ON==bean.getItemId()) {
            DeviceController.getInstance().setAutoPowerOnSwitch(bean.isSwitch());
        }
    }

    /**
     * The immersive-audio row is disabled while the device info reports spatial as 1, and enabled
     * for any other value.
     */
    private void setSpatialEnable() {
        if(DeviceController.getInstance().getDevInfo().getSpatial()==1){
            getGroupBeanById(GroupBean.ITEM_AUDIO_DO_immersive_audio).setItemEnable(false);
        }else{
            getGroupBeanById(GroupBean.ITEM_AUDIO_DO_immersive_audio).setItemEnable(true);
        }
    }
    /**
     * Game mode is disabled when the device info reports LDAC on, or LE Audio as 1, and enabled
     * only when neither holds.
     */
    private void setGameModeEnable() {
        if(DeviceController.getInstance().getDevInfo().isLdac()
                || DeviceController.getInstance().getDevInfo().getLeAudio()==1
        ){
            getGroupBeanById(GroupBean.Item_game_mode).setItemEnable(false);
        }else{
            getGroupBeanById(GroupBean.Item_game_mode).setItemEnable(true);
        }
    }

    /**
     * Applies a preset choice from a list group. Choosing a noise-cancelling preset also forces
     * the noise-cancelling switch on and ambient off in the model, and choosing an ambient preset
     * does the reverse. The two switches therefore never read on together after a preset tap.
     */
    private void onListItemClick(GroupBean bean){
        if(bean.getItemId()==GroupBean.Item_anc_select_preset){
            getGroupBeanById(GroupBean.Item_noise_cancelling).setSwitch(true);
            getGroupBeanById(GroupBean.Item_ambient_sound).setSwitch(false);
            for(GroupChild groupChild: bean.getChilds()){
                if(groupChild.isSelected()){
                    // The chosen preset's mode is stored in the device info. The current ANC level
                    // is then re-sent, because setAncLevel is the call that pushes the change to
                    // the device here.
                    DeviceController.getInstance().getDevInfo().setAncType(groupChild.getmAncMode());
                    DeviceController.getInstance().setAncLevel(mContext,DeviceController.getInstance().getDevInfo().getAncLevel());
                }
            }
        }else if(bean.getItemId()==GroupBean.Item_ambient_select_preset){
            getGroupBeanById(GroupBean.Item_noise_cancelling).setSwitch(false);
            getGroupBeanById(GroupBean.Item_ambient_sound).setSwitch(true);
            for(GroupChild groupChild: bean.getChilds()){
                if(groupChild.isSelected()){
                    // For ambient presets, the selected child's pass-through filter is sent
                    // directly through setAmbientType.
                    DeviceController.getInstance().setAmbientType(mContext,groupChild.getAncPassThroughFilter());
                }
            }
        }else if(bean.getItemId()==GroupBean.Item_touch_playback){

        }else if(bean.getItemId()==GroupBean.Item_touch_funs){

        }

    }

    /**
     * Confirm dialog for turning multipoint on. OK keeps the switch on, sends true and shows the
     * restart tip. Cancel reverts the switch and sends false. Both buttons then post the
     * EVENT_GET_MASTER_EAR tag on the default EventBus for any subscriber of that tag.
     */
    private void showMultPointTipsDialog(GroupBean groupBean) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.mult_point_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                // The switch is set explicitly here even though the toggle already flipped it. The
                // dialog is what decides the final state, and Cancel undoes the flip.
                groupBean.setSwitch(true);
                notifyDataSetChanged();
                DeviceController.getInstance().setMultiPoint(mContext,true);
                showRestartTips();
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                groupBean.setSwitch(false);
                notifyDataSetChanged();
                DeviceController.getInstance().setMultiPoint(mContext,false);
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        // All of the tip dialogs reuse the dialog_reset_tips layout with different text, and are
        // shown through NuarlAppDialogUtils. Each button dismisses through the same helper before
        // doing its work.
        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }
    /**
     * Same flow as the multipoint dialog, for LE Audio. OK also disables the game-mode row at
     * once, before the device info is consulted, so game mode cannot be toggled while LE Audio is
     * on.
     */
    private void showLeAudioTipsDialog(GroupBean groupBean) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.le_audio_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                getGroupBeanById(GroupBean.Item_game_mode).setItemEnable(false);
                groupBean.setSwitch(true);
                notifyDataSetChanged();
                DeviceController.getInstance().setLeAudio(mContext,true);
                showRestartTips();
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                groupBean.setSwitch(false);
                notifyDataSetChanged();
                DeviceController.getInstance().setLeAudio(mContext,false);
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }

    /**
     * Same flow again, for LDAC. OK disables the game-mode row, matching the rule in
     * setGameModeEnable that LDAC excludes game mode.
     */
    private void showLdacTipsDialog(GroupBean groupBean) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.ldac_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                getGroupBeanById(GroupBean.Item_game_mode).setItemEnable(false);
                groupBean.setSwitch(true);
                notifyDataSetChanged();
                DeviceController.getInstance().setLDAC(true);
                showRestartTips();
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                groupBean.setSwitch(false);
                notifyDataSetChanged();
                DeviceController.getInstance().setLDAC(false);
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }
    /**
     * Confirm dialog for the aptX Adaptive toggle, which sends setSpatialSwitch. OK disables the
     * immersive-audio row, matching setSpatialEnable, then shows the restart tip.
     */
    private void showSpatialTipsDialog(GroupBean groupBean) {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.spatial_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                getGroupBeanById(GroupBean.ITEM_AUDIO_DO_immersive_audio).setItemEnable(false);
                groupBean.setSwitch(true);
                notifyDataSetChanged();
                DeviceController.getInstance().setSpatialSwitch(true);
                showRestartTips();
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                groupBean.setSwitch(false);
                notifyDataSetChanged();
                DeviceController.getInstance().setSpatialSwitch(false);
                EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
            }
        });

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }
    /**
     * Information-only dialog shown when the disabled immersive-audio row is tapped. It has no
     * state change and no second button.
     */
    private void showCloseAptxTips() {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.close_aptx_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        // Hiding the cancel button leaves OK as the only way to close the dialog from its own
        // buttons.
        tv_cancel.setVisibility(View.GONE);

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }
    /**
     * Restart reminder shown after codec or connection settings change. It only dismisses and
     * sends nothing.
     */
    private void showRestartTips() {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.restart_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.GONE);

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }
    /**
     * Confirm dialog for the key-mapping reset row. OK asks DeviceController to reset the custom
     * keys and then rebuilds the list. Cancel only closes the dialog.
     */
    private void showResetKeyDialog() {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.reset_key_tips));
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                DeviceController.getInstance().resetCustomKey();
                notifyDataSetChanged();
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }

    /**
     * Confirm dialog for the reset-all row. It does not set tv_content, so the layout's own
     * default text is what the user sees. Only OK calls resetDevice.
     */
    private void showResetDialog() {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                DeviceController.getInstance().resetDevice(mContext);
            }
        });

        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }

    /**
     * Confirm dialog for the power-off row. Only OK calls powerOff; Cancel just closes the dialog.
     */
    private void showPowerOffDialog() {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        View tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                DeviceController.getInstance().powerOff(mContext);
            }
        });

        MediumBoldTextView tv_content= view.findViewById(R.id.tv_content);
        tv_content.setText(mContext.getString(R.string.power_off_tips));
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
            }
        });

        NuarlAppDialogUtils.showCustomDialog(mContext, view, false);
    }


    /**
     * Opens the firmware update screen. It is reached only from the enabled firmware row on
     * non-demo firmware.
     */
    private void goOta() {
        Intent intent = new Intent();
        intent.setClass(mContext,X878OTAActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Returning false keeps the list from treating child rows as selectable items. Child taps are
     * handled by the listeners bound in getChildView instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
