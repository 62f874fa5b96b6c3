/*
 * Stand-in for ViseBle (com.vise.baseble, not served): the entry point, reduced to the BLE scan the app
 * runs, on Android's own BluetoothLeScanner.
 */
package com.vise.baseble;

import android.content.Context;

import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.BleConfig;

public class ViseBle {
    private static volatile ViseBle sInstance;
    private Context mContext;

    public static BleConfig config() {
        return BleConfig.getInstance();
    }

    public static ViseBle getInstance() {
        if (sInstance == null) {
            synchronized (ViseBle.class) {
                if (sInstance == null) {
                    sInstance = new ViseBle();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
    }

    /** Scans until {@link #stopScan} or the configured scan timeout; results go to the callback. */
    public void startScan(ScanCallback scanCallback) {
        if (scanCallback == null) {
            throw new IllegalArgumentException("this ScanCallback is Null!");
        }
        if (mContext == null) {
            throw new IllegalStateException("ViseBle.init(Context) was not called");
        }
        scanCallback.start(mContext, BleConfig.getInstance().getScanTimeout());
    }

    public void stopScan(ScanCallback scanCallback) {
        if (scanCallback == null) {
            throw new IllegalArgumentException("this ScanCallback is Null!");
        }
        scanCallback.stop();
    }
}
