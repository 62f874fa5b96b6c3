/*
 * Stand-in for ViseBle's BluetoothLeDeviceStore (com.vise.baseble, not served): what a finished scan
 * hands its callback. The app reads nothing from it, so it holds nothing.
 */
package com.vise.baseble.model;

public class BluetoothLeDeviceStore {
}
