/*
 * RFCOMM client on the serial port profile: connect opens a socket to a device by its MAC address on
 * a thread of its own, which then reads and hands every chunk it receives to onReceiveBytes; send
 * writes and reports onSendBytes on the caller's thread. The other callbacks run on the link's
 * thread, except onConnectFailed for an address the adapter cannot reach at all, which comes on the
 * caller's. One link at a time: connect drops an earlier link, and disConnect or onDestroy close it.
 */
package com.obririx.nuarl.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.jalnefen.tool_base.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

public class SPPUtils {

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface OnBluetoothAction {
        void onFoundDevice(BluetoothDevice device);

        void onFinishFoundDevice();

        void onSendBytes(byte[] data);

        void onReceiveBytes(byte[] data);

        void onConnectSuccess(BluetoothDevice device);

        void onConnectFailed(String address);
    }

    private final Context mContext;
    private volatile OnBluetoothAction mAction;
    private volatile BluetoothSocket mSocket;

    public SPPUtils(Context context, OnBluetoothAction action) {
        mContext = context;
        mAction = action;
    }

    public Context getmContext() {
        return mContext;
    }

    public void connect(String mac) {
        disConnect();
        BluetoothAdapter adapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            failed(mac);
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SPPUtils.this.run(device);
            }
        }, "spp-" + mac).start();
    }

    private void run(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket = socket;
            socket.connect();
        } catch (IOException | SecurityException e) {
            LogUtil.w("SPPUtils connect " + device.getAddress() + " failed: " + e.getMessage());
            close(socket);
            failed(device.getAddress());
            return;
        }
        OnBluetoothAction action = mAction;
        if (action != null) {
            action.onConnectSuccess(device);
        }
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            int count;
            while ((count = in.read(buffer)) != -1) {
                action = mAction;
                if (action != null) {
                    action.onReceiveBytes(Arrays.copyOf(buffer, count));
                }
            }
        } catch (IOException e) {
            LogUtil.w("SPPUtils read ended: " + e.getMessage());
        }
        close(socket);
    }

    public void send(byte[] data) {
        BluetoothSocket socket = mSocket;
        if (socket == null || !socket.isConnected()) {
            LogUtil.w("SPPUtils not connected, send dropped");
            return;
        }
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
            OnBluetoothAction action = mAction;
            if (action != null) {
                action.onSendBytes(data);
            }
        } catch (IOException e) {
            LogUtil.w("SPPUtils send failed: " + e.getMessage());
            disConnect();
        }
    }

    public void disConnect() {
        BluetoothSocket socket = mSocket;
        mSocket = null;
        close(socket);
    }

    public void onDestroy() {
        disConnect();
        mAction = null;
    }

    private void failed(String address) {
        OnBluetoothAction action = mAction;
        if (action != null) {
            action.onConnectFailed(address);
        }
    }

    private static void close(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.w("SPPUtils close failed: " + e.getMessage());
            }
        }
    }
}
