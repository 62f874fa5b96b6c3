/*
 * The helper module's GAIA tool, static: opens and closes the GAIA link of the Qualcomm client to a
 * headset by its MAC address, sends the named queries and settings of the vendor command set, and
 * turns what the link reports into the GAIA_* EventBus tags: the connection state, the firmware
 * version (String), the battery per earbud, game mode and ANC mode (Integer), the custom-key table
 * (the 20 bytes after the status byte of the 0x030B reply), and the upgrade's progress, end and
 * failure. init subscribes to the client's publications and release undoes it and closes the link.
 */
package com.jalnefen.tool_base.util.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.jalnefen.tool_base.util.LogUtil;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2PacketFactory;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.CustomCommands;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceInformationSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

import org.simple.eventbus.EventBus;

import java.util.Arrays;

public class GaiaOTATool {

    private static final ConnectionSubscriber CONNECTION_SUBSCRIBER = new ConnectionSubscriber() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, ConnectionState state) {
            EventBus.getDefault().post(state, "GAIA_CONNECTION_STATE_CHANGED");
        }
    };

    private static final DeviceInformationSubscriber INFORMATION_SUBSCRIBER = new DeviceInformationSubscriber() {
        @Override
        public void onInfo(DeviceInfo info, Object value) {
        }

        @Override
        public void publishByteData(byte[] frame) {
            V1V2Packet packet = V1V2PacketFactory.buildPacket(frame);
            // Only successful replies carry a value after their status byte.
            if (packet == null || packet.getStatus() != 0 || packet.getPayload().length < 2) {
                return;
            }
            byte[] payload = packet.getPayload();
            int value = payload[1] & 0xFF;
            switch (packet.getCommand()) {
                case CustomCommands.GET_FW_VERSION:
                    EventBus.getDefault().post(BytesUtils.getString(Arrays.copyOfRange(payload, 1, payload.length)),
                            "GAIA_GET_DEVICE_FW_VERSION");
                    break;
                case CustomCommands.GET_LEFT_BATTERY:
                    EventBus.getDefault().post(value, "GAIA_GET_DEVICE_LEFT_BATTERY");
                    break;
                case CustomCommands.GET_RIGHT_BATTERY:
                    EventBus.getDefault().post(value, "GAIA_GET_DEVICE_RIGHT_BATTERY");
                    break;
                case CustomCommands.EarFun_GET_GAME_MODE:
                    EventBus.getDefault().post(value, "GAIA_GET_DEVICE_GAME_MODE");
                    break;
                case CustomCommands.GET_ANC_MODE:
                    EventBus.getDefault().post(value, "GAIA_GET_DEVICE_ANC_MODE");
                    break;
                case CustomCommands.GET_CUSTOM_KEY:
                    EventBus.getDefault().post(Arrays.copyOfRange(payload, 1, payload.length),
                            "GAIA_GET_DEVICE_COMMANDS_030B_RESULT");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(DeviceInfo info, Reason reason) {
            LogUtil.w("GaiaOTATool " + info + " failed: " + reason);
        }
    };

    private static final UpgradeSubscriber UPGRADE_SUBSCRIBER = new UpgradeSubscriber() {
        @Override
        public void onProgress(UpgradeProgress progress) {
            EventBus.getDefault().post(progress, progress.getType() == UpgradeProgress.UpgradeInfoType.END
                    ? "GAIA_UPDATE_SUEECESS" : "GAIA_UPDATE_PROGRESS_CHANGE");
        }

        @Override
        public void onError(UpgradeFail fail) {
            EventBus.getDefault().post(fail, "GAIA_UPDATE_FAIL");
        }
    };

    public static void init(Context context) {
        PublicationManager publications = GaiaClientService.getPublicationManager();
        publications.subscribe(CONNECTION_SUBSCRIBER);
        publications.subscribe(INFORMATION_SUBSCRIBER);
        publications.subscribe(UPGRADE_SUBSCRIBER);
    }

    public static void connect(Context context, String mac) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            LogUtil.w("GaiaOTATool cannot connect to " + mac);
            return;
        }
        GaiaClientService.connect(adapter.getRemoteDevice(mac));
    }

    public static void disconnect(Context context) {
        GaiaClientService.disconnect();
    }

    /**
     * what: "GET_FW_VERSION", "GET_LEFT_BATTERY", "GET_RIGHT_BATTERY" or "GET_CUSTOM_KEY".
     */
    public static void getDeviceInfo(Context context, String what) {
        switch (what) {
            case "GET_FW_VERSION":
                send(CustomCommands.GET_FW_VERSION, new byte[0]);
                break;
            case "GET_LEFT_BATTERY":
                send(CustomCommands.GET_LEFT_BATTERY, new byte[0]);
                break;
            case "GET_RIGHT_BATTERY":
                send(CustomCommands.GET_RIGHT_BATTERY, new byte[0]);
                break;
            case "GET_CUSTOM_KEY":
                send(CustomCommands.GET_CUSTOM_KEY, new byte[0]);
                break;
            default:
                LogUtil.w("GaiaOTATool unknown query " + what);
                break;
        }
    }

    /**
     * what: "SET_CUSTOM_KEY" with {left press code, left function, right press code, right function}.
     */
    public static void setDeviceInfo(Context context, String what, byte[] value) {
        if ("SET_CUSTOM_KEY".equals(what)) {
            send(CustomCommands.SET_CUSTOM_KEY, value);
        } else {
            LogUtil.w("GaiaOTATool unknown setting " + what);
        }
    }

    public static void release(Context context) {
        PublicationManager publications = GaiaClientService.getPublicationManager();
        publications.unsubscribe(CONNECTION_SUBSCRIBER);
        publications.unsubscribe(INFORMATION_SUBSCRIBER);
        publications.unsubscribe(UPGRADE_SUBSCRIBER);
        GaiaClientService.disconnect();
    }

    private static void send(int command, byte[] payload) {
        GaiaManager manager = GaiaClientService.getGaiaManager();
        if (manager == null || !manager.getSender().send(command, payload)) {
            LogUtil.w("GaiaOTATool not connected, command " + Integer.toHexString(command) + " dropped");
        }
    }
}
