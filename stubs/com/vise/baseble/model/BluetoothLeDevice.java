/*
 * Stand-in for ViseBle's BluetoothLeDevice (com.vise.baseble, not served): one scanned device with the
 * AD records of its advertisement.
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

import com.vise.baseble.model.adrecord.AdRecordStore;

public class BluetoothLeDevice {
    private final BluetoothDevice device;
    private final AdRecordStore adRecordStore;

    public BluetoothLeDevice(BluetoothDevice device, byte[] scanRecord) {
        this.device = device;
        this.adRecordStore = scanRecord == null ? null : AdRecordStore.parse(scanRecord);
    }

    public String getAddress() {
        return device.getAddress();
    }

    /** The parsed advertisement, or null when the result came without a scan record. */
    public AdRecordStore getAdRecordStore() {
        return adRecordStore;
    }
}
