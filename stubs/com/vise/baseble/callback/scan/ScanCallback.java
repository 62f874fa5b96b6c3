/*
 * Stand-in for ViseBle's ScanCallback (com.vise.baseble, not served): runs one BLE scan on Android's
 * BluetoothLeScanner, wraps each result as a BluetoothLeDevice and stops the scan after the timeout.
 * A stop asked for by the app reports nothing.
 */
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public class ScanCallback {
    private final IScanCallback scanCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private boolean isScanning;

    private final android.bluetooth.le.ScanCallback leCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            finish();
        }
    };

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScanning) {
                stopScanner();
                scanCallback.onScanTimeout();
            }
        }
    };

    public ScanCallback(IScanCallback scanCallback) {
        if (scanCallback == null) {
            throw new NullPointerException("this scanCallback is null!");
        }
        this.scanCallback = scanCallback;
    }

    /** Starts a scan (a running one is restarted); {@code timeoutMillis} of 0 or less never times out. */
    public synchronized void start(Context context, int timeoutMillis) {
        stop();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            // Each store handed to onScanFinish is new and empty in this stub, while ViseBle's own
            // ScanCallback fills its store with the devices it has found.
            scanCallback.onScanFinish(new BluetoothLeDeviceStore());
            return;
        }
        isScanning = true;
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        try {
            scanner.startScan(leCallback);
        } catch (SecurityException e) {
            finish();
        }
    }

    public synchronized void stop() {
        if (isScanning) {
            stopScanner();
        }
    }

    private void onResult(ScanResult result) {
        BluetoothLeDevice device;
        synchronized (this) {
            if (!isScanning || result == null) {
                return;
            }
            // Only the raw scan record bytes are kept, whereas ViseBle builds its
            // BluetoothLeDevice from the BluetoothDevice, RSSI, scan record and timestamp.
            device = new BluetoothLeDevice(result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
        }
        scanCallback.onDeviceFound(device);
    }

    private void finish() {
        synchronized (this) {
            if (!isScanning) {
                return;
            }
            stopScanner();
        }
        scanCallback.onScanFinish(new BluetoothLeDeviceStore());
    }

    private synchronized void stopScanner() {
        isScanning = false;
        handler.removeCallbacks(timeoutRunnable);
        try {
            scanner.stopScan(leCallback);
        } catch (RuntimeException e) {
            // Bluetooth was switched off meanwhile: the platform has ended the scan already.
        }
    }
}
