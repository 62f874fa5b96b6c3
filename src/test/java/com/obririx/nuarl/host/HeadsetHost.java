/*
 * The host's part for tests and the start example: Bluetooth on with the scan and connect permissions
 * granted, and a bonded, connected headset (name, MAC, serial port UUID) whose RFCOMM sockets reach a
 * SimulatedHeadset. Tests that use it take @Config(shadows = {HostBluetoothDevice.class,
 * HostBluetoothSocket.class}), call reset() after each test, and wait for the app's threads and main
 * looper with runUntil.
 */
package com.obririx.nuarl.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.os.ParcelUuid;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import simulated.headset.SimulatedHeadset;

public final class HeadsetHost {

    public static final ParcelUuid SPP_UUID = ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Map<String, SimulatedHeadset> HEADSETS = new ConcurrentHashMap<>();

    private HeadsetHost() {
    }

    /**
     * Bonds and connects a headset with this name and MAC and puts the simulated headset behind it.
     */
    public static BluetoothDevice install(String name, String mac, SimulatedHeadset headset) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        shadowAdapter.setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setUuids(new ParcelUuid[]{SPP_UUID});
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setConnected(true);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);
        HEADSETS.put(mac, headset);
        return device;
    }

    static SimulatedHeadset headsetAt(String mac) {
        return HEADSETS.get(mac);
    }

    /**
     * Drops every link of the installed headsets and forgets them.
     */
    public static void reset() {
        for (SimulatedHeadset headset : HEADSETS.values()) {
            headset.dropLinks();
        }
        HEADSETS.clear();
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, while the app's threads go on, until the
     * condition holds; fails after 20 s.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
