/*
 * Stand-in for ViseBle's BluetoothLeDevice (com.vise.baseble, not served): one scanned device's
 * advertisement, as its AD records.
 */
package com.vise.baseble.model;

import com.vise.baseble.model.adrecord.AdRecordStore;

public class BluetoothLeDevice {
    private final AdRecordStore adRecordStore;

    public BluetoothLeDevice(byte[] scanRecord) {
        this.adRecordStore = scanRecord == null ? null : AdRecordStore.parse(scanRecord);
    }

    /** The parsed advertisement, or null when the result came without a scan record. */
    public AdRecordStore getAdRecordStore() {
        return adRecordStore;
    }
}
