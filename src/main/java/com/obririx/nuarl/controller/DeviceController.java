/*
 * Acts as a single shared hub between the device settings screens and whichever device model is
 * connected, and keeps the current device choice and the settings list in its fields. initData
 * builds the GroupBean rows the view shows, and refreshView later rewrites those same objects in
 * place from the connected model's DevInfoBean. startScanDev settles curBlueDev, curModel and
 * curScheme, first from saved preferences or Bluetooth names and otherwise from the manufacturer
 * data in a BLE scan. It then posts EVENT_SCAN_FINISH so that startConnectDevByScheme can create
 * devModel. The set/get methods forward to devModel, mirror written values into its DevInfoBean,
 * and mark a time that isCanRefreshView uses to hold back stale refreshes.
 */
package com.obririx.nuarl.controller;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.CustomFunctionItem;
import com.obririx.nuarl.bean.CustomItem;
import com.obririx.nuarl.bean.DevInfoBean;
import com.obririx.nuarl.bean.GroupBean;
import com.obririx.nuarl.bean.GroupChild;
import com.obririx.nuarl.model.GaiaDevModel;
import com.obririx.nuarl.model.IDeviceModel;
import com.obririx.nuarl.util.VolumeUtil;
import com.jalnefen.tool_base.util.LogUtil;
import com.jalnefen.tool_base.util.sp.SpUtil;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.model.adrecord.AdRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Formatter;

import org.simple.eventbus.EventBus;

/**
 * model   --->  DeviceController  --->  view
 * DeviceController is the communication medium between view layer and data layer
 */
public class DeviceController {
    /**
     * 常量
     */
    public static final String DEFAULT_NAME_X47 = "NUARL NEXT 1L";
    /**
     * Default names are compared with exact String equality in mathModelByBleName and are also
     * returned by getDeviceName for the matching curModel.
     */
    public static final String DEFAULT_NAME_X88 = "NUARL mini3";
    /**
     * The escape is a combining diaeresis after the "o", so equals only matches a name built from
     * that same code point sequence; mathModelByBleName also accepts the plain "Inovator".
     */
    public static final String DEFAULT_NAME_X878 = "NUARL Inovato\u0308r";

    /**
     * Of these, only PID_QCC_X878 is checked in this class, and matchBleDevByMac lowercases it
     * before searching the hex of the manufacturer data for it.
     */
    public static final String PID_LORVEVEL_X47 = "7847";
    public static final String PID_QCC_X88 = "3131";
    public static final String PID_QCC_X878 = "4d32";

    /**
     * Model keys are what SpUtil stores under "model_" plus the device address. getDeviceName and
     * the firmware version checks compare curModel against them.
     */
    public static final String MODEL_X47 = "x47";
    public static final String MODEL_X88 = "x88";
    public static final String MODEL_X878 = "x878";

    /**
     * A scheme picks the connection path in startConnectDevByScheme. mathModelByBleName pairs
     * MODEL_X47 with SCHEME_LORVEVEL, MODEL_X88 with SCHEME_GAIA_3040 and MODEL_X878 with
     * SCHEME_GAIA_5171.
     */
    public static final String SCHEME_LORVEVEL = "LORVEVEL";
    public static final String SCHEME_GAIA_3040 = "GAIA_3040";
    public static final String SCHEME_GAIA_5171 = "GAIA_5171";

    /**
     * These strings are EventBus tags used with post(payload, tag). Payloads vary:
     * EVENT_SCAN_TIMEOUT is posted with Boolean true, from the scan callback and from startScanDev.
     */
    public static final String EVENT_REFRESH_VIEW = "EVENT_REFRESH_VIEW";//界面刷新
    public static final String EVENT_ON_GET_APP_VER = "EVENT_ON_GET_APP_VER";//软件版本返回

    public static final String EVENT_ON_GET_VARIANT = "EVENT_ON_GET_VARIANT";//Variant返回
    public static final String EVENT_ON_GET_SERIALNUMBER = "EVENT_ON_GET_SERIALNUMBER";//设备序列号返回

    public static final String EVENT_GET_DEVICE_BATTERY = "EVENT_GET_DEVICE_BATTERY";//电量返回
    public static final String EVENT_GET_DEVICE_VOICEPROM = "EVENT_GET_DEV_VOICEPROM";//语音提示返回
    public static final String EVENT_GET_DEVICE_MULTIPOINT = "EVENT_GET_DEVICE_MULTIPOINT";//多点连接返回
    public static final String EVENT_GET_DEVICE_ANCMODE = "EVENT_GET_DEVICE_ANCMODE";//ANC模式返回
    public static final String EVENT_GET_DEVICE_GAMEMODE = "EVENT_GET_DEVICE_GAMEMODE";//游戏模式返回
    public static final String EVENT_GET_AMBIENT_TYPE = "EVENT_GET_AMBIENT_TYPE";//环境音模式值返回
    public static final String EVENT_GET_ANC_TYPE = "EVENT_GET_ANC_TYPE";//ANC模式值返回
    public static final String EVENT_GET_MASTER_EAR = "EVENT_GET_MASTER_EAR";//开机主耳返回

    public static final String EVENT_SCAN_TIMEOUT = "EVENT_SCAN_TIMEOUT";//扫描超时
    public static final String EVENT_SCAN_FINISH = "EVENT_SCAN_FINISH";//扫描完成，找到了并且信息完整
    public static final String EVENT_FIRST_CONNECT_TIPS = "EVENT_FIRST_CONNECT_TIPS";//首次连接弹框提示
    public static final String EVENT_SCHEME_DEV_CONNECT = "EVENT_SCHEME_DEV_CONNECT";//某种类型的设备连接成功
    public static final String EVENT_SCHEME_DEV_DISCONNECT = "EVENT_SCHEME_DEV_DISCONNECT";//某种类型的设备断开连接

    public static final String EVENT_BLUETOOTH_ENABLE = "EVENT_BLUETOOTH_ENABLE";//蓝牙开关标记


    //ANC模式（0: 正常，1: 风噪，2: Music First）
    public static final int ANC_MODE_NORMAL = 0;
    public static final int ANC_MODE_WIND = 1;
    public static final int ANC_MODE_MUSIC_FIRST = 2;

    //环境音模式类型（0:正常，1: Human）
    public static final int PASS_THROUGH_NORMAL = 0;
    public static final int PASS_THROUGH_VOICE = 1;

    public static final int ANC_LEVEL = 3;//渐进式ANC等级
    public static final int AMBIENT_LEVEL = 3;//渐进式穿透声模式等级
    public static final int VOL_LEVEL = 3;

    /**
     * checkDeviceByFirmwareVer treats any firmware string that contains this prefix as MODEL_X878.
     */
    public static final String X878_Firmware_ver_prefix = "X878";
    /**
     * isNewFwVersion strips the "V" from this value and compares the remaining three dot-separated
     * numbers with the device firmware.
     */
    public static final String x878_FOTA_NEW_VERSION = "V0.3.0";
    public static final String x878_FOTA_BIN_FILE = "ota_X878_20240627_v0.1.1.bin";
    public static final String x878_FOTA_BIN_URL = "http://203.0.113.10:5500/ota_X878_20240627_v0.1.1.bin";

    public static final String x878_LOCAL_BIN_FILE = "ota_X878_20250416_v0.3.0.bin";

    private static String TAG = DeviceController.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused after that; every field below lives on this
     * one object, so all screens see the same device and settings list.
     */
    private static DeviceController instance;

    private DeviceController() {

    }

