/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the
 * firmware upgrade over the GAIA link, run on the main thread. Each step is a vendor command that the
 * headset acknowledges with status 0 before the next goes out:
 *   UPGRADE_START  (image size, CRC-32; 4 bytes each, big-endian)  → INITIALISATION
 *   UPGRADE_DATA   (offset on 4 bytes, then up to CHUNK_SIZE bytes) → UPLOAD, one per chunk
 *   UPGRADE_VERIFY                                                  → VERIFICATION, then the
 *                                                                     TRANSFER_COMPLETE confirmation
 *   UPGRADE_REBOOT  the headset restarts on the new image           → REBOOT, then RECONNECTING
 *   UPGRADE_COMMIT  after the COMMIT confirmation                   → end COMPLETE
 *   UPGRADE_ABORT   on abort or failure; the headset drops the upload or goes back to its old image.
 */
package com.qualcomm.qti.gaiaclient.core.upgrade;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

public class UpgradeManager {

    public static final int UPGRADE_START = 0x0640;
    public static final int UPGRADE_DATA = 0x0641;
    public static final int UPGRADE_VERIFY = 0x0642;
    public static final int UPGRADE_REBOOT = 0x0643;
    public static final int UPGRADE_COMMIT = 0x0644;
    public static final int UPGRADE_ABORT = 0x0645;

    public static final int CHUNK_SIZE = 200;
    private static final long RECONNECT_DELAY_MS = 1000;
    private static final int RECONNECT_ATTEMPTS = 3;
    private static final String TAG = "UpgradeManager";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReconnect = this::reconnect;
    /** Null while no upgrade runs. */
    private UpgradeState mState;
    private byte[] mImage;
    private int mSent;
    private int mReconnectAttempts;
    private BluetoothDevice mDevice;

    public void startUpgrade(Context context, Uri uri) {
        if (mState != null) {
            Log.w(TAG, "an upgrade is already running");
            return;
        }
        GaiaManager manager = GaiaClientService.getGaiaManager();
        if (manager == null || !manager.isConnected()) {
            GaiaClientService.getPublicationManager().publishUpgradeError(UpgradeFail.NOT_CONNECTED);
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            mImage = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read " + uri + ": " + e.getMessage());
            mImage = null;
        }
        if (mImage == null || mImage.length == 0) {
            GaiaClientService.getPublicationManager().publishUpgradeError(UpgradeFail.FILE_ERROR);
            return;
        }
        mDevice = manager.getDevice();
        mSent = 0;
        setState(UpgradeState.INITIALISATION);
        CRC32 crc = new CRC32();
        crc.update(mImage);
        send(UPGRADE_START, ByteBuffer.allocate(8).putInt(mImage.length).putInt((int) crc.getValue()).array());
    }

    public void confirm(UpgradeConfirmation confirmation, ConfirmationOptions option) {
        if (mState == null) {
            return;
        }
        if (option == ConfirmationOptions.ABORT) {
            abort();
        } else if (confirmation == UpgradeConfirmation.TRANSFER_COMPLETE) {
            setState(UpgradeState.REBOOT);
            send(UPGRADE_REBOOT, new byte[0]);
        } else {
            send(UPGRADE_COMMIT, new byte[0]);
        }
    }

    public void abort() {
        if (mState == null) {
            return;
        }
        stop();
        publish(UpgradeProgress.end(UpgradeProgress.UpgradeEndType.ABORTED));
    }

    public void onPacket(V1V2Packet packet) {
        int command = packet.getCommand();
        if (mState == null || !packet.isAcknowledgement() || command < UPGRADE_START || command >= UPGRADE_ABORT) {
            return;
        }
        if (packet.getStatus() != 0) {
            fail(command == UPGRADE_VERIFY ? UpgradeFail.VERIFICATION_FAILED : UpgradeFail.DEVICE_ERROR);
            return;
        }
        switch (command) {
            case UPGRADE_START:
                setState(UpgradeState.UPLOAD);
                sendChunk();
                break;
            case UPGRADE_DATA:
                publish(UpgradeProgress.upload(mSent * 100.0 / mImage.length));
                if (mSent < mImage.length) {
                    sendChunk();
                } else {
                    setState(UpgradeState.VERIFICATION);
                    send(UPGRADE_VERIFY, new byte[0]);
                }
                break;
            case UPGRADE_VERIFY:
                publish(UpgradeProgress.confirmation(mState, UpgradeConfirmation.TRANSFER_COMPLETE,
                        ConfirmationOptions.CONFIRM, ConfirmationOptions.ABORT));
                break;
            case UPGRADE_COMMIT:
                mState = null;
                mImage = null;
                publish(UpgradeProgress.end(UpgradeProgress.UpgradeEndType.COMPLETE));
                break;
            default:
                // UPGRADE_REBOOT: the headset drops the link as it restarts.
                break;
        }
    }

    public void onConnectionStateChanged(BluetoothDevice device, ConnectionState state) {
        if (mState == null) {
            return;
        }
        if (state == ConnectionState.CONNECTED && mState == UpgradeState.RECONNECTING) {
            publish(UpgradeProgress.confirmation(mState, UpgradeConfirmation.COMMIT,
                    ConfirmationOptions.CONFIRM, ConfirmationOptions.ABORT));
        } else if (state == ConnectionState.DISCONNECTED) {
            if (mState == UpgradeState.REBOOT) {
                mReconnectAttempts = 0;
                setState(UpgradeState.RECONNECTING);
                mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
            } else if (mState == UpgradeState.RECONNECTING && ++mReconnectAttempts < RECONNECT_ATTEMPTS) {
                mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
            } else {
                fail(mState == UpgradeState.RECONNECTING ? UpgradeFail.RECONNECTION_FAILED : UpgradeFail.NOT_CONNECTED);
            }
        }
    }

    private void reconnect() {
        GaiaManager manager = GaiaClientService.getGaiaManager();
        if (manager == null || !manager.getDevice().getAddress().equals(mDevice.getAddress())) {
            fail(UpgradeFail.RECONNECTION_FAILED);
        } else {
            manager.connect();
        }
    }

    private void sendChunk() {
        int length = Math.min(CHUNK_SIZE, mImage.length - mSent);
        ByteBuffer payload = ByteBuffer.allocate(4 + length).putInt(mSent).put(mImage, mSent, length);
        mSent += length;
        send(UPGRADE_DATA, payload.array());
    }

    private void fail(UpgradeFail reason) {
        stop();
        GaiaClientService.getPublicationManager().publishUpgradeError(reason);
    }

    private void stop() {
        mHandler.removeCallbacks(mReconnect);
        send(UPGRADE_ABORT, new byte[0]);
        mState = null;
        mImage = null;
    }

    private void setState(UpgradeState state) {
        mState = state;
        publish(UpgradeProgress.state(state));
    }

    private void send(int command, byte[] payload) {
        GaiaManager manager = GaiaClientService.getGaiaManager();
        if (manager != null) {
            manager.getSender().send(command, payload);
        }
    }

    private void publish(UpgradeProgress progress) {
        GaiaClientService.getPublicationManager().publishUpgradeProgress(progress);
    }
}
