/*
 * The x47 headset's controller, on the Lorvevel chip SDK. lorvevelInit makes the SDK's link once,
 * starConnect opens it to the headset, getSingleFwVersion asks for the firmware version and
 * disConnect closes the link. Results go out on EventBus: ON_LORVEVEL1562_CONNECT_STATE_CHANGE with
 * "ON_LORVEVEL_CONNECTED" or "ON_LORVEVEL_DISCONNECTED" (also when the link cannot be opened), and
 * ON_LORVEVEL1562_GET_FIRMWARE_INFO_RESULT with the version text. No firmware update runs on this
 * path, so mIsFotaRunning stays false.
 */
package com.obririx.nuarl.controller;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jalnefen.tool_base.util.LogUtil;
import com.lorvevel.libbase.LorvevelLink;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import org.simple.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Lorvevel1565Controller {

    public static final String ON_LORVEVEL1562_CONNECT_STATE_CHANGE = "ON_LORVEVEL1562_CONNECT_STATE_CHANGE";
    public static final String ON_LORVEVEL1562_GET_FIRMWARE_INFO_RESULT = "ON_LORVEVEL1562_GET_FIRMWARE_INFO_RESULT";

    public static boolean mIsFotaRunning = false;

    private static Lorvevel1565Controller instance;

    public String curVersion = "";

    private LorvevelLink mLink;
    private float mLeftBattery = -1;
    private float mRightBattery = -1;

    private Lorvevel1565Controller() {
    }

    public static synchronized Lorvevel1565Controller getInstance() {
        if (instance == null) {
            instance = new Lorvevel1565Controller();
        }
        return instance;
    }

    public void lorvevelInit(Context context) {
        if (mLink != null) {
            return;
        }
        mLink = new LorvevelLink(new LorvevelLink.Listener() {
            @Override
            public void onConnected(BluetoothDevice device) {
                EventBus.getDefault().post("ON_LORVEVEL_CONNECTED", ON_LORVEVEL1562_CONNECT_STATE_CHANGE);
            }

            @Override
            public void onConnectFailed(BluetoothDevice device) {
                EventBus.getDefault().post("ON_LORVEVEL_DISCONNECTED", ON_LORVEVEL1562_CONNECT_STATE_CHANGE);
            }

            @Override
            public void onDisconnected(BluetoothDevice device) {
                EventBus.getDefault().post("ON_LORVEVEL_DISCONNECTED", ON_LORVEVEL1562_CONNECT_STATE_CHANGE);
            }

            @Override
            public void onRaceResponse(RacePacket packet) {
                byte[] payload = packet.getPayload();
                if (packet.getRaceId() != RacePacket.RACE_GET_FW_VERSION || payload.length < 1) {
                    return;
                }
                if (payload[0] != 0) {
                    LogUtil.w("Lorvevel firmware version refused, status " + payload[0]);
                    return;
                }
                String version = new String(Arrays.copyOfRange(payload, 1, payload.length), StandardCharsets.UTF_8);
                EventBus.getDefault().post(version, ON_LORVEVEL1562_GET_FIRMWARE_INFO_RESULT);
            }
        });
    }

    public void starConnect(BluetoothDevice device) {
        if (mLink != null && device != null) {
            mLink.connect(device);
        }
    }

    public void disConnect() {
        if (mLink != null) {
            mLink.disconnect();
        }
    }

    public void getSingleFwVersion() {
        if (mLink == null || !mLink.send(new RacePacket(RacePacket.TYPE_CMD, RacePacket.RACE_GET_FW_VERSION))) {
            LogUtil.w("Lorvevel not connected, firmware version not asked");
        }
    }

    public void setLeftBattery(float leftBattery) {
        mLeftBattery = leftBattery;
    }

    public void setRightBattery(float rightBattery) {
        mRightBattery = rightBattery;
    }
}