    /**
     * Lazy creation with no locking. Callers here, including the class's own methods, reach shared
     * state through this accessor.
     */
    public static DeviceController getInstance() {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////数据成员

    private Context mContext;
    /**
     * Built lazily by getVolumeUtil from the first Context passed in, then reused for every later
     * call.
     */
    private VolumeUtil mVolumeUtil;

    /**
     * curModel, curScheme and curBlueDev are set together by mathModelByBleName,
     * checkDeviceByFirmwareVer and matchBleDevByMac, and releaseBleInfo clears them together.
     * startConnectDevByScheme does nothing unless all three are set.
     */
    public String curModel;
    public String curScheme;
    public BluetoothDevice curBlueDev;
    /**
     * Stays null until startConnectDevByScheme creates it for a GAIA scheme. Every delegating
     * method checks for null first, so settings calls made before a connection silently do
     * nothing, and release sets it back to null.
     */
    public IDeviceModel devModel;//具体的产品实现者

    public boolean isMusicPlay = false;

    /**
     * The adapter is handed this same list by getGroupBeanById and getGroupBean. refreshView and
     * resetDevice change its elements in place, and initData only clears and refills it, so the
     * list reference itself never changes.
     */
    public ArrayList<GroupBean> groups = new ArrayList<GroupBean>();

    //扫描结果回调
    private ScanCallback callback = new ScanCallback(new IScanCallback() {
        @Override

        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {

            // An advertisement can arrive without a parsed record store, so it is skipped instead
            // of dereferenced.
            if (bluetoothLeDevice.getAdRecordStore()!=null){
                Collection<AdRecord> listdata = bluetoothLeDevice.getAdRecordStore().getRecordsAsCollection();
                if(listdata!=null) {
                    for (AdRecord record : listdata) {
                        // 0xFF is the BLE advertising type for manufacturer-specific data. Only
                        // those records carry the hex that matchBleDevByMac searches for an
                        // address and product id.
                        if (0xFF == record.getType()) {
                            // The whole payload becomes lowercase hex. For example, bytes 0x0A,
                            // 0xFF give "0aff", so matchBleDevByMac can do substring checks on it.
                            matchBleDevByMac(byte2Hex(record.getData()));
                        }
                    }
                }
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            // A finished scan posts the same tag as a timeout. By this point a successful match
            // has already posted EVENT_SCAN_FINISH through matchBleDevByMac and stopped the scan.
            LogUtil.w("startScanBle onScanFinish ");
            EventBus.getDefault().post(true, EVENT_SCAN_TIMEOUT);
        }

        @Override
        public void onScanTimeout() {
            //扫描超时
            LogUtil.w("startScanBle onScanTimeout ");
            EventBus.getDefault().post(true, EVENT_SCAN_TIMEOUT);
        }
    });

    //初始化功能列表
    public void initData(Activity context) {
        // This must come before the custom-key group at the getKeySetChild call below, which reads
        // mContext to build its function lists.
        mContext = context;

        // Clearing first means that calling this again rebuilds the list instead of adding a
        // second copy of every row.
        groups.clear();
        GroupBean group = null;
        GroupChild child = null;

        //功能设置
        group = new GroupBean();
        // Rows appear in the order they are added. refreshView finds rows by itemId rather than by
        // position, so rows can be moved without touching it.
        group.setGroupType(GroupBean.TYPE_KEY_TITLE);
        group.setTitle(context.getString(R.string.title_function));
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.Noise_Cancelling));
        group.setItemId(GroupBean.Item_noise_cancelling);
        group.setIconRes(R.mipmap.icon_noise_cancelling);
        groups.add(group);

        //preset mode,0正常，1风噪，2Music First
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_LIST);
        group.setTitle(context.getString(R.string.Cancelling_Mode_x878));

        // Children are added as normal, music first, wind, which is a different order from the
        // numeric values 0, 2, 1. Selection is matched on mAncMode, so this display order can
        // change freely.
        child = new GroupChild();
        child.setChildTitle(context.getString(R.string.sub_anc_normal));
        child.setmAncMode(ANC_MODE_NORMAL);

        GroupChild child2 = new GroupChild();
        child2.setChildTitle(context.getString(R.string.sub_anc_music_first));
        child2.setmAncMode(ANC_MODE_MUSIC_FIRST);

        GroupChild child3 = new GroupChild();
        child3.setChildTitle(context.getString(R.string.sub_anc_wind));
        child3.setmAncMode(ANC_MODE_WIND);

        group.getChilds().add(child);
        group.getChilds().add(child2);
        group.getChilds().add(child3);
        group.setItemId(GroupBean.Item_anc_select_preset);
        group.setIconRes(R.mipmap.icon_anc_select_preset);
        groups.add(group);


