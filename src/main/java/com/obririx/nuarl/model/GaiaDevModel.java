/*
 * Adapts the app's headset control interface onto a GAIA Bluetooth link. Each setting or query is
 * posted with a short delay and then sent, either through GaiaOTATool as a named command or as a
 * hex-built frame through sendByteData. Replies come back two ways: mDeviceInformationSubscriber
 * parses raw V1V2 packets by command id, and the tagged @Subscriber methods receive battery, mode,
 * key, connection and OTA events from EventBus. Both paths write into the one shared DevInfoBean
 * and then post an EVENT_* tag, so UI listeners re-read getDevInfo(). The constructor registers on
 * EventBus and initialises GaiaOTATool, and release() undoes both, aborts any upgrade and drops
 * the bean.
 */
package com.obririx.nuarl.model;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorvevel.libutils.Converter;
import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.CustomItem;
import com.obririx.nuarl.bean.DevInfoBean;
import com.obririx.nuarl.bean.OTAState;
import com.obririx.nuarl.controller.BlueToothController;
import com.obririx.nuarl.util.Utils;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSenderWrapper;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2PacketFactory;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.CustomCommands;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ChargerStatus;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UserFeatures;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceInformationSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.GetDeviceInformationRequest;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.jalnefen.tool_base.util.LogUtil;
import com.jalnefen.tool_base.util.model.UpgradeModel;
import com.jalnefen.tool_base.util.tool.GaiaOTATool;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * One instance is meant to live from construction to release(), because EventBus delivery, the
 * device subscriber and the upgrade model all hang off it.
 */
public class GaiaDevModel implements IDeviceModel {

    /**
     * startUpdate compares this against both earbuds separately, so a single side at 49 blocks the
     * update while 50 on both sides lets it start.
     */
    public static final int SDK_OTA_BATTERY_LIMIT = 50;//小于50不支持OTA

    private String TAG = "GaiaDevModel";

    /**
     * Created lazily by getDevInfo() and set back to null by release(). Code should always read it
     * through getDevInfo() rather than the field. A bean made after release holds only DevInfoBean
     * defaults until replies refill it.
     */
    private DevInfoBean mDevInfoBean;

    /**
     * Built on each startUpdate with the context passed then. It is also used to answer
     * CONFIRMATION progress and by abortUpgrade.
     */
    private UpgradeModel gaiaUpgrade;

    /**
     * Null until the first startUpdate. Every OTA event handler returns early while it is null, so
     * upgrade events that arrive before any update was started through this class are ignored.
     */
    private OTAState mOTAState = null;

