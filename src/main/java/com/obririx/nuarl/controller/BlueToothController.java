/*
 * Tracks which bonded Bluetooth devices are connected and broadcasts the results as tagged
 * EventBus events. initBlueTooth reads the adapter, registers one static receiver whose callbacks
 * rescan through connectProfile or clear state, and then, with Bluetooth on, runs a first scan.
 * connectProfile fills the shared connectBluetoothDeviceList, at most once every five seconds.
 * A separate SPP path, connectBySppUtil, tries each connected device in turn on a single-thread
 * scheduler, asks it for a firmware version and lets DeviceController decide whether to accept it.
 * destroyBluetooth unregisters the receiver and closes the A2DP proxy.
 */
package com.obririx.nuarl.controller;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.lorvevel.libutils.Converter;
import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.util.SPPUtils;
import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;
import com.jalnefen.tool_base.page.receiver.BluetoothListenerReceiver;
import com.jalnefen.tool_base.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class BlueToothController {
    /**
     * Shared, public and static. connectProfile rebuilds it, the A2DP service listener replaces
     * its contents and restDevice empties it.
     */
    public static final ArrayList<BluetoothDevice> connectBluetoothDeviceList = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    private static BlueToothController instance = null;
    /**
     * Time of the last scan that got past the throttle. It starts at 0, so the first
     * connectProfile call always runs.
     */
    private long lastConnectTime;
    /**
     * Static, so repeated initBlueTooth calls register the receiver only once; destroyBluetooth
     * sets it to null so it can be registered again.
     */
    private static BluetoothListenerReceiver receiver;
    private BluetoothDevice curDevice;
    /**
     * Event tags, each posted with a Boolean payload: true for ON, DEV_CONNECT, DEV_FOUND and
     * DEV_NOT_FOUND, false for OFF and DEV_DISCONNECT, and the adapter's enabled state for ENABLE.
     */
    public static final String EVENT_BLUETOOTH_OFF = "EVENT_BLUETOOTH_OFF";
    public static final String EVENT_BLUETOOTH_ON = "EVENT_BLUETOOTH_ON";
    public static final String EVENT_BLUETOOTH_ENABLE = "EVENT_BLUETOOTH_ENABLE";
    public static final String EVENT_BLUETOOTH_DEV_CONNECT = "EVENT_BLUETOOTH_DEV_CONNECT";
    public static final String EVENT_BLUETOOTH_DEV_DISCONNECT = "EVENT_BLUETOOTH_DEV_DISCONNECT";
    public static final String EVENT_BLUETOOTH_DEV_FOUND = "EVENT_BLUETOOTH_DEV_FOUND";
    public static final String EVENT_BLUETOOTH_DEV_NOT_FOUND = "EVENT_BLUETOOTH_DEV_NOT_FOUND";

    private BlueToothController(){}

    public static BlueToothController getInstance() {
        if (instance == null) {
            instance = new BlueToothController();
        }
        return instance;
    }
    public void initBlueTooth(){
        BluetoothManager bluetoothManager = (BluetoothManager) BaseApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if(mBluetoothAdapter != null){
            // ENABLE is posted only when the device has a Bluetooth adapter.
            EventBus.getDefault().post(mBluetoothAdapter.isEnabled(), EVENT_BLUETOOTH_ENABLE);
        }
        if(receiver == null) {
            receiver = new BluetoothListenerReceiver();
            receiver.setListener(new BluetoothListenerReceiver.OnBluetoothListener() {
                @Override
                public void onBluetoothOn() {
                    connectProfile();
                    EventBus.getDefault().post(true, EVENT_BLUETOOTH_ON);
                    LogUtil.w("onBluetoothOn");
                }

                @Override
                public void onDeviceConnected() {
                    connectProfile();
                    LogUtil.w("onDeviceConnected");
                    EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_CONNECT);
                }

                @Override
                public void onDeviceDisconnected() {
                    EventBus.getDefault().post(false, EVENT_BLUETOOTH_DEV_DISCONNECT);
                    LogUtil.w("onDeviceDisconnected");
                }

                @Override
                public void onBluetoothOff() {
                    // The list is cleared before OFF is posted, so subscribers never see stale
                    // connected devices.
                    restDevice();
                    EventBus.getDefault().post(false, EVENT_BLUETOOTH_OFF);
                    LogUtil.w("onBluetoothOff");
                }
            });
            BaseApplication.getInstance().registerReceiver(receiver, makeBluetoothFilter());
        }
        // Runs on every initBlueTooth call with Bluetooth on (off, the receiver's onBluetoothOn
        // runs it), but is still subject to the five-second throttle.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) connectProfile();
    }

    private IntentFilter makeBluetoothFilter() {
        final IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        return bluetoothFilter;
    }

    public void connectProfile() {
        // For example, a scan at 10000 ms stores that time; a call at 13000 ms returns at once,
        // and one at 15000 ms scans again. The timestamp is updated even when the scan then finds
        // nothing.
        if (System.currentTimeMillis()-lastConnectTime<5000) {
            return;
        }
        lastConnectTime =System.currentTimeMillis();
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter.getBondedDevices().isEmpty()) {
            EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_NOT_FOUND);
            return;
        }
        // The list is emptied and refilled only from bonded devices that report themselves
        // connected, so nothing carries over from earlier scans.
        restDevice();
        for (BluetoothDevice device : btAdapter.getBondedDevices()) {
            if (!isBluetoothDeviceConnected(device))
                continue;
            connectBluetoothDeviceList.add(device);
            LogUtil.w("devList " + connectBluetoothDeviceList.size());
        }
        if (connectBluetoothDeviceList.size() > 0) {
            EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_FOUND);
        } else {
            EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_NOT_FOUND);
        }
    }
    public static boolean isBluetoothDeviceConnected(BluetoothDevice device) {
        boolean result = false;
        try {
            // isConnected is not public on BluetoothDevice, so it is reached by reflection. Any
            // exception, including a missing method, leaves the result false.
            Method method = BluetoothDevice.class.getDeclaredMethod("isConnected");
            method.setAccessible(true);
            result = (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isDestroy(){
        // True before initBlueTooth has run, when there is no adapter, and after destroyBluetooth
        // has closed the A2DP proxy. If no proxy was ever obtained, the adapter is kept and this
        // stays false.
        if(mBluetoothAdapter == null)
            return true;
        return  false;
    }
    public void destroyBluetooth(){
        if(receiver != null){
            BaseApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
        if(mBluetoothAdapter != null && mA2dpProfileProxy != null) {
            Log.e("---destroyBluetooth---", mBluetoothAdapter + "---" + mA2dpProfileProxy);
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mA2dpProfileProxy);
            mA2dpProfileProxy.finalize();
            mA2dpProfileProxy = null;
            mBluetoothAdapter = null;
        }
        restDevice();
    }


    private BluetoothA2dp mA2dpProfileProxy;
    /**
     * When A2DP connects, the shared list is replaced with the profile's connected devices and
     * FOUND is posted. If none are connected yet, a bonded-device scan is retried after 2000 ms
     * through a Handler bound to the calling thread's looper.
     */
    private BluetoothProfile.ServiceListener mServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
            if (profile == BluetoothProfile.A2DP) {
                mA2dpProfileProxy = (BluetoothA2dp)bluetoothProfile;
                if (mA2dpProfileProxy.getConnectedDevices() != null && !mA2dpProfileProxy.getConnectedDevices().isEmpty()) {
                    connectBluetoothDeviceList.clear();
                    connectBluetoothDeviceList.addAll(mA2dpProfileProxy.getConnectedDevices());
                    LogUtil.w("devList " + connectBluetoothDeviceList.size());
                    EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_FOUND);
                } else {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectProfile();
                        }
                    }, 2000L);
                }
            }
        }
        @Override
        public void onServiceDisconnected(int i) {
        }
    };
    private void restDevice() {
        LogUtil.e("restDevice");
        if (!connectBluetoothDeviceList.isEmpty()) {
            connectBluetoothDeviceList.clear();
        }
    }
    private SPPUtils sppUtils;
    /**
     * Devices still to be tried on the SPP path; each run of starTimerForConnect removes the first
     * one.
     */
    private List<BluetoothDevice> tempDevices = new ArrayList<>();
    private Timer tryConnectTimer = null;
    /**
     * How long each device gets to connect and reply before the next one is tried.
     */
    private static final long MAX_TRYING_TIME = 10000;
    private void initSppUtils(Context context) {
        // Created once, with the action callbacks below. onReceiveBytes sets it to null after a
        // device is accepted, so a later call builds a fresh one.
        if (sppUtils == null)
            sppUtils = new SPPUtils(context, initSppUtilAction());
    }

    public void connectBySppUtil(Context context) {
        initSppUtils(context);
        if (sppUtils == null)
            return;
        // The candidates are rebuilt from scratch on every call, in bonded-set order, keeping only
        // connected devices.
        tempDevices.clear();
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter.getBondedDevices().isEmpty()) {
            EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_NOT_FOUND);
            return;
        }
        for (BluetoothDevice device : btAdapter.getBondedDevices()) {
            if (!isBluetoothDeviceConnected(device))
                continue;
            tempDevices.add(device);
        }
        if (tempDevices.size() > 0) {
            // Try each connected device in turn, moving on after MAX_TRYING_TIME
            Runnable command = new Runnable() {
                @Override
                public void run() {
                    // The task reschedules itself every 10 s as long as another device was
                    // started. For example, three candidates are tried at 0, 10 and 20 s; at 30 s
                    // the list is empty, NOT_FOUND is posted and the chain stops. It also stops
                    // once sppUtils has been set to null.
                    if (starTimerForConnect())
                        scheduler.schedule(this, MAX_TRYING_TIME, TimeUnit.MILLISECONDS);
                }
            };
            scheduler.schedule(command, 0, TimeUnit.MILLISECONDS);
        } else {
            EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_NOT_FOUND);
        }
    }
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private boolean starTimerForConnect() {
        if (sppUtils == null)
            return false;
        // The previous attempt's link is dropped before the next device is connected.
        sppUtils.disConnect();
        if (tempDevices == null || tempDevices.size() <= 0) {
            EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_NOT_FOUND);
            return false;
        }
        BluetoothDevice device = tempDevices.remove(0);
        sppUtils.connect(device.getAddress());
        return true;
    }

    /**
     * Does nothing when no timer is set; clearing the field lets a new timer be created.
     */
    private void stopTryConnectTimer() {
        if (tryConnectTimer != null) {
            tryConnectTimer.cancel();
            tryConnectTimer.purge();
            tryConnectTimer = null;
        }
    }

    private SPPUtils.OnBluetoothAction initSppUtilAction() {
        return new SPPUtils.OnBluetoothAction() {
            @Override
            public void onFoundDevice(BluetoothDevice device) {

            }

            @Override
            public void onFinishFoundDevice() {

            }

            @Override
            public void onSendBytes(byte[] data) {

            }

            @Override
            public void onReceiveBytes(byte[] value) {
                // A reply that arrives after the helper has been released is ignored.
                if (sppUtils == null)
                    return;
                String str = BytesUtils.getString(value);
                Log.w("test123","spp onReceiveBytes "+str);
                // The reply is decoded to a string and checked together with curDevice, the device
                // that connected last. If it is accepted, the SPP link is closed and released,
                // which also ends the retry chain; otherwise NOT_FOUND is posted and the chain
                // carries on.
                if (DeviceController.getInstance().checkDeviceByFirmwareVer(sppUtils.getmContext(), str, curDevice)) {
                    sppUtils.disConnect();
                    sppUtils.onDestroy();
                    sppUtils = null;
                } else {
                    EventBus.getDefault().post(true, EVENT_BLUETOOTH_DEV_NOT_FOUND);
                }

            }

            @Override
            public void onConnectSuccess(BluetoothDevice device) {
                Log.w("test123","Spp util onConnectSuccess");
                // Kept so that the firmware reply can be checked against the device it came from.
                curDevice = device;
                sendGetFwVersionCmd();
            }

            @Override
            public void onConnectFailed(String address) {

            }
        };
    }
    private void sendGetFwVersionCmd() {
        if (sppUtils != null)
            sppUtils.send(Converter.hexStringToByteArray("ff040000000a0309"));
    }
}
