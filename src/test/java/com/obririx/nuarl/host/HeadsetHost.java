/*
 * The host's part for tests and the start example: Bluetooth on with the scan and connect permissions
 * granted, and a bonded, connected headset (name, MAC, serial port UUID) whose RFCOMM sockets reach a
 * SimulatedHeadset (HostBluetoothDevice and HostBluetoothSocket, registered for every test in
 * robolectric.properties); the headset can also serve the hearing SDK and be connected through the
 * hearing layer. Tests call reset() after each test and wait for the app's threads and main looper
 * with runUntil.
 */
package com.obririx.nuarl.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.os.ParcelUuid;

import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.TelvaZaController;
import com.telvaza.aspen.Aspen;
import com.telvaza.aspen.AspenManager;
import com.telvaza.aspen.Audiogram;
import com.telvaza.aspen.DeviceService;
import com.telvaza.aspen.Gender;
import com.telvaza.aspen.ProfileData;
import com.telvaza.reference.bluetooth.BluetoothConnectionManager;
import com.telvaza.reference.processor.EqualizerProcessor;

import org.robolectric.RuntimeEnvironment;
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
    public static final ParcelUuid HEARING_UUID = ParcelUuid.fromString(AspenManager.DEFAULT_SUPPORTED_UUIDS);
    private static final Map<String, SimulatedHeadset> HEADSETS = new ConcurrentHashMap<>();

    private HeadsetHost() {
    }

    /**
     * Turns Bluetooth on and grants the scan and connect permissions.
     */
    public static BluetoothAdapter bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        return adapter;
    }

    /**
     * Bonds and connects a headset with this name and MAC and puts the simulated headset behind it.
     */
    public static BluetoothDevice install(String name, String mac, SimulatedHeadset headset) {
        BluetoothAdapter adapter = bluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setUuids(new ParcelUuid[]{SPP_UUID});
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setConnected(true);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        HEADSETS.put(mac, headset);
        return device;
    }

    /**
     * An x878 headset installed as above, connected through the hearing layer.
     */
    public static BluetoothDevice connectHearingLayer() {
        return connectHearingLayer(install(DeviceController.DEFAULT_NAME_X878, "00:11:22:33:44:55",
                new SimulatedHeadset("X878", "X878_v0.2.0")));
    }

    /**
     * Gives the headset the hearing SDK's service too and connects it as the x878 screen does
     * (TelvaZaController), until the equalizer has taken the headset's state.
     */
    public static BluetoothDevice connectHearingLayer(BluetoothDevice device) {
        shadowOf(device).setUuids(new ParcelUuid[]{SPP_UUID, HEARING_UUID});
        TelvaZaController.getInstance().connectToDevice(device);
        runUntil(() -> BluetoothConnectionManager.getInstance().isConnected()
                && EqualizerProcessor.Companion.getInstance().getConfigComparator().getValue() != null);
        return device;
    }

    /**
     * Another phone leaves on the headset a profile that this phone's store lacks; the headset
     * offers it when the hearing layer connects next.
     */
    public static ProfileData profileFromAnotherPhone(String mac, String name) {
        DeviceService otherPhone = Aspen.getManager().createDeviceService(mac);
        otherPhone.connect();
        float[] db = {50f, 50f, 50f};
        ProfileData foreign = Aspen.getManager().getProfileService().createProfile(name, Gender.MAN,
                new Audiogram(db, db, new int[]{500, 1000, 4000}));
        otherPhone.getProfileCapability().setRemoteProfile(foreign.getId());
        Aspen.getManager().getProfileService().removeProfile(foreign.getId());
        otherPhone.disconnect();
        return foreign;
    }

    static SimulatedHeadset headsetAt(String mac) {
        return HEADSETS.get(mac);
    }

    /**
     * Closes the hearing layer's link, drops every link of the installed headsets and forgets them.
     */
    public static void reset() {
        BluetoothConnectionManager.getInstance().disconnectDevice();
        for (SimulatedHeadset headset : HEADSETS.values()) {
            headset.dropLinks();
        }
        HEADSETS.clear();
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, while the app's threads go on, until the
     * condition holds; fails after 60 s of wall-clock time (slow machines).
     */
    public static void runUntil(BooleanSupplier condition) {
        runUntil(Duration.ofMillis(50), condition);
    }

    /** As above, the clock moving by step at a time: with zero, nothing delayed comes due. */
    public static void runUntil(Duration step, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