    /**
     * Bound to the main looper, so every delayed send below runs on the main thread whatever
     * thread the caller is on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public GaiaDevModel() {

        Log.w("test123", "======GaiaDevModel（）==========");
        // Registration is what lets the @Subscriber methods at the end receive the GAIA_* tagged
        // events. release() unregisters, and nothing registers again, so a released instance gets
        // no further events.
        EventBus.getDefault().register(this);

        // Initialised with the application context rather than any context passed to this class.
        GaiaOTATool.init(BaseApplication.getInstance().getApplicationContext());
    }

    @Override
    public DevInfoBean getDevInfo() {
        // Lazy creation means callers never get null, even after release() cleared the field.
        if (mDevInfoBean == null) {
            mDevInfoBean = new DevInfoBean();
        }
        return mDevInfoBean;
    }

    @Override
    public void connectDev(Context context, BluetoothDevice bluetoothDevice) {
        // Only the MAC address is handed on, and this method reports nothing back. Connection
        // state reaches this class through the GAIA_CONNECTION_STATE_CHANGED subscriber.
        GaiaOTATool.connect(context, bluetoothDevice.getAddress());
    }

    @Override
    public void disConnect(Context context) {
        GaiaOTATool.disconnect(context);
    }

    @Override
    public void getApplicationVersion(Context context) {
        // A Handler made with no looper argument binds to the calling thread's Looper, unlike
        // mHandler. This method must therefore be called from a thread that has one, or Android
        // throws when the Handler is created.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The string picks which request GaiaOTATool sends. The request goes out 300 ms
                // after the call.
                GaiaOTATool.getDeviceInfo(context, "GET_FW_VERSION");
            }
        }, 300);

    }

    @Override
    public void getDevBattery(Context context) {

        // The left request is sent at 100 ms and the right at 300 ms, so the two battery queries
        // go out 200 ms apart rather than together.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GaiaOTATool.getDeviceInfo(context, "GET_LEFT_BATTERY");
            }
        }, 100);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GaiaOTATool.getDeviceInfo(context, "GET_RIGHT_BATTERY");
            }
        }, 300);
    }

    @Override
    public void setAncMode(Context context, int ancMode) {
        // Every setter and getter below follows this pattern: wait 300 ms on the main thread,
        // build a hex string, convert it to bytes and send it through sendByteData. Calls made
        // close together are queued in order of their due times rather than sent at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // %02x writes the int as lowercase hex with at least two digits, so 1 gives "01"
                // and 10 gives "0a". Values above 255 produce more digits and a longer frame. A
                // negative int prints as its 32-bit two's complement, so -1 gives "ffffffff".
                String hex = String.format("%02x", ancMode);
                Log.w(TAG, "setGameMode " + hex);
                // The boolean from sendByteData is ignored, so a frame built while no GaiaManager
                // exists is dropped without notice.
                sendByteData(Converter.hexStringToByteArray("ff040001000a0314" + hex));
            }
        }, 300);

    }

    @Override
    public void getAncMode(Context context) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Queries use a different fixed prefix from the setters and carry no value byte.
                // publishByteData logs the 0x0315 reply but does not store it; the ANC mode in the
                // bean comes from onGetAncMode.
                sendByteData(Converter.hexStringToByteArray("ff040000000a0315"));
            }
        }, 300);
    }

    @Override
    public void setGameMode(Context context, int gameMode) {
        // Same frame layout as setAncMode, with only the command id differing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", gameMode);
                Log.w(TAG, "setGameMode " + hex);
                sendByteData(Converter.hexStringToByteArray("ff040001000a0312" + hex));
            }
        }, 300);
    }

    @Override
    public void getGameMode(Context context) {
        // publishByteData has no branch for id 0x0313, so the game mode in the bean is set only by
        // onGetGameMode.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendByteData(Converter.hexStringToByteArray("ff040000000a0313"));
            }
        }, 300);
    }

    @Override
    public void powerOff(Context context) {
        // A command with no value byte and no handled reply. Like every call here, it is sent 300
        // ms later and its result is not reported.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendByteData(Converter.hexStringToByteArray("ff040000000a0319"));
            }
        }, 300);
    }

    @Override
    public void setMusicPlayPause() {
        // The three music controls send fixed frames that differ only in their last byte, and none
        // of their replies is parsed in this class.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendByteData(Converter.hexStringToByteArray("ff040000000a0324"));
            }
        }, 300);


    }

    @Override
    public void setMusicLastOne() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendByteData(Converter.hexStringToByteArray("ff040000000a0322"));
            }
        }, 300);
    }

    @Override
    public void setMusicNextOne() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendByteData(Converter.hexStringToByteArray("ff040000000a0323"));
            }
        }, 300);
    }

    @Override
    public void getMasterEar() {
        // The reply is decoded in the 0x0328 branch of publishByteData, which stores masterEar and
        // posts EVENT_GET_MASTER_EAR.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendByteData(Converter.hexStringToByteArray("ff040000000a0328"));
            }
        }, 300);
    }

    @Override
    public void setAncType(Context context, int ancType) {
        // Setter frames are the fixed prefix, the four-digit command id and one value byte. With
        // ancType 2 the string ends in "033a02".
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", ancType);
                Log.w(TAG, "setAncType " + hex);
                String action = "033a";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    /**
     * Sends a command id after the query prefix, with no value byte. %04x makes the id
     * four hex digits, so 0x033b becomes "033b" and the frame string becomes "ff040000000a033b".
     * Ids above 0xffff would grow past four digits and lengthen the frame.
     */
    public void sendCommand(int command) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%04x", command);
                sendByteData(Converter.hexStringToByteArray("ff040000000a" + hex));
            }
        }, 300);
    }

    @Override
    public void getAncType() {
        // The reply is parsed in the 0x033b branch of publishByteData, which stores the type that
        // setAncLevel later reads.
        sendCommand(CustomCommands.GET_ANC_TYPE);
    }

    @Override
    public void setAmbientType(Context context, int ambientType) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", ambientType);
                Log.w(TAG, "setAncType " + hex);
                String action = "033c";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getAmbientType() {
        sendCommand(CustomCommands.GET_Ambient_Type);
    }

    @Override
    public void setAncLevel(Context context, int level) {
        // The type is read from the bean at the call, so a 0x033b or 0x034e reply that arrives
        // during the 300 ms delay does not change what is sent.
        int type = getDevInfo().getAncType();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Combines the cached ANC type with a 0 to 2 level into one device index. Type 0
                // maps to 0..2, type 2 to 3..5 and type 1 to 6..8. Any level other than 0 or 1
                // counts as 2. For example, type 1 with level 1 sends 7 as "07". An unknown type
                // sends the level unchanged.
                int deviceLevel = 0;
                switch (type) {
                    case 0:
                        deviceLevel = level == 0 ? 0 : (level == 1 ? 1 : 2);
                        break;
                    case 1:
                        deviceLevel = level == 0 ? 6 : (level == 1 ? 7 : 8);
                        break;
                    case 2:
                        deviceLevel = level == 0 ? 3 : (level == 1 ? 4 : 5);
                        break;
                    default:
                        deviceLevel = level;
                        break;
                }
                String hex = String.format("%02x", deviceLevel);
                Log.w(TAG, "setAncLevel " + hex);
                String action = "034d";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getAncLevel() {
        sendCommand(CustomCommands.GET_ANC_LEVEL);
    }

    @Override
    public void setAmbientLevel(Context context, int level) {
        int type = getDevInfo().getAmbientType();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same scheme as setAncLevel but with two ambient types, read at the call too.
                // Type 0 maps to 0..2 and type 1 to 3..5, so type 1 with level 2 sends "05". The
                // 0x0350 branch of publishByteData reverses it.
                int deviceLevel = 0;
                switch (type) {
                    case 0:
                        deviceLevel = level == 0 ? 0 : (level == 1 ? 1 : 2);
                        break;
                    case 1:
                        deviceLevel = level == 0 ? 3 : (level == 1 ? 4 : 5);
                        break;
                    default:
                        deviceLevel = level;
                        break;
                }
                String hex = String.format("%02x", deviceLevel);
                Log.w(TAG, "setAncType " + hex);
                String action = "034f";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getAmbientLevel() {
        sendCommand(CustomCommands.GET_Ambient_LEVEL);
    }

    @Override
    public void setCustomKeySwitch(Context context, int onOff) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The int goes onto the wire unchanged, so the caller decides which values mean on
                // and off. The reply to getCustomKeySwitch is stored by the 0x0354 branch.
                String hex = String.format("%02x", onOff);
                Log.w(TAG, "setAncType " + hex);
                String action = "0353";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getCustomKeySwitch() {
        sendCommand(CustomCommands.GET_CUSTOM_KEY_SWITCH);
    }

    @Override
    public void setCustomKeyFun(Context context, final CustomItem leftItem, final CustomItem rightItem) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each side becomes two bytes, its item code and then its function code, and a
                // null side becomes two zeros. The (byte) cast keeps only the low eight bits, so a
                // code of 0x1A3 is sent as 0xA3.
                byte[] leftBytes = new byte[]{(byte) (leftItem == null ? 0 : leftItem.getItemCode()), (byte) (leftItem == null ? 0 : leftItem.getFunctionCode() & 0xFF)};
                byte[] rightBytes = new byte[]{(byte) (rightItem == null ? 0 : rightItem.getItemCode()), (byte) (rightItem == null ? 0 : rightItem.getFunctionCode() & 0xFF)};
                // The payload is always four bytes in the order left item, left function, right
                // item, right function.
                byte[] datas = new byte[leftBytes.length + rightBytes.length];
                System.arraycopy(leftBytes, 0, datas, 0, leftBytes.length);
                System.arraycopy(rightBytes, 0, datas, leftBytes.length, rightBytes.length);

                GaiaOTATool.setDeviceInfo(context, "SET_CUSTOM_KEY", datas);
            }
        }, 300);
    }


    @Override
    public void setCustomKeyFun(Context context, final CustomItem item) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the same four-byte layout as the two-item overload but fills only the
                // item's own side and zeros the other. A right item with code 3 and function 5
                // gives [0, 0, 3, 5]. The item must not be null, because isLeftCustomItem is
                // called without a check.
                byte[] values = new byte[4];
                if (item.isLeftCustomItem()) {
                    values[0] = (byte) item.getItemCode();
                    values[1] = (byte) (item.getFunctionCode() & 0xFF);
                    values[2] = (byte) 0x00;
                    values[3] = (byte) 0x00;
                } else {
                    values[0] = (byte) 0x00;
                    values[1] = (byte) 0x00;
                    values[2] = (byte) item.getItemCode();
                    values[3] = (byte) (item.getFunctionCode() & 0xFF);
                }

                GaiaOTATool.setDeviceInfo(context, "SET_CUSTOM_KEY", values);

            }
        }, 300);
    }

    @Override
    public void getCustomKey(Context context) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The key table is expected back as a byte array on the
                // GAIA_GET_DEVICE_COMMANDS_030B_RESULT tag, which onGetCustomKey reads.
                GaiaOTATool.getDeviceInfo(context, "GET_CUSTOM_KEY");
            }
        }, 300);
    }

    @Override
    public void setVolLevel(Context context, int level) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int modeSwitch = level;
                // Swaps 0 and 1 before sending and leaves other values as they are, so 0 sends
                // "01", 1 sends "00" and 2 still sends "02". The 0x0356 reply branch swaps back,
                // so the bean keeps the caller's numbering.
                if (modeSwitch == 0) {
                    modeSwitch = 1;
                } else if (modeSwitch == 1) {
                    modeSwitch = 0;
                }
                String hex = String.format("%02x", modeSwitch);
                Log.w(TAG, "setVolLevel " + hex);
                String action = "0355";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getVolLevel() {
        sendCommand(CustomCommands.GET_VOL_LEVEL);
    }

    @Override
    public void setMultiPoint(int onOff) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", onOff);
                Log.w(TAG, "setVoiceProm " + hex);
                String action = "0327";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getMultiPoint() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds inline the same frame that sendCommand(CustomCommands.GET_MULTIPOINT) would
                // build. The reply is stored by the GET_MULTIPOINT branch of publishByteData and
                // announced on EVENT_GET_DEVICE_MULTIPOINT.
                String action = "0326";
                sendByteData(Converter.hexStringToByteArray("ff040000000a" + action));
            }
        }, 300);
    }


    @Override
    public void setVoiceProm(Context context, int onOff) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", onOff);
                Log.w(TAG, "setVoiceProm " + hex);
                String action = "0320";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getVoiceProm(Context context) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reply is stored by the 0x0321 branch, which posts EVENT_GET_DEV_VOICEPROM.
                String action = "0321";
                sendByteData(Converter.hexStringToByteArray("ff040000000a" + action));
            }
        }, 300);
    }

    @Override
    public void setLeAudioSwitch(int onOff) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", onOff);
                Log.w(TAG, "setLeAudioSwitch " + hex);
                String action = "0351";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getLeAudioSwitch() {
        sendCommand(CustomCommands.GET_LE_AUDIO);
    }

    @Override
    public void resetDevice(Context context) {
        // Goes through the query builder, so the frame is the query prefix plus "0305" with no
        // value byte.
        sendCommand(CustomCommands.SET_RESET_DEV);
    }

    @Override
    public void setAudioQuality(int type) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", type);
                Log.w(TAG, "setAudioQuality " + hex);
                String action = "032e";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getAudioQuality() {
        // The 0x032f reply is turned into a boolean, and only the value 1 counts as true.
        sendCommand(CustomCommands.GET_AUDIO_QUALITY);
    }

    @Override
    public void setSpatialSwitch(int onOff) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", onOff);
                Log.w(TAG, "setSpatialSwitch " + hex);
                String action = "0357";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getSpatialSwitch() {
        sendCommand(CustomCommands.GET_SPATIAL);
    }

    @Override
    public void setAutoPowerOnSwitch(int onOff) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String hex = String.format("%02x", onOff);
                Log.w(TAG, "setSpatialSwitch " + hex);
                String action = "0359";
                sendByteData(Converter.hexStringToByteArray("ff040001000a" + action + hex));
            }
        }, 300);
    }

    @Override
    public void getAutoPowerOnSwitch() {
        sendCommand(CustomCommands.GET_AUTO_POWER_ON);
    }

    @Override
    public void startUpdate(Context context, Uri uri) {
        // Made on every call, so each update shows its confirmations on the screen that started it.
        gaiaUpgrade = new UpgradeModel(context, false);
        // A new OTAState is made on every call, even when the battery check fails, so the
        // LOW_BATTERY post and all later progress events update this object.
        mOTAState = new OTAState();
        // Reads the batteries last stored by onGetLeftBattery and onGetRightBattery, so
        // getDevBattery should have completed beforehand. On a fresh bean the check uses
        // DevInfoBean's defaults. When either side is low, nothing is sent to the device and only
        // the LOW_BATTERY state is posted.
        if (getDevInfo().getLeftBattery()<SDK_OTA_BATTERY_LIMIT || getDevInfo().getRightBattery()<SDK_OTA_BATTERY_LIMIT){
            mOTAState.setState("LOW_BATTERY");
            EventBus.getDefault().post(mOTAState, "EVENT_ON_OTA_STATE_CHANGE");
        }else{
            gaiaUpgrade.startUpdate(uri);
        }
    }

    @Override
    public void abortUpgrade() {
        if (gaiaUpgrade != null) {
            gaiaUpgrade.abortUpgrade();
        }
    }


    @Override
    public boolean sendByteData(byte[] data) {
        GaiaManager gaiaManager = GaiaClientService.getGaiaManager();
        if (gaiaManager != null) {
            // The cast requires the manager's sender to be a GaiaSenderWrapper; any other sender
            // type throws ClassCastException here.
            GaiaSenderWrapper sender = (GaiaSenderWrapper) gaiaManager.getSender();
            sender.sendDataByte(data);
            return true;
        }
        return false;
    }

    @Override
    public String getOTADirectory() {
        // The trailing slash lets callers append a file name directly.
        return BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/";
    }

    //-----以下代码qti ota sdk实现-----
    private void initSubscriber() {
        // Called from onGaiaConnectStateChange each time the link reports CONNECTED. From then on,
        // raw replies reach publishByteData and information results reach onInfo.
        GaiaClientService.getPublicationManager().subscribe(mDeviceInformationSubscriber);
    }

    private void unSubscribe() {
        // Called only from release(). A DISCONNECTED state does not unsubscribe.
        GaiaClientService.getPublicationManager().unsubscribe(mDeviceInformationSubscriber);
    }

    public void fetchDeviceInfo(Context context, DeviceInfo info) {
        // Like getApplicationVersion, this binds to the calling thread's Looper and needs one. The
        // request runs 500 ms later, and its result arrives at onInfo while the subscriber is
        // registered.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetDeviceInformationRequest request = new GetDeviceInformationRequest(info);
                GaiaClientService.getRequestManager().execute(context, request);
            }
        }, 500);
    }

    @Override
    public void release() {
        Log.w("test123", "=========gaia model release=========");
        // Unregistering first stops new GAIA_* events from writing into the bean while the rest is
        // torn down. The bean is cleared last, so a later getDevInfo() starts from an empty bean.
        EventBus.getDefault().unregister(this);
        unSubscribe();
        GaiaOTATool.release(BaseApplication.getInstance().getApplicationContext());
        abortUpgrade();
        BlueToothController.getInstance().destroyBluetooth();
        mDevInfoBean = null;
    }

    /**
     * Receives everything the GAIA publication manager passes on for device information. It only
     * receives anything between initSubscriber and unSubscribe.
     */
    private final DeviceInformationSubscriber mDeviceInformationSubscriber = new DeviceInformationSubscriber() {
        @Override
        public void onInfo(DeviceInfo what, Object value) {
            // The value is cast according to the info kind, so a value of another type throws
            // ClassCastException. Only the application version, variant name and serial number are
            // forwarded on EventBus; the other kinds are only logged.
            switch (what) {
                case GAIA_VERSION:
                    Integer integer = (Integer) value;
                    LogUtil.w("gaiaVersion " + integer.intValue());
                    break;
                case APPLICATION_VERSION:
                    String applicationVersion = (String) value;
                    LogUtil.w("applicationVersion " + applicationVersion);
                    // The version string itself is posted on the same tag that getDeviceFwVersion
                    // posts with an empty string, so listeners on this tag can receive either.
                    EventBus.getDefault().post(applicationVersion, "EVENT_ON_GET_APP_VER");
                    break;
                case VARIANT_NAME:
                    String variantName = (String) value;
                    LogUtil.w("variantName " + variantName);
                    EventBus.getDefault().post(variantName, "EVENT_ON_GET_VARIANT");
                    break;
                case SERIAL_NUMBER:
                    String serialNumber = (String) value;
                    LogUtil.w("serialNumber " + serialNumber);
                    EventBus.getDefault().post(serialNumber, "EVENT_ON_GET_SERIALNUMBER");
                    break;
                case USER_FEATURES:
                    UserFeatures userFeatures = (UserFeatures) value;
                    LogUtil.w("UserFeatures " + userFeatures);
                    break;
                case CHARGER_STATUS:
                    ChargerStatus chargerStatus = (ChargerStatus) value;
                    LogUtil.w("CHARGER_STATUS " + chargerStatus);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void publishByteData(byte[] bytes) {
            // Bytes that buildPacket cannot parse give null and are skipped without any event.
            V1V2Packet packet = V1V2PacketFactory.buildPacket(bytes);
            if (packet != null) {
                if (packet.getCommand() == CustomCommands.GET_ANC_MODE) {
                    LogUtil.w("GET_ANC_MODE " + Utils.byte2Hex(packet.getPayload()));
                    // Every branch decodes only a payload of exactly two bytes, passing the second
                    // byte and then the first to Utils.byte2Short. A payload of any other length
                    // is logged at most and otherwise ignored.
                    if (packet.getPayload().length == 2) {
                        int anc = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_ANC_MODE int anc " + anc);
                    }
                } else if (packet.getCommand() == CustomCommands.GET_VOICE_PROMPT) {
                    LogUtil.w("GET_VOICE_PROMPT " + Utils.byte2Hex(packet.getPayload()));
                    if (packet.getPayload().length == 2) {
                        short voiceProm = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_VOICE_PROMPT int voiceProm " + voiceProm);
                        getDevInfo().setVoiceProm(voiceProm);
                        // The event carries an empty string, so listeners must read the value from
                        // getDevInfo().
                        EventBus.getDefault().post("", "EVENT_GET_DEV_VOICEPROM");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_MULTIPOINT) {
                    LogUtil.w("GET_MULTIPOINT " + Utils.byte2Hex(packet.getPayload()));
                    if (packet.getPayload().length == 2) {
                        short multipoint = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_MULTIPOINT int GET_MULTIPOINT " + multipoint);
                        getDevInfo().setMultipoint(multipoint);
                        EventBus.getDefault().post("", "EVENT_GET_DEVICE_MULTIPOINT");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_MASTER_EAR) {
                    LogUtil.w("GET_MASTER_EAR " + Utils.byte2Hex(packet.getPayload()));
                    if (packet.getPayload().length == 2) {
                        short masterEar = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_MASTER_EAR int GET_MASTER_EAR " + masterEar);
                        getDevInfo().setMasterEar(masterEar);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_ANC_TYPE) {
                    if (packet.getPayload().length == 2) {
                        short ancType = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_ANC_TYPE int GET_ANC_TYPE " + ancType);
                        getDevInfo().setAncType(ancType);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_Ambient_Type) {
                    if (packet.getPayload().length == 2) {
                        short ambientType = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_Ambient_Type int GET_Ambient_Type " + ambientType);
                        getDevInfo().setAmbientType(ambientType);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_ANC_LEVEL) {
                    if (packet.getPayload().length == 2) {
                        short ancLevel = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_ANC_LEVEL int GET_ANC_LEVEL " + ancLevel);

                        // Reverses the setAncLevel mapping: 0..2 give type 0, 3..5 give type 2 and
                        // 6..8 give type 1, each with level equal to the offset within its group.
                        // For example, 7 gives type 1 and level 1. Values outside 0..8 leave the
                        // bean unchanged but the event is still posted.
                        switch (ancLevel) {
                            case 0:
                                getDevInfo().setAncType(0);
                                getDevInfo().setAncLevel(0);
                                break;
                            case 1:
                                getDevInfo().setAncType(0);
                                getDevInfo().setAncLevel(1);
                                break;
                            case 2:
                                getDevInfo().setAncType(0);
                                getDevInfo().setAncLevel(2);
                                break;
                            case 3:
                                getDevInfo().setAncType(2);
                                getDevInfo().setAncLevel(0);
                                break;
                            case 4:
                                getDevInfo().setAncType(2);
                                getDevInfo().setAncLevel(1);
                                break;
                            case 5:
                                getDevInfo().setAncType(2);
                                getDevInfo().setAncLevel(2);
                                break;
                            case 6:
                                getDevInfo().setAncType(1);
                                getDevInfo().setAncLevel(0);
                                break;
                            case 7:
                                getDevInfo().setAncType(1);
                                getDevInfo().setAncLevel(1);
                                break;
                            case 8:
                                getDevInfo().setAncType(1);
                                getDevInfo().setAncLevel(2);
                                break;
                        }
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_Ambient_LEVEL) {
                    if (packet.getPayload().length == 2) {
                        short alevel = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_Ambient_LEVEL int GET_Ambient_LEVEL " + alevel);
                        // Reverses the setAmbientLevel mapping: 0..2 give type 0 and 3..5 give
                        // type 1. For example, 4 gives type 1 and level 1. Other values change
                        // nothing but still post the event.
                        switch (alevel) {
                            case 0:
                                getDevInfo().setAmbientType(0);
                                getDevInfo().setAmbientLevel(0);
                                break;
                            case 1:
                                getDevInfo().setAmbientType(0);
                                getDevInfo().setAmbientLevel(1);
                                break;
                            case 2:
                                getDevInfo().setAmbientType(0);
                                getDevInfo().setAmbientLevel(2);
                                break;
                            case 3:
                                getDevInfo().setAmbientType(1);
                                getDevInfo().setAmbientLevel(0);
                                break;
                            case 4:
                                getDevInfo().setAmbientType(1);
                                getDevInfo().setAmbientLevel(1);
                                break;
                            case 5:
                                getDevInfo().setAmbientType(1);
                                getDevInfo().setAmbientLevel(2);
                                break;
                        }

                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_CUSTOM_KEY_SWITCH) {
                    if (packet.getPayload().length == 2) {
                        short customKeySwitch = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_CUSTOM_KEY_SWITCH int GET_CUSTOM_KEY_SWITCH " + customKeySwitch);
                        getDevInfo().setCustomKeySwitch(customKeySwitch);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_VOL_LEVEL) {
                    if (packet.getPayload().length == 2) {
                        short volLevel = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_VOL_LEVEL int GET_VOL_LEVEL " + volLevel);
                        // Undoes the 0/1 swap made in setVolLevel, so a device value of 0 is
                        // stored as 1, 1 as 0, and 2 stays 2.
                        volLevel = volLevel == 0 ? 1 : (volLevel == 1 ? 0 : volLevel);
                        getDevInfo().setVolLevel(volLevel);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_LE_AUDIO) {
                    if (packet.getPayload().length == 2) {
                        short leAudio = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_LE_AUDIO int GET_LE_AUDIO " + leAudio);
                        getDevInfo().setLeAudio(leAudio);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_AUDIO_QUALITY) {
                    if (packet.getPayload().length == 2) {
                        short aquality = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_AUDIO_QUALITY int GET_AUDIO_QUALITY " + aquality);
                        // Any value other than 1, including 2 or higher, is stored as false.
                        getDevInfo().setLdac(aquality == 1);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_SPATIAL) {
                    if (packet.getPayload().length == 2) {
                        short spatial = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_SPATIAL int GET_SPATIAL " + spatial);
                        getDevInfo().setSpatial(spatial);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                } else if (packet.getCommand() == CustomCommands.GET_AUTO_POWER_ON) {
                    if (packet.getPayload().length == 2) {
                        short autoPowerOn = Utils.byte2Short(packet.getPayload()[1], packet.getPayload()[0]);
                        LogUtil.w("GET_AUTO_POWER_ON int GET_AUTO_POWER_ON " + autoPowerOn);
                        getDevInfo().setAutoPowerOn(autoPowerOn);
                        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
                    }
                }
            }
        }

        // Errors are dropped, so a failed information request produces no event and listeners keep
        // the old bean values.
        @Override
        public void onError(DeviceInfo what, Reason reason) {

        }
    };


    /**
     * Runs on the main thread. It stores the version in the bean and posts an empty string, so
     * listeners must read the version from getDevInfo().
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "GAIA_GET_DEVICE_FW_VERSION")
    private void getDeviceFwVersion(String fwVersion) {
        Log.w(TAG, "fwVersion " + fwVersion);
        /*设备固件版本*/
        getDevInfo().setFwVersion(fwVersion);
        EventBus.getDefault().post("", "EVENT_ON_GET_APP_VER");
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "GAIA_CONNECTION_STATE_CHANGED")
    private void onGaiaConnectStateChange(ConnectionState state) {
        LogUtil.w("======onGaiaConnectStateChange======" + state);
        // On CONNECTED, the app event is posted before the subscriber is attached, so queries sent
        // by listeners straight away are still delayed by 300 ms before they go out. Any state
        // other than CONNECTED or DISCONNECTED is only logged.
        if (ConnectionState.CONNECTED == state) {
            EventBus.getDefault().post("", "EVENT_SCHEME_DEV_CONNECT");
            initSubscriber();
        } else if (ConnectionState.DISCONNECTED == state) {
            EventBus.getDefault().post("", "EVENT_SCHEME_DEV_DISCONNECT");
        }

    }

    /**
     * Handles end results both from this tag and from the END case of onGaiaUpdateProgressChange.
     * COMPLETE becomes SUCCESS, ABORTED becomes ABORTED, and every other end type becomes FAIL.
     * All except SUCCESS set the ota_err_tips message; SUCCESS keeps whatever message the object
     * already had.
     */
    @Subscriber(tag = "GAIA_UPDATE_SUEECESS")
    private void onGaiaUpdateSuccess(UpgradeProgress progress) {
        if (mOTAState == null) return;
        switch (progress.getEndType()) {
            case SILENT_COMMIT:
                mOTAState.setState("FAIL");
                mOTAState.setMsg(BaseApplication.getInstance().getString(R.string.ota_err_tips));
                break;
            case COMPLETE:
                mOTAState.setState("SUCCESS");
                break;
            case UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID:
                mOTAState.setState("FAIL");
                mOTAState.setMsg(BaseApplication.getInstance().getString(R.string.ota_err_tips));
                break;
            case ABORTED:

                mOTAState.setState("ABORTED");
                mOTAState.setMsg(BaseApplication.getInstance().getString(R.string.ota_err_tips));
                break;
            default:
                mOTAState.setState("FAIL");
                mOTAState.setMsg(BaseApplication.getInstance().getString(R.string.ota_err_tips));
                break;
        }

        EventBus.getDefault().post(mOTAState, "EVENT_ON_OTA_STATE_CHANGE");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "GAIA_UPDATE_PROGRESS_CHANGE")
    private void onGaiaUpdateProgressChange(UpgradeProgress upgradeProgress) {
        Log.w("test123", "onGaiaUpdateProgressChange " + upgradeProgress.toString());
        // Events without a type, or events that arrive before startUpdate created mOTAState, are
        // ignored.
        if (upgradeProgress.getType() == null || mOTAState == null) return;
        switch (upgradeProgress.getType()) {
            case UPLOAD_PROGRESS:
            case STATE:
                UpgradeState stateOTA = upgradeProgress.getState();
                // The value is set to 0 for INITIALISATION, REBOOT and RECONNECTING, to 100 for
                // other non-upload states, and to the upload percentage during UPLOAD. It is
                // stored only in the UPLOAD case, so a percentage of 100 never reaches mOTAState.
                double progress = 0;
                if (stateOTA == UpgradeState.UPLOAD) {
                    progress = upgradeProgress.getUploadProgress();
                } else if (stateOTA == UpgradeState.INITIALISATION || stateOTA == UpgradeState.REBOOT || stateOTA == UpgradeState.RECONNECTING) {
                    progress = 0;
                } else {
                    progress = 100;
                }

                // Only UPLOAD, VERIFICATION and REBOOT change the state string. Other states post
                // the object with the string it last held; for example, RECONNECTING after REBOOT
                // posts REBOOT again.
                if (stateOTA == UpgradeState.UPLOAD) {
                    mOTAState.setState("STATE_PROGRESS");
                    mOTAState.setProgress(progress);
                } else if (stateOTA == UpgradeState.VERIFICATION) {
                    mOTAState.setState("VERIFICATION");
                } else if (stateOTA == UpgradeState.REBOOT) {
                    mOTAState.setState("REBOOT");
                }

                EventBus.getDefault().post(mOTAState, "EVENT_ON_OTA_STATE_CHANGE");

                break;
            case CONFIRMATION:
                // Hands the confirmation type and options to the upgrade model. This does nothing
                // if no update was ever started through startUpdate.
                if (gaiaUpgrade != null) {
                    gaiaUpgrade.showConfirmation(upgradeProgress.getConfirmation(), upgradeProgress.getOptions());
                }
                break;
            case END:
                onGaiaUpdateSuccess(upgradeProgress);
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "GAIA_UPDATE_FAIL")
    private void onGaiaUpdateFail(UpgradeFail upgradeFail) {
        // Sets FAIL without a message, and the details in UpgradeFail are not used.
        if (mOTAState == null) return;
        mOTAState.setState("FAIL");
        EventBus.getDefault().post(mOTAState, "EVENT_ON_OTA_STATE_CHANGE");

    }

    @Subscriber(tag = "GAIA_GET_DEVICE_LEFT_BATTERY")
    private void onGetLeftBattery(int lBattery) {
        // The stored values feed the low-battery check in startUpdate. Each side posts its own
        // event, so one getDevBattery call can produce two EVENT_GET_DEVICE_BATTERY posts.
        getDevInfo().setLeftBattery(lBattery);
        EventBus.getDefault().post("", "EVENT_GET_DEVICE_BATTERY");
    }

    @Subscriber(tag = "GAIA_GET_DEVICE_RIGHT_BATTERY")
    private void onGetRightBattery(int rBattery) {
        getDevInfo().setRightBattery(rBattery);
        EventBus.getDefault().post("", "EVENT_GET_DEVICE_BATTERY");
    }

    @Subscriber(tag = "GAIA_GET_DEVICE_GAME_MODE")
    private void onGetGameMode(int mode) {
        getDevInfo().setGameMode(mode);
        EventBus.getDefault().post("", "EVENT_GET_DEVICE_GAMEMODE");
    }

    @Subscriber(tag = "GAIA_GET_DEVICE_ANC_MODE")
    private void onGetAncMode(int mode) {
        getDevInfo().setAncMode(mode);
        EventBus.getDefault().post("", "EVENT_GET_DEVICE_ANCMODE");
    }

    @Subscriber(tag = "GAIA_GET_DEVICE_COMMANDS_030B_RESULT")
    private void onGetCustomKey(byte[] datas) {
        // The array is read as two-byte pairs and only the second byte of each pair is kept. Pairs
        // alternate left and right for single, double, triple, long and special long presses. A
        // short array fills the missing entries with zero, so a six-byte array sets single and
        // double for both sides and zeros the rest.
        byte leftSingleClick = datas.length >= 2 ? datas[1] : 0x00;
        byte rightSingleClick = datas.length >= 4 ? datas[3] : 0x00;
        byte leftDoubleClick = datas.length >= 6 ? datas[5] : 0x00;
        byte rightDoubleClick = datas.length >= 8 ? datas[7] : 0x00;
        byte leftTripleClick = datas.length >= 10 ? datas[9] : 0x00;
        byte rightTripleClick = datas.length >= 12 ? datas[11] : 0x00;
        byte leftLongClick = datas.length >= 14 ? datas[13] : 0x00;
        byte rightLongClick = datas.length >= 16 ? datas[15] : 0x00;
        byte leftSpecialLongClick = datas.length >= 18 ? datas[17] : 0x00;
        byte rightSpecialLongClick = datas.length >= 20 ? datas[19] : 0x00;
        getDevInfo().setLeftSingleClick(leftSingleClick);
        getDevInfo().setRightSingleClick(rightSingleClick);
        getDevInfo().setLeftDoubleClick(leftDoubleClick);
        getDevInfo().setRightDoubleClick(rightDoubleClick);
        getDevInfo().setLeftTripleClick(leftTripleClick);
        getDevInfo().setRightTripleClick(rightTripleClick);
        getDevInfo().setLeftLongClick(leftLongClick);
        getDevInfo().setRightLongClick(rightLongClick);
        getDevInfo().setLeftSpecialLongClick(leftSpecialLongClick);
        getDevInfo().setRightSpecialLongClick(rightSpecialLongClick);
        // Posted once after all ten fields are written, so listeners never see a half-updated key
        // table from this call.
        EventBus.getDefault().post("", "EVENT_GET_MASTER_EAR");
    }

}
