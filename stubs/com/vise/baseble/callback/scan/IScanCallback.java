/*
 * Stand-in for ViseBle (com.vise.baseble, not served): what a scan reports.
 */
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public interface IScanCallback {
    /** Each advertisement received while scanning. */
    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /** The scan ended without a timeout or a stop from the app (the scanner failed or is missing). */
    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    /** The configured scan timeout elapsed; the scan is stopped. */
    void onScanTimeout();
}