        // Each seekbar row holds exactly one child. refreshView writes its value through
        // getChilds().get(0), so a seekbar row added without a child would throw there.
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SEEKBAR);
        group.setTitle(context.getString(R.string.cancel_level));
        child = new GroupChild();

        group.getChilds().add(child);
        group.setItemId(GroupBean.Item_cancel_level);
        group.setIconRes(R.mipmap.icon_cancel_level);
        groups.add(group);

        //分割线
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.ambient_sound));
        group.setItemId(GroupBean.Item_ambient_sound);
        group.setIconRes(R.mipmap.icon_ambient_sound);
        groups.add(group);

        //select preset ambient preset mode,0正常，1human（不加入列表）
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_LIST);
        group.setTitle(context.getString(R.string.select_preset));

        child = new GroupChild();
        child.setChildTitle(context.getString(R.string.sub_pass_through_normal));
        child.setAncPassThroughFilter(PASS_THROUGH_NORMAL);

        child2 = new GroupChild();
        child2.setChildTitle(context.getString(R.string.sub_pass_through_human));
        child2.setAncPassThroughFilter(PASS_THROUGH_VOICE);

        group.getChilds().add(child);
        group.getChilds().add(child2);
        group.setItemId(GroupBean.Item_ambient_select_preset);

        // This pass-through seekbar row gets its value from DevInfoBean.getAmbientLevel through
        // the Item_sound_level branch of refreshView.
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SEEKBAR);
        group.setTitle(context.getString(R.string.pass_through_level));
        child = new GroupChild();

        group.getChilds().add(child);
        group.setItemId(GroupBean.Item_sound_level);
        group.setIconRes(R.mipmap.icon_cancel_level);
        groups.add(group);

        //分割线
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        // The game mode row is added before the LDAC and LE audio rows. The enable state
        // refreshView sets on it is therefore overwritten later in the same loop by
        // setGameModeEnable.
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.game_mode));
        group.setItemId(GroupBean.Item_game_mode);
        group.setIconRes(R.mipmap.icon_game_mode);
        groups.add(group);

        //分割
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.power_off));
        group.setItemId(GroupBean.Item_POWER_OFF);
        group.setIconRes(R.mipmap.icon_item_poweroff);
        groups.add(group);

        //分割
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        //音效算法
        group = new GroupBean();
        // This row only sets a group type with no itemId, so refreshView matches none of its
        // branches and never changes it.
        group.setGroupType(GroupBean.TYPE_DIVIDER_AUDIO_DO);
        groups.add(group);

        //Hearing measurement（不加入列表）
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE_ARROW);
        group.setTitle(context.getString(R.string.hearing_measurement));
        group.setItemId(GroupBean.ITEM_AUDIO_DO_Hearing_measurement);
        group.setIconRes(R.mipmap.icon_item_audio_do);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE_ARROW);
        group.setTitle(context.getString(R.string.sound_normalizer));
        group.setItemId(GroupBean.ITEM_AUDIO_DO_sound_normalizer);
        group.setIconRes(R.mipmap.icon_item_audio_do);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE_ARROW);
        group.setTitle(context.getString(R.string.carl_falk_eq));
        group.setSubTitle(context.getString(R.string.carl_falk_eq_sub));
        group.setItemId(GroupBean.ITEM_AUDIO_DO_carl_falk_eq);
        group.setIconRes(R.mipmap.icon_item_audio_do);
        groups.add(group);

        // This starts enabled and has no branch of its own in refreshView; setSpatialEnable, run
        // from the ITEM_APTX_ADAPTIVE branch, is the only place that changes its enable state.
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE_ARROW);
        group.setTitle(context.getString(R.string.immersive_audio));
        group.setItemId(GroupBean.ITEM_AUDIO_DO_immersive_audio);
        group.setItemEnable(true);
        group.setIconRes(R.mipmap.icon_item_audio_do);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE_ARROW);
        group.setTitle(context.getString(R.string.personal_transparency));
        group.setItemId(GroupBean.ITEM_Personal_Transparency);
        group.setItemEnable(false);
        group.setIconRes(R.mipmap.icon_item_audio_do);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE_ARROW);
        group.setTitle(context.getString(R.string.hearing_protection));
        group.setItemId(GroupBean.ITEM_AUDIO_DO_hearing_protection);
        group.setItemEnable(true);
        group.setIconRes(R.mipmap.icon_item_audio_do);
        groups.add(group);


        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER_LINE);

        //分割
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        //设置
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_KEY_TITLE);
        group.setTitle(context.getString(R.string.title_setting));
        groups.add(group);

        //Custom Keys
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.custom_key));
        group.setItemId(GroupBean.ITEM_CUSTOM_KEY);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        // The children are the ten key bindings from getKeySetChild. refreshView rewrites their
        // function codes from DevInfoBean, and resetCustomKey and resetDevice replace the whole
        // list.
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_KEY_CUSTOM);
        group.setTitle(context.getString(R.string.custom_key_fun));
        group.setItemId(GroupBean.ITEM_CUSTOM_KEY_FUN);
        // getKeySetChild reads mContext, which is already set because it is assigned at the start
        // of this method.
        group.setChilds(getKeySetChild());
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        // This call volume seekbar reads getVolLevel in refreshView, and setVolLevel writes it.
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SEEKBAR);
        group.setTitle(context.getString(R.string.vol_level));
        child = new GroupChild();

        group.getChilds().add(child);
        group.setItemId(GroupBean.Item_vol_level);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.multipoint));
        group.setItemId(GroupBean.Item_multipoint);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.voice_prompts));
        group.setItemId(GroupBean.ITEM_VOICE_PROMPT);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.aptx_adaptive));
        group.setItemId(GroupBean.ITEM_APTX_ADAPTIVE);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.ldac));
        group.setItemId(GroupBean.ITEM_LDAC);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.le_audio));
        group.setItemId(GroupBean.ITEM_LE_AUDIO);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_SWITCH_BTN);
        group.setTitle(context.getString(R.string.auto_power_on));
        group.setItemId(GroupBean.ITEM_AUTO_PWOER_ON);
        group.setIconRes(R.mipmap.icon_setting);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        //连接
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_KEY_TITLE);
        group.setTitle(context.getString(R.string.title_link));
        groups.add(group);

        //操作手册
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.app_manual));
        group.setItemId(GroupBean.Item_app_manual);
        group.setIconRes(R.mipmap.icon_link);
        groups.add(group);

        //产品说明
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.product_instructions));
        group.setItemId(GroupBean.ITEM_PRODUCT_INSTRUCTIONS);
        group.setIconRes(R.mipmap.icon_link);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.product_info));
        group.setItemId(GroupBean.Item_product_info);
        group.setIconRes(R.mipmap.icon_link);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_DIVIDER);
        groups.add(group);

        //其它
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_KEY_TITLE);
        group.setTitle(context.getString(R.string.title_other));
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.firmware_update));
        group.setItemId(GroupBean.Item_firmware_update);
        group.setIconRes(R.mipmap.icon_ota);
        groups.add(group);

        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.reset_all));
        group.setItemId(GroupBean.Item_reset_all);
        group.setIconRes(R.mipmap.icon_reset_all);
        groups.add(group);

        //软件协议
        group = new GroupBean();
        group.setGroupType(GroupBean.TYPE_NEXT_PAGE);
        group.setTitle(context.getString(R.string.legal));
        group.setItemId(GroupBean.ITEM_LEGAL);
        group.setIconRes(R.mipmap.icon_item_legal);
        groups.add(group);
    }

    //按键编码：1单击，2双击，3三击，17长按，18特殊长按（不加入列表），0无
    private ArrayList<GroupChild> getKeySetChild() {
        // Builds ten defaults: single, double, triple, long and special press for each side, plus
        // one code-0 entry. The code 18 children are built but not added, so the returned list has
        // nine entries.
        ArrayList<GroupChild> groupChildren = new ArrayList<GroupChild>();

        GroupChild child = new GroupChild();
        // The CustomItem arguments are an empty name, the press code from the comment above, and a
        // side flag. Entries built with true come first and those with false follow, and
        // isLeftCustomItem tells the two sides apart later.
        CustomItem item = new CustomItem("", CustomItem.SINGLE_CLICK, true);
        // The default function codes use the same values as getFunctionName; for example 2 maps to
        // keyset_vol_up. setCustomFunctionList then marks the matching option as selected.
        item.setFunctionCode(CustomFunctionItem.BTN_VOLUME_UP);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.DOUBLE_CLICK, true);
        item.setFunctionCode(CustomFunctionItem.BTN_PLAY_PAUSE);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.TRIPLE_CLICK, true);
        item.setFunctionCode(CustomFunctionItem.ANC_ONOFF);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.LONG_CLICK, true);
        item.setFunctionCode(CustomFunctionItem.BTN_BACKWARD);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.SPECIAL_LONG_CLICK, true);
        item.setFunctionCode(CustomFunctionItem.BTN_GAME_SET);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.SINGLE_CLICK, false);
        item.setFunctionCode(CustomFunctionItem.BTN_VOLUME_DOWN);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.DOUBLE_CLICK, false);
        item.setFunctionCode(CustomFunctionItem.BTN_PLAY_PAUSE);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.TRIPLE_CLICK, false);
        item.setFunctionCode(CustomFunctionItem.PASSTHROUGH_ONOFF);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.LONG_CLICK, false);
        item.setFunctionCode(CustomFunctionItem.BTN_FORWARD);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);

        child = new GroupChild();
        item = new CustomItem("", CustomItem.SPECIAL_LONG_CLICK, false);
        item.setFunctionCode(CustomFunctionItem.BTN_VOICE_SET);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);

        child = new GroupChild();
        // Item code 0 falls to the default branch of both refreshView and updateCustomKey, so this
        // entry is never read from or written to DevInfoBean.
        item = new CustomItem("", CustomItem.EMPTY_SET, false);
        setCustomFunctionList(mContext, item);
        child.setmCustomItem(item);
        groupChildren.add(child);
        return groupChildren;
    }

    private void setCustomFunctionList(Context context, CustomItem item) {
        // Clearing first lets refreshView call this on every refresh without the option list
        // growing each time.
        item.getFunctionItemList().clear();

        // Options are listed as 0x01, 0x02, 0x03, 0x09, 0x0a, 0x04, 0x05, 0x07, 0x06, 0x10. Codes
        // 0x00 and 0x08 are not offered, so an item with either code ends up with nothing
        // selected.
        CustomFunctionItem customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_PLAY_PAUSE), CustomFunctionItem.BTN_PLAY_PAUSE);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_VOLUME_UP), CustomFunctionItem.BTN_VOLUME_UP);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_VOLUME_DOWN), CustomFunctionItem.BTN_VOLUME_DOWN);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.ANC_ONOFF), CustomFunctionItem.ANC_ONOFF);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.PASSTHROUGH_ONOFF), CustomFunctionItem.PASSTHROUGH_ONOFF);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_BACKWARD), CustomFunctionItem.BTN_BACKWARD);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_FORWARD), CustomFunctionItem.BTN_FORWARD);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_GAME_SET), CustomFunctionItem.BTN_GAME_SET);
        item.getFunctionItemList().add(customFunctionItem);


        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_VOICE_SET), CustomFunctionItem.BTN_VOICE_SET);
        item.getFunctionItemList().add(customFunctionItem);

        customFunctionItem = new CustomFunctionItem(getFunctionName(context, CustomFunctionItem.BTN_NO_ACTION), CustomFunctionItem.BTN_NO_ACTION);
        item.getFunctionItemList().add(customFunctionItem);

        // Exactly the option whose code equals item.getFunctionCode is marked selected. For
        // example, code 9 selects the fourth entry, the ANC option, and every other option is
        // cleared.
        for (CustomFunctionItem customFunctionItem1 : item.getFunctionItemList()) {
            if (customFunctionItem1.getFunctionCode() == item.getFunctionCode()) {
                customFunctionItem1.setSelected(true);
                item.setFunctionName(customFunctionItem1.getName());
            } else {
                customFunctionItem1.setSelected(false);
            }
        }
    }

    /**
     * Maps a key function code to its display string. Any code outside the listed cases, for
     * example 0x08, returns an empty string instead of throwing.
     */
    public static String getFunctionName(Context context, int functionCode) {
        switch (functionCode) {
            case CustomFunctionItem.BTN_NONE://0x00: None
                return context.getString(R.string.keyset_none);
            case CustomFunctionItem.BTN_PLAY_PAUSE://0x01: Play/pause 播放/暂停
                return context.getString(R.string.keyset_play_pause);
            case CustomFunctionItem.BTN_VOLUME_UP://0x02:Volume Up 音量 +
                return context.getString(R.string.keyset_vol_up);
            case CustomFunctionItem.BTN_VOLUME_DOWN://0x03:Volume Down 音量 -
                return context.getString(R.string.keyset_vol_down);
            case CustomFunctionItem.BTN_BACKWARD://0x04:Last one 上一首
                return context.getString(R.string.keyset_last_one);
            case CustomFunctionItem.BTN_FORWARD://0x05:Next one 下一首
                return context.getString(R.string.keyset_next_one);
            case CustomFunctionItem.BTN_VOICE_SET://0x06:Wake up Siri 唤醒 Siri
                return context.getString(R.string.keyset_wake_up_siri);
            case CustomFunctionItem.BTN_GAME_SET://0x07:Game mode 游戏模式
                return context.getString(R.string.game_mode);
            case CustomFunctionItem.ANC_ONOFF://0x09:Anc 降噪模式
                return context.getString(R.string.keyset_anc);
            case CustomFunctionItem.PASSTHROUGH_ONOFF://0x0A:Pass through 环境音
                return context.getString(R.string.keyset_pass_through);
            case CustomFunctionItem.BTN_NO_ACTION://0x10:No action 无功能
                return context.getString(R.string.keyset_no_action);
            default:
                return "";
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////接口
    public ArrayList<GroupBean> getGroupBean(Activity context) {
        // The list is built lazily on the first call. If a later call passes a different Activity,
        // that Context is not used, because groups is already filled.
        if (groups.size() == 0) {
            initData(context);
        }
        return groups;
    }

    /**
     * 界面刷新
     */
    public void refreshView() {
        if (groups == null) return;
        // Nothing changes until a device model exists, so the rows keep whatever state they were
        // given in initData.
        if (devModel == null) return;

        // Computed once per refresh from the two battery values, and used as the enable state for
        // most rows below.
        boolean twsConnect = isTwsConnect();

        for (GroupBean groupBean : groups) {
            if (groupBean.getItemId() == GroupBean.Item_noise_cancelling) {
                groupBean.setItemEnable(twsConnect);
                // ancMode 1 turns on the noise cancelling switch and 2 turns on the ambient
                // switch. Any other value, such as 0, turns both off.
                groupBean.setSwitch(devModel.getDevInfo().getAncMode() == 1);
            } else if (groupBean.getItemId() == GroupBean.Item_ambient_sound) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().getAncMode() == 2);
            } else if (groupBean.getItemId() == GroupBean.Item_anc_select_preset) {
                groupBean.setItemEnable(twsConnect);
                //显示一级菜单模式
                for (GroupChild child : groupBean.getChilds()) {
                    child.setSelected(false);
                    if (devModel.getDevInfo().getAncType() == child.getmAncMode()) {
                        child.setSelected(true);
                    }
                }
            } else if (groupBean.getItemId() == GroupBean.Item_ambient_select_preset) {
                groupBean.setItemEnable(twsConnect);
                //显示一级菜单模式
                for (GroupChild child : groupBean.getChilds()) {
                    child.setSelected(false);
                    if (devModel.getDevInfo().getAmbientType() == child.getAncPassThroughFilter()) {
                        child.setSelected(true);
                    }
                }
            } else if (groupBean.getItemId() == GroupBean.Item_cancel_level) {
                groupBean.setItemEnable(twsConnect);
                // get(0) relies on initData having added one child to every seekbar row.
                groupBean.getChilds().get(0).setSeekBarVal(getDevInfo().getAncLevel());
            } else if (groupBean.getItemId() == GroupBean.Item_sound_level) {
                groupBean.setItemEnable(twsConnect);
                groupBean.getChilds().get(0).setSeekBarVal(getDevInfo().getAmbientLevel());
            } else if (groupBean.getItemId() == GroupBean.Item_game_mode) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().getGameMode() == 1);
            } else if (groupBean.getItemId() == GroupBean.ITEM_CUSTOM_KEY) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().getCustomKeySwitch() == 1);
            } else if (groupBean.getItemId() == GroupBean.ITEM_CUSTOM_KEY_FUN) {
                groupBean.setItemEnable(twsConnect);
                for (GroupChild child : groupBean.getChilds()) {
                    // Each press code reads the left or right field of DevInfoBean according to
                    // isLeftCustomItem. Code 0 matches no case and keeps its current function
                    // code.
                    switch (child.getmCustomItem().getItemCode()) {
                        case CustomItem.SINGLE_CLICK://单击
                            if (child.getmCustomItem().isLeftCustomItem()) {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getLeftSingleClick());
                            } else {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getRightSingleClick());
                            }
                            break;
                        case CustomItem.DOUBLE_CLICK://双击
                            if (child.getmCustomItem().isLeftCustomItem()) {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getLeftDoubleClick());
                            } else {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getRightDoubleClick());
                            }
                            break;
                        case CustomItem.TRIPLE_CLICK://三击
                            if (child.getmCustomItem().isLeftCustomItem()) {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getLeftTripleClick());
                            } else {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getRightTripleClick());
                            }
                            break;
                        case CustomItem.LONG_CLICK://长按
                            if (child.getmCustomItem().isLeftCustomItem()) {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getLeftLongClick());
                            } else {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getRightLongClick());
                            }
                            break;
                        case CustomItem.SPECIAL_LONG_CLICK://特殊长按
                            if (child.getmCustomItem().isLeftCustomItem()) {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getLeftSpecialLongClick());
                            } else {
                                child.getmCustomItem().setFunctionCode(getDevInfo().getRightSpecialLongClick());
                            }
                            break;
                        default:
                            break;
                    }
                    // Rebuilding the option list after the code is updated makes the visible
                    // selection follow the value just read from the device.
                    setCustomFunctionList(mContext, child.getmCustomItem());
                }
            } else if (groupBean.getItemId() == GroupBean.Item_vol_level) {
                groupBean.setItemEnable(twsConnect);
                groupBean.getChilds().get(0).setSeekBarVal(getDevInfo().getVolLevel());
            } else if (groupBean.getItemId() == GroupBean.ITEM_VOICE_PROMPT) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().getVoiceProm() == 1);
            } else if (groupBean.getItemId() == GroupBean.Item_multipoint) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().getMultipoint() == 1);
            } else if (groupBean.getItemId() == GroupBean.ITEM_LE_AUDIO) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().getLeAudio() == 1);
                // The LE audio and LDAC branches both call setGameModeEnable. Because they come
                // after the game mode row in groups, the game mode enable state ends up depending
                // on those two values, not on twsConnect.
                setGameModeEnable();
            } else if (groupBean.getItemId() == GroupBean.Item_reset_all) {
                groupBean.setItemEnable(twsConnect);
            } else if (groupBean.getItemId() == GroupBean.Item_firmware_update) {
                groupBean.setItemEnable(twsConnect);
            } else if (groupBean.getItemId() == GroupBean.Item_POWER_OFF) {
                groupBean.setItemEnable(twsConnect);
            } else if (groupBean.getItemId() == GroupBean.ITEM_AUDIO_DO_Hearing_measurement ||
                    groupBean.getItemId() == GroupBean.ITEM_AUDIO_DO_sound_normalizer ||
                    groupBean.getItemId() == GroupBean.ITEM_AUDIO_DO_carl_falk_eq ||
                    groupBean.getItemId() == GroupBean.ITEM_AUDIO_DO_hearing_protection) {
                groupBean.setItemEnable(twsConnect);
            } else if (groupBean.getItemId() == GroupBean.ITEM_LDAC) {
                groupBean.setItemEnable(twsConnect);
                groupBean.setSwitch(devModel.getDevInfo().isLdac());
                setGameModeEnable();
            } else if (groupBean.getItemId() == GroupBean.ITEM_APTX_ADAPTIVE) {
                // This row's switch follows DevInfoBean.getSpatial, and unlike most rows its
                // enable state is left as it is here.
                groupBean.setSwitch(devModel.getDevInfo().getSpatial() == 1);
                setSpatialEnable();
            } else if (groupBean.getItemId() == GroupBean.ITEM_AUTO_PWOER_ON) {
                groupBean.setSwitch(devModel.getDevInfo().getAutoPowerOn() == 1);
            }
        }
    }

    //沉浸式音效开关
    private void setSpatialEnable() {
        // The immersive audio row is disabled when spatial equals 1 and enabled for any other
        // value.
        GroupBean groupBean = getGroupBeanById(GroupBean.ITEM_AUDIO_DO_immersive_audio);
        if (devModel.getDevInfo().getSpatial() == 1) {
            groupBean.setItemEnable(false);
        } else {
            groupBean.setItemEnable(true);
        }

    }

    //游戏模式
    private void setGameModeEnable() {
        // Game mode is disabled while either LE audio equals 1 or LDAC is on, and is enabled
        // otherwise.
        GroupBean groupBean = getGroupBeanById(GroupBean.Item_game_mode);
        if (devModel.getDevInfo().getLeAudio() == 1 || devModel.getDevInfo().isLdac()) {
            groupBean.setItemEnable(false);
        } else {
            groupBean.setItemEnable(true);
        }
    }

    /**
     * When no row has the id, a detached new GroupBean is returned instead of null, so callers can
     * set fields on it without a null check and the change simply goes nowhere.
     */
    private GroupBean getGroupBeanById(int itemId) {
        for (GroupBean groupBean : groups) {
            if (groupBean.getItemId() == itemId) {
                return groupBean;
            }
        }
        return new GroupBean();
    }

    /**
     * 判断TWS是否连接
     *
     * @return
     */
    private boolean isTwsConnect() {
        // Both earbuds count as connected only when both battery values are within 0 to 100. For
        // example, left 80 and right 101 gives false, while 0 and 100 gives true.
        if (devModel != null) {
            float leftBattery = devModel.getDevInfo().getLeftBattery();
            float rightBattery = devModel.getDevInfo().getRightBattery();
            return !((leftBattery > 100 || leftBattery < 0)
                    || (rightBattery > 100 || rightBattery < 0));
        }
        return false;
    }

    /**
     * 开始扫描
     *
     * @param context
     */
    public void startScanDev(Context context) {
        // A scan only starts when the Bluetooth controller already lists connected devices.
        // Otherwise a timeout is posted after 3 seconds through a Handler, which needs to be
        // created on a thread that has a Looper.
        if (!BlueToothController.getInstance().connectBluetoothDeviceList.isEmpty()) {
            initBle(context);
            startScanBle();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(true, EVENT_SCAN_TIMEOUT);
                }
            }, 3000);
        }
    }

    //从蓝牙列表找到设备信息
    private void mathModelByBleName() {
        // Goes through the connected devices and stops at the first one recognised. If none is
        // recognised, the cur fields keep their previous values, which startScanBle then checks.
        if (!BlueToothController.getInstance().connectBluetoothDeviceList.isEmpty()) {
            for (BluetoothDevice connectBluetoothDevice : BlueToothController.getInstance().connectBluetoothDeviceList) {
                String mac = connectBluetoothDevice.getAddress();
                String bluetoothName = connectBluetoothDevice.getName();

                // A model saved earlier for this address takes priority over the Bluetooth name.
                // An unrecognised saved value matches no branch, and because the name branch is
                // not tried in that case, the loop moves on to the next device.
                String dbInfo = SpUtil.getString("model_" + mac);

                if (!TextUtils.isEmpty(dbInfo)) {
                    if (DeviceController.MODEL_X47.equals(dbInfo)) {
                        curBlueDev = connectBluetoothDevice;
                        curModel = DeviceController.MODEL_X47;
                        curScheme = DeviceController.SCHEME_LORVEVEL;
                        break;
                    } else if (DeviceController.MODEL_X88.equals(dbInfo)) {
                        curBlueDev = connectBluetoothDevice;
                        curModel = DeviceController.MODEL_X88;
                        curScheme = DeviceController.SCHEME_GAIA_3040;
                        break;
                    } else if (DeviceController.MODEL_X878.equals(dbInfo)) {
                        curBlueDev = connectBluetoothDevice;
                        curModel = DeviceController.MODEL_X878;
                        curScheme = DeviceController.SCHEME_GAIA_5171;
                        break;
                    }
                } else {
                    // Name matching is exact. A match saves the model under "model_" plus the
                    // address, so the next lookup takes the saved-value branch instead.
                    if (DeviceController.DEFAULT_NAME_X47.equals(bluetoothName)) {
                        curBlueDev = connectBluetoothDevice;
                        curModel = DeviceController.MODEL_X47;
                        curScheme = DeviceController.SCHEME_LORVEVEL;
                        SpUtil.putString("model_" + mac, curModel);
                        break;
                    } else if (DeviceController.DEFAULT_NAME_X88.equals(bluetoothName) || "X88".equals(bluetoothName)) {
                        curBlueDev = connectBluetoothDevice;
                        curModel = DeviceController.MODEL_X88;
                        curScheme = DeviceController.SCHEME_GAIA_3040;
                        SpUtil.putString("model_" + mac, curModel);
                        break;
                    } else if (DeviceController.DEFAULT_NAME_X878.equals(bluetoothName) || "Inovator".equals(bluetoothName)) {
                        curBlueDev = connectBluetoothDevice;
                        curModel = DeviceController.MODEL_X878;
                        curScheme = DeviceController.SCHEME_GAIA_5171;
                        SpUtil.putString("model_" + mac, curModel);
                        break;
                    }
                }
            }
            Log.w(TAG, "mathModelByBleName " + curModel + " curScheme " + curScheme);
        }
    }

    /**
     * 根据固件版本识别设备并连接
     *
     * @param context
     */
    public Boolean checkDeviceByFirmwareVer(Context context, String fw_version,BluetoothDevice curDevice) {
        // fw_version must not be null. Any string containing X878_Firmware_ver_prefix selects X878
        // and starts connecting at once; every other string returns false and leaves the cur
        // fields unchanged.
        if (fw_version.contains(X878_Firmware_ver_prefix)) {
            curBlueDev = curDevice;
            curModel = DeviceController.MODEL_X878;
            curScheme = DeviceController.SCHEME_GAIA_5171;
            startConnectDevByScheme(context);
            return true;
        }
        return false;
    }

    /**
     * Without a model this returns a new bean on every call, so anything set through it is lost.
     * Set calls made before a connection therefore do not stick.
     */
    public DevInfoBean getDevInfo() {
        if (devModel != null)
            return devModel.getDevInfo();
        return new DevInfoBean();
    }

    /**
     * 获取当前设备名称
     *
     * @return
     */
    public String getDeviceName() {
        // The name comes from curModel and not from the device, and an unknown or null model gives
        // an empty string.
        if (MODEL_X88.equals(curModel)) {
            return DEFAULT_NAME_X88;
        } else if (MODEL_X47.equals(curModel)) {
            return DEFAULT_NAME_X47;
        } else if (MODEL_X878.equals(curModel)) {
            return DEFAULT_NAME_X878;
        }
        return "";
    }

    /**
     * 通过scheme来区分数据流程
     */
    public void startConnectDevByScheme(Context context) {
        Log.w("test123", "startConnectDevByScheme");
        // Connection needs a device, a model and a scheme, and these are set together by the
        // matching methods above.
        if (curBlueDev != null && !TextUtils.isEmpty(curModel) && !TextUtils.isEmpty(curScheme)) {
            //首次连接
            if (TextUtils.isEmpty(SpUtil.getString(curBlueDev.getAddress()))) {
                EventBus.getDefault().post(curBlueDev.getAddress(), EVENT_FIRST_CONNECT_TIPS);
            }

            // For SCHEME_LORVEVEL the connection goes to a separate controller singleton, which is
            // initialised before its connect call. devModel is not assigned on this path.
            if (SCHEME_LORVEVEL.equals(curScheme)) {
                Lorvevel1565Controller.getInstance().lorvevelInit(context);
                Lorvevel1565Controller.getInstance().starConnect(curBlueDev);
            } else if (SCHEME_GAIA_3040.equals(curScheme) || SCHEME_GAIA_5171.equals(curScheme)) {
                // Both GAIA schemes get a new model, which replaces any earlier devModel without
                // this method calling release on it.
                devModel = new GaiaDevModel();
            }

            if (devModel != null) {
                devModel.connectDev(context, curBlueDev);
            }
        }
    }

    /**
     * 断开连接
     */
    public void disConnect(Context context) {
        if (devModel != null) {
            devModel.disConnect(context);
        }
    }

    /**
     * 获取APP Version
     */
    public void getApplicationVersion(Context context) {
        if (devModel != null) {
            devModel.getApplicationVersion(context);
        }
    }


    /**
     * 获取设备电量
     */
    public void getDevBattery(Context context) {
        if (devModel != null) {
            devModel.getDevBattery(context);
        }
    }


    /**
     * This is the time of the most recent write to the device and starts at 0. The setter methods
     * update it, and isCanRefreshView compares it with minTime.
     */
    private long lastSetDev;
    private long minTime = 3500;//限制刷新，设置完 3.5秒后再刷新

    /**
     * 是否可以刷新
     */
    public boolean isCanRefreshView() {
        // Refreshes are held back for 3500 ms after a write. For example, a write at 10000 ms
        // blocks refreshes at 12000 ms (a gap of 2000) and allows them from 13500 ms. Before any
        // write the gap is large, so the result is true.
        return System.currentTimeMillis() - lastSetDev >= minTime;
    }

    /**
     * 设置ANC模式
     */
    public void setAncMode(Context context, int ancMode) {
        // The refresh window starts before the null check, so even a call that does nothing still
        // holds back refreshes.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            // Modes 1 and 2 are not sent through devModel.setAncMode. Instead they re-send the
            // stored ANC or ambient level, and each of those calls also updates lastSetDev.
            if (ancMode == 1) {//降噪
                DeviceController.getInstance().setAncLevel(context, DeviceController.getInstance().getDevInfo().getAncLevel());
            } else if (ancMode == 2) {//环境音
                DeviceController.getInstance().setAmbientLevel(context, DeviceController.getInstance().getDevInfo().getAmbientLevel());
            } else {
                devModel.setAncMode(context, ancMode);
            }
            // The cached mode is updated right away so that the refresh posted below shows it
            // without waiting for the device to answer.
            devModel.getDevInfo().setAncMode(ancMode);
        }
        // This refresh is posted even when devModel is null.
        EventBus.getDefault().post("", EVENT_REFRESH_VIEW);
    }

    /**
     * 获取ANC模式
     */
    public void getAncMode(Context context) {
        if (devModel != null) {
            devModel.getAncMode(context);
        }
    }

    /**
     * 设置ANC模式类型（0:正常，1: 风噪，2: Music First）
     */
    public void setAncType(Context context, int ancType) {
        // ancType takes the ANC_MODE_ values and is sent first, then cached, so that refreshView
        // selects the matching preset child.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setAncType(context, ancType);
            devModel.getDevInfo().setAncType(ancType);
        }

    }

    /**
     * 获取ANC模式类型（0:正常，1: 风噪，2: Music First）
     */
    public void getAncType() {
        if (devModel != null) {
            devModel.getAncType();
        }
    }

    /**
     * 设置环境音模式类型（0:正常，1: Human）
     */
    public void setAmbientType(Context context, int ambientType) {
        // ambientType takes the PASS_THROUGH_ values and is cached for refreshView's preset
        // matching after it is sent.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setAmbientType(context, ambientType);
            devModel.getDevInfo().setAmbientType(ambientType);
        }
    }

    /**
     * 获取环境音模式类型（0:正常，1: Human）
     */
    public void getAmbientType() {
        if (devModel != null) {
            devModel.getAmbientType();
        }
    }

    /**
     * 设置ANC等级
     */
    public void setAncLevel(Context context, int ancLevel) {
        // The level is sent and cached. setAncMode also calls this to re-send the cached level
        // when noise cancelling is chosen.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setAncLevel(context, ancLevel);
            devModel.getDevInfo().setAncLevel(ancLevel);
        }
    }

    /**
     * 获取ANC等级
     */
    public void getAncLevel() {
        if (devModel != null) {
            devModel.getAncLevel();
        }
    }

    /**
     * 设置穿透声等级
     */
    public void setAmbientLevel(Context context, int ambientLevel) {
        // The level is sent and cached. setAncMode also calls this to re-send the cached level
        // when ambient mode is chosen.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setAmbientLevel(context, ambientLevel);
            devModel.getDevInfo().setAmbientLevel(ambientLevel);
        }
    }

    /**
     * 获取穿透声等级
     */
    public void getAmbientLevel() {
        if (devModel != null) {
            devModel.getAmbientLevel();
        }
    }

    /**
     * 设置游戏模式
     */
    public void setGameMode(Context context, boolean gameMode) {
        // The boolean is turned into 1 or 0 both for the device and for the cache, which matches
        // how refreshView tests getGameMode() == 1.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setGameMode(context, gameMode ? 1 : 0);
            devModel.getDevInfo().setGameMode(gameMode ? 1 : 0);
        }
    }

    /**
     * 获取游戏模式
     */
    public void getGameMode(Context context) {
        if (devModel != null) {
            devModel.getGameMode(context);
        }
    }

    /**
     * 设置自定义按键开关
     */
    public void setCustomKeySwitch(Context context, boolean customKeySwitch) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setCustomKeySwitch(context, customKeySwitch ? 1 : 0);
            devModel.getDevInfo().setCustomKeySwitch(customKeySwitch ? 1 : 0);
        }
    }

    /**
     * 获取自定义按键开关
     */
    public void getCustomKeySwitch() {
        if (devModel != null) {
            devModel.getCustomKeySwitch();
        }
    }

    /**
     * 重置自定义按键
     */

    public void resetCustomKey() {
        // For each press code in type, pairs the left and right default items and sends them in
        // one setCustomKeyFun call, then copies both into DevInfoBean.
        if (groups == null) return;

        for (GroupBean groupBean : groups) {
            if (GroupBean.ITEM_CUSTOM_KEY_FUN == groupBean.getItemId()) {
                // The defaults are rebuilt here, and this method reads mContext, so initData must
                // already have run.
                groupBean.setChilds(getKeySetChild());

                // Code 18 has no children in the list that getKeySetChild returns, so both items
                // stay null and nothing is sent for it.
                int type[] = new int[]{CustomItem.SINGLE_CLICK, CustomItem.DOUBLE_CLICK, CustomItem.TRIPLE_CLICK, CustomItem.LONG_CLICK, CustomItem.SPECIAL_LONG_CLICK};

                for (int i = 0; i < type.length; i++) {
                    int check = type[i];
                    CustomItem leftItem = null;
                    CustomItem rightItem = null;
                    for (GroupChild child : groupBean.getChilds()) {
                        if (check == child.getmCustomItem().getItemCode()) {
                            if (child.getmCustomItem().isLeftCustomItem()) {
                                leftItem = child.getmCustomItem();
                            } else {
                                rightItem = child.getmCustomItem();
                            }

                            // The send happens once both sides are found. Because all left entries
                            // come before the right ones, this is at the right entry. With no
                            // devModel nothing is sent and nothing is cached.
                            if (leftItem != null && rightItem != null) {
                                if (devModel != null) {
                                    devModel.setCustomKeyFun(mContext, leftItem, rightItem);
                                    updateCustomKey(leftItem);
                                    updateCustomKey(rightItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置自定义功能
     */
    public void setCustomKey(Context context, CustomItem customItem) {
        // One key item is sent and then cached. Unlike most setters, this does not update
        // lastSetDev, so a refresh can run right after it.
        if (devModel != null) {
            devModel.setCustomKeyFun(context, customItem);
            updateCustomKey(customItem);
        }
    }

    /**
     * Copies the item's function code into the DevInfoBean field chosen by press code and side.
     * Codes other than 1, 2, 3, 17 and 18, such as the code-0 entry, are ignored.
     */
    private void updateCustomKey(CustomItem customItem) {
        switch (customItem.getItemCode()) {
            case CustomItem.SINGLE_CLICK://单击
                if (customItem.isLeftCustomItem()) {
                    getDevInfo().setLeftSingleClick(customItem.getFunctionCode());
                } else {
                    getDevInfo().setRightSingleClick(customItem.getFunctionCode());
                }
                break;
            case CustomItem.DOUBLE_CLICK://双击
                if (customItem.isLeftCustomItem()) {
                    getDevInfo().setLeftDoubleClick(customItem.getFunctionCode());
                } else {
                    getDevInfo().setRightDoubleClick(customItem.getFunctionCode());
                }
                break;
            case CustomItem.TRIPLE_CLICK://三击
                if (customItem.isLeftCustomItem()) {
                    getDevInfo().setLeftTripleClick(customItem.getFunctionCode());
                } else {
                    getDevInfo().setRightTripleClick(customItem.getFunctionCode());
                }
                break;
            case CustomItem.LONG_CLICK://长按
                if (customItem.isLeftCustomItem()) {
                    getDevInfo().setLeftLongClick(customItem.getFunctionCode());
                } else {
                    getDevInfo().setRightLongClick(customItem.getFunctionCode());
                }
                break;
            case CustomItem.SPECIAL_LONG_CLICK://特殊长按
                if (customItem.isLeftCustomItem()) {
                    getDevInfo().setLeftSpecialLongClick(customItem.getFunctionCode());
                } else {
                    getDevInfo().setRightSpecialLongClick(customItem.getFunctionCode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取自定义功能
     */
    public void getCustomKey(Context context) {
        if (devModel != null) {
            devModel.getCustomKey(context);
        }
    }

    /**
     * 设置通话音量等级
     */
    public void setVolLevel(Context context, int volLevel) {
        // This does not update lastSetDev, so a refresh can run right after a volume change.
        if (devModel != null) {
            devModel.setVolLevel(context, volLevel);
            getDevInfo().setVolLevel(volLevel);
        }
    }

    /**
     * 获取通话音量等级
     */
    public void getVolLevel() {
        if (devModel != null) {
            devModel.getVolLevel();
        }
    }

    /**
     * 多点连接
     */
    public void setMultiPoint(Context context, boolean multipoint) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            // Unlike most setters, this delegate call takes no Context.
            devModel.setMultiPoint(multipoint ? 1 : 0);
            getDevInfo().setMultipoint(multipoint ? 1 : 0);
        }
    }

    /**
     * 多点连接
     */
    public void getMultiPoint() {
        if (devModel != null) {
            devModel.getMultiPoint();
        }
    }

    /**
     * 设置语音提示
     */
    public void setVoiceProm(Context context, boolean prom) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setVoiceProm(context, prom ? 1 : 0);
            devModel.getDevInfo().setVoiceProm(prom ? 1 : 0);
        }
    }

    /**
     * 获取语音提示
     */
    public void getVoiceProm(Context context) {
        if (devModel != null) {
            devModel.getVoiceProm(context);
        }
    }

    /**
     * 设置LEAudio开关
     */
    public void setLeAudio(Context context, boolean b) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setLeAudioSwitch(b ? 1 : 0);
            devModel.getDevInfo().setLeAudio(b ? 1 : 0);
        }
    }

    /**
     * 获取LEAudio开关
     */
    public void getLeAudio() {
        if (devModel != null) {
            devModel.getLeAudioSwitch();
        }

    }

    /**
     * 关机
     */
    public void powerOff(Context context) {
        if (devModel != null) {
            devModel.powerOff(context);
        }
    }

    /**
     * 获取开机主耳
     */
    public void getMasterEar() {
        if (devModel != null) {
            devModel.getMasterEar();
        }
    }

    /**
     * 重置设备
     */
    public void resetDevice(Context context) {
        // The reset is sent, and then the cached values are set to defaults locally without
        // waiting for the device. Voice prompt and custom key switch default to 1 and the rest to
        // 0. The values not set here are asked of the device again after the reset.
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.resetDevice(context);
        }
        getVolLevel();
        getLeAudio();
        getLDAC();
        getSpatialSwitch();
        getAutoPowerOnSwitch();

        // Without devModel, getDevInfo returns a new bean on each line, so these defaults are not
        // kept.
        getDevInfo().setAncMode(0);
        getDevInfo().setAncType(0);
        getDevInfo().setAncLevel(0);
        getDevInfo().setAmbientType(0);
        getDevInfo().setAmbientLevel(0);
        getDevInfo().setGameMode(0);
        getDevInfo().setVoiceProm(1);
        getDevInfo().setMultipoint(0);
        getDevInfo().setCustomKeySwitch(1);

        if (groups == null) return;

        for (GroupBean groupBean : groups) {
            if (GroupBean.ITEM_CUSTOM_KEY_FUN == groupBean.getItemId()) {
                // The custom key rows return to the defaults from getKeySetChild, and each default
                // is copied into DevInfoBean. Only this is done; nothing is sent to the device
                // here.
                groupBean.setChilds(getKeySetChild());
                for (GroupChild child : groupBean.getChilds()) {
                    updateCustomKey(child.getmCustomItem());
                }
            }
        }
        EventBus.getDefault().post("", EVENT_REFRESH_VIEW);
    }

    /**
     * 设置LDAC
     */
    public void setLDAC(boolean b) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setAudioQuality(b ? 1 : 0);
            devModel.getDevInfo().setLdac(b);
        }
    }

    /**
     * 获取LDAC
     */
    public void getLDAC() {
        if (devModel != null) {
            devModel.getAudioQuality();
        }

    }

    /**
     * 设置沉浸式音效开关
     */
    public void setSpatialSwitch(boolean b) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setSpatialSwitch(b ? 1 : 0);
            devModel.getDevInfo().setSpatial(b ? 1 : 0);
        }
    }

    /**
     * 获取沉浸式音效开关
     */
    public void getSpatialSwitch() {
        if (devModel != null) {
            devModel.getSpatialSwitch();
        }

    }

    /**
     * 设置自动开机
     */
    public void setAutoPowerOnSwitch(boolean b) {
        lastSetDev = System.currentTimeMillis();
        if (devModel != null) {
            devModel.setAutoPowerOnSwitch(b ? 1 : 0);
            devModel.getDevInfo().setAutoPowerOn(b ? 1 : 0);
        }
    }

    /**
     * 获取自动开机开关
     */
    public void getAutoPowerOnSwitch() {
        if (devModel != null) {
            devModel.getAutoPowerOnSwitch();
        }

    }

    /**
     * 判断当前设备是否是DEMO固件
     */
    public boolean isDemoFw() {
        // With no firmware version the result is false.
        if (TextUtils.isEmpty(getDevInfo().getFwVersion())) return false;
        if (MODEL_X88.equals(curModel)) {
            if (TextUtils.isEmpty("V0.1.1")) {
                return true;
            }
        } else if (MODEL_X878.equals(curModel)) {
            if (TextUtils.isEmpty(x878_FOTA_NEW_VERSION)) {
                return true;
            }
        }
        // The version text after the first lowercase "v" is taken. For example, "X878_v9.0.1"
        // gives "9.0.1", whose major part 9 makes this return true. Without a "v", indexOf gives
        // -1 and the whole string is used.
        String devVero = getDevInfo().getFwVersion().substring(getDevInfo().getFwVersion().indexOf("v") + 1);
        String[] splitOld = devVero.split("\\.");
        if (splitOld.length == 3) {
            // A non-numeric major part, such as "V9" from a version with only an uppercase V, is
            // not demo firmware.
            try {
                int oldsV0 = Integer.valueOf(splitOld[0].trim());
                return 9 == oldsV0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否需要OTA升级，兼容DEMO
     *
     * @return
     */
    public boolean isNewFwVersion() {
        if (TextUtils.isEmpty(getDevInfo().getFwVersion())) return false;

        // newVer stays empty for any other model. An empty string splits into a single element, so
        // the length check below returns false.
        String newVer = "";
        if (MODEL_X88.equals(curModel)) {
            newVer = "V0.1.1".replace("V", "");
        } else if (MODEL_X878.equals(curModel)) {
            newVer = x878_FOTA_NEW_VERSION.replace("V", "");
        }
        String[] splitnew = newVer.split("\\.");
        // The parsing is the same as in isDemoFw: the text after the first lowercase "v", or the
        // whole string if there is none.
        String devVero = getDevInfo().getFwVersion().substring(getDevInfo().getFwVersion().indexOf("v") + 1);
        String[] splitOld = devVero.split("\\.");
        // The parts are compared in order. Example: device "v0.2.5" against target "0.3.0" has
        // equal majors, then 3 > 2, so the result is true. "v0.3.0" reaches the last part, and
        // since 0 <= 0 the result is false.
        if (splitnew.length == 3 && splitOld.length == 3) {
            try {
                int newV0 = Integer.valueOf(splitnew[0].trim());
                int oldsV0 = Integer.valueOf(splitOld[0].trim());

                if (newV0 > oldsV0) return true;
                else if (newV0 != oldsV0) return false;

                int newV1 = Integer.valueOf(splitnew[1].trim());
                int oldsV1 = Integer.valueOf(splitOld[1].trim());

                if (newV1 > oldsV1) return true;
                else if (newV1 != oldsV1) return false;

                int newV2 = Integer.valueOf(splitnew[2].trim());
                int oldsV2 = Integer.valueOf(splitOld[2].trim());

                if (newV2 <= oldsV2) return false;
            } catch (NumberFormatException e) {
                //版本号无法解析时视为需要升级
            }
            return true;
        }
        return false;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////升级

    public static boolean isOTA = false;

    /**
     * 开始升级
     *
     * @param context
     */
    public void startUpdate(Context context, Uri uri) {
        // The static flag is set even when devModel is null, and it is cleared by abortUpgrade
        // and release in this class.
        isOTA = true;
        if (devModel != null) {
            devModel.startUpdate(context, uri);
        }
    }

    /**
     * 停止升级
     */
    public void abortUpgrade() {
        isOTA = false;
        if (devModel != null) {
            devModel.abortUpgrade();
        }
    }

    /**
     * 发送原始数据
     *
     * @param bytes
     */
    public void sendByteData(byte[] bytes) {
        if (devModel != null) {
            devModel.sendByteData(bytes);
        }
    }

    /**
     * 销毁功能
     */
    public void release() {
        // The model's own release runs before the reference is dropped, and the device choice is
        // cleared after that. groups and mContext are kept. The release aborts any update, so
        // isOTA is cleared too.
        isOTA = false;
        if (devModel != null) {
            devModel.release();
            devModel = null;
        }
        releaseBleInfo();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////工具
    public VolumeUtil getVolumeUtil(Context context) {
        // Lazy creation: only the first Context passed in is used to build the VolumeUtil.
        if (mVolumeUtil == null) {
            mVolumeUtil = new VolumeUtil(context);
        }
        return mVolumeUtil;
    }

    public void setMusicLastOne() {
        if (devModel != null) {
            devModel.setMusicLastOne();
        }
    }

    public void setMusicNextOne() {
        if (devModel != null) {
            devModel.setMusicNextOne();
        }
    }

    public void setMusicPlayPause() {
        if (devModel != null) {
            devModel.setMusicPlayPause();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////查找设备

    private static final int SCAN_TIME = 20000;             //扫描时间20s

    //初始化蓝牙
    private void initBle(Context context) {
        // Sets the ViseBle timeouts and retry counts before init, so that the 20-second scan
        // timeout governs the scan that startScanBle starts.
        ViseBle.config()
                .setScanTimeout(SCAN_TIME)//扫描超时时间
                .setConnectTimeout(10 * 1000)//连接超时时间
                .setOperateTimeout(5 * 1000)//设置数据操作超时时间
                .setConnectRetryCount(3)//设置连接失败重试次数
                .setConnectRetryInterval(1000)//设置连接失败重试间隔时间
                .setOperateRetryCount(3)//设置数据操作失败重试次数
                .setOperateRetryInterval(1000)//设置数据操作失败重试间隔时间
                .setMaxConnectCount(3);

        // 初始化蓝牙信息
        ViseBle.getInstance().init(context);
    }

    //开始扫描
    private void startScanBle() {
        LogUtil.w("startScanBle ");
        // If a device is already known from preferences or its name, no scan is needed and
        // EVENT_SCAN_FINISH is posted after 1 second on the main thread.
        mathModelByBleName();
        if (curBlueDev == null || curModel == null || curScheme == null) {
            // Otherwise the BLE scan runs until matchBleDevByMac finds a match or the callback
            // reports that the scan finished or timed out.
            ViseBle.getInstance().startScan(callback);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post("", EVENT_SCAN_FINISH);
                }
            }, 1000);
        }
    }

    private void releaseBleInfo() {
        // Clearing all three together keeps the rule that startConnectDevByScheme and startScanBle
        // rely on.
        curBlueDev = null;
        curModel = null;
        curScheme = null;
    }

    //停止扫描
    private void stopScan() {
        LogUtil.w("stopScan ");
        // Stopping must use the same callback instance that was passed to startScan.
        ViseBle.getInstance().stopScan(callback);
    }

    //匹配蓝牙设备
    private void matchBleDevByMac(String deviceInfo) {
        // Empty or null hex is ignored. The following scan steps need a connected device whose
        // address appears in the advertised data.
        if (TextUtils.isEmpty(deviceInfo)) return;
        Log.w("test132","+===="+deviceInfo);
        for (BluetoothDevice connectBluetoothDevice : BlueToothController.getInstance().connectBluetoothDeviceList) {
            // The colons are removed and both sides are lowercased. For example, address
            // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff" and is searched for inside the hex
            // payload.
            String mac = connectBluetoothDevice.getAddress().replace(":","");
            if (!deviceInfo.toLowerCase().contains(mac.toLowerCase())) {
                continue;
            } else {
                String model = null;
                String scheme = null;

                // Only the X878 product id is recognised here. Any other payload leaves model
                // null, so the device is logged and the scan keeps going.
                if (deviceInfo.contains(PID_QCC_X878.toLowerCase())) {
                    model = MODEL_X878;
                    scheme = SCHEME_GAIA_5171;
                }

                // A match for a model that is already current is only logged. The scan is not
                // stopped and no finish event is posted.
                if (TextUtils.isEmpty(model) || TextUtils.isEmpty(scheme) || model.equals(curModel)) {
                    Log.w(TAG, "curScheme " + curScheme + " curModel " + curModel);
                } else {
                    // The device choice is set before the event is posted, so subscribers to
                    // EVENT_SCAN_FINISH can call startConnectDevByScheme straight away.
                    curModel = model;
                    curScheme = scheme;
                    curBlueDev = connectBluetoothDevice;
                    stopScan();
                    // Saving the model under "model_" plus the address lets mathModelByBleName
                    // recognise this device next time without scanning.
                    SpUtil.putString("model_" + connectBluetoothDevice.getAddress(), curModel);
                    EventBus.getDefault().post("", EVENT_SCAN_FINISH);
                    break;
                }
            }
        }
    }

    /**
     * Produces two lowercase hex digits per byte, without separators. An empty array gives an
     * empty string.
     */
    public static String byte2Hex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // Formatter formats a Byte argument as unsigned for %x, so the byte -1 is written as
            // "ff" instead of a sign-extended value.
            formatter.format("%02x", b);
        }
        String hex = formatter.toString();
        formatter.close();
        return hex;
    }
}
