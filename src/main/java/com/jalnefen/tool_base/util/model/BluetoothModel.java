/*
 * The phone's Bluetooth for a screen: whether it is on, and the A2DP profile service, connected once
 * Bluetooth is set up and the permissions are granted; the listener hears when it is connected.
 */
package com.jalnefen.tool_base.util.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

public class BluetoothModel {
    private final Context context;
    private BluetoothAdapter adapter;
    private BluetoothProfile a2dpProxy;
    private boolean hasPermission;
    private boolean isConnecting;
    private OnServiceConnectListener listener;

    public BluetoothModel(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public void setOnServiceConnectListener(OnServiceConnectListener listener) {
        this.listener = listener;
    }

    public void initBlueTooth() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        connectService();
    }

    public boolean isBluetoothEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        connectService();
    }

    private void connectService() {
        if (!hasPermission || !isBluetoothEnable() || a2dpProxy != null || isConnecting) {
            return;
        }
        isConnecting = adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                isConnecting = false;
                a2dpProxy = proxy;
                if (listener != null) {
                    listener.afterServiceConnected();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                a2dpProxy = null;
            }
        }, BluetoothProfile.A2DP);
    }

    public interface OnServiceConnectListener {
        void afterServiceConnected();
    }
}
