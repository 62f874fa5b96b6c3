/*
 * Stand-in for ViseBle's BluetoothLeDeviceStore (com.vise.baseble, not served): the devices one scan
 * has seen, the latest advertisement per address.
 */
package com.vise.baseble.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> deviceMap = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        if (device != null) {
            deviceMap.put(device.getAddress(), device);
        }
    }
}
