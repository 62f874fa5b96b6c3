/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the GAIA
 * link to one headset. What the link reports (state changes and received frames) is handed to the
 * main thread, in order, and there, while this is the library's current link, to the pending
 * requests, the upgrade and the publications.
 */
package com.qualcomm.qti.gaiaclient.core.gaia;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.RfcommClient;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSenderWrapper;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2PacketFactory;

public class GaiaManager {

    private final RfcommClient mClient;
    private final GaiaSenderWrapper mSender;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public GaiaManager(BluetoothDevice device) {
        mClient = new RfcommClient(device, new RfcommClient.Listener() {
            @Override
            public void onStateChanged(ConnectionState state) {
                mMainHandler.post(() -> {
                    if (GaiaClientService.getGaiaManager() != GaiaManager.this) {
                        return;
                    }
                    GaiaClientService.getUpgradeManager().onConnectionStateChanged(device, state);
                    GaiaClientService.getPublicationManager().publishConnectionState(device, state);
                });
            }

            @Override
            public void onFrame(byte[] frame) {
                mMainHandler.post(() -> {
                    if (GaiaClientService.getGaiaManager() == GaiaManager.this) {
                        onReceived(frame);
                    }
                });
            }
        });
        mSender = new GaiaSenderWrapper(mClient);
    }

    public GaiaSenderWrapper getSender() {
        return mSender;
    }

    public BluetoothDevice getDevice() {
        return mClient.getDevice();
    }

    public boolean isConnected() {
        return mClient.getState() == ConnectionState.CONNECTED;
    }

    /**
     * Opens the link; on a link already open it reports CONNECTED again.
     */
    public void connect() {
        if (isConnected()) {
            mMainHandler.post(() -> GaiaClientService.getPublicationManager()
                    .publishConnectionState(getDevice(), ConnectionState.CONNECTED));
        } else {
            mClient.connect();
        }
    }

    public void disconnect() {
        mClient.disconnect();
    }

    private void onReceived(byte[] frame) {
        V1V2Packet packet = V1V2PacketFactory.buildPacket(frame);
        if (packet != null) {
            GaiaClientService.getRequestManager().onPacket(packet);
            GaiaClientService.getUpgradeManager().onPacket(packet);
        }
        GaiaClientService.getPublicationManager().publishBytes(frame);
    }
}
