/*
 * Turns the Bluetooth broadcasts it is registered for into listener calls: adapter on/off, and a
 * remote device connecting or disconnecting (ACL link, or the adapter's connection state).
 */
package com.jalnefen.tool_base.page.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothListenerReceiver extends BroadcastReceiver {
    private OnBluetoothListener listener;

    public void setListener(OnBluetoothListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.onBluetoothOn();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothOff();
                }
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                listener.onDeviceConnected();
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                listener.onDeviceDisconnected();
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                if (connectionState == BluetoothAdapter.STATE_CONNECTED) {
                    listener.onDeviceConnected();
                } else if (connectionState == BluetoothAdapter.STATE_DISCONNECTED) {
                    listener.onDeviceDisconnected();
                }
                break;
            default:
                break;
        }
    }

    public interface OnBluetoothListener {
        void onBluetoothOn();

        void onDeviceConnected();

        void onDeviceDisconnected();

        void onBluetoothOff();
    }
}
