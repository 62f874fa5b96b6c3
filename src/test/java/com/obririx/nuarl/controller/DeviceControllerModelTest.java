package com.obririx.nuarl.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.obririx.nuarl.host.HeadsetHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * How DeviceController decides the model of the connected headset: saved choice, BLE advert, scan
 * timeout (the choice by name is part of the connection jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControllerModelTest {
    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    private final List<Boolean> scanTimeouts = new ArrayList<>();
    private final List<String> scanFinishes = new ArrayList<>();
    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice headset;
    private DeviceController controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = HeadsetHost.bluetoothOn();
        headset = adapter.getRemoteDevice(MAC);
        BlueToothController.connectBluetoothDeviceList.clear();
        controller = DeviceController.getInstance();
        controller.release();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.release();
        BlueToothController.connectBluetoothDeviceList.clear();
    }

    @Subscriber(tag = "EVENT_SCAN_TIMEOUT")
    private void onScanTimeout(boolean timeout) {
        scanTimeouts.add(timeout);
    }

    @Subscriber(tag = "EVENT_SCAN_FINISH")
    private void onScanFinish(String msg) {
        scanFinishes.add(msg);
    }

    private void connect(String name) {
        shadowOf(headset).setName(name);
        BlueToothController.connectBluetoothDeviceList.add(headset);
    }

    /** An advert: flags, then manufacturer data = company id, the MAC without colons, product id. */
    private void advertise(int pid0, int pid1) {
        byte[] bytes = {0x02, 0x01, 0x06, 0x0B, (byte) 0xFF, 0x0A, 0x00,
                (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, (byte) 0xFF, (byte) pid0, (byte) pid1};
        scanner().addScanResult(new ScanResult(headset, ScanRecord.parseFromBytes(bytes), -50, 0));
    }

    private ShadowBluetoothLeScanner scanner() {
        return shadowOf(adapter.getBluetoothLeScanner());
    }

    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertModel(String model, String scheme) {
        assertEquals(model, controller.curModel);
        assertEquals(scheme, controller.curScheme);
        assertEquals(headset, controller.curBlueDev);
    }

    @Test
    public void bleAdvertDecidesX878AndTheSavedChoiceBeatsTheNameNextTime() {
        connect("Headset");
        advertise(0x4d, 0x32);

        controller.startScanDev(app);

        assertModel(DeviceController.MODEL_X878, DeviceController.SCHEME_GAIA_5171);
        assertTrue(scanner().getActiveScans().isEmpty());
        assertEquals(1, scanFinishes.size());

        // Next start, the headset now named as the x88: the saved choice decides without a scan
        // (whose advert would finish at once).
        controller.release();
        shadowOf(headset).setName(DeviceController.DEFAULT_NAME_X88);
        controller.startScanDev(app);
        assertModel(DeviceController.MODEL_X878, DeviceController.SCHEME_GAIA_5171);
        assertEquals(1, scanFinishes.size());
        idle(1);
        assertEquals(2, scanFinishes.size());
        assertTrue(scanTimeouts.isEmpty());
    }

    @Test
    public void undecidedScanTimesOutToTheSppProbe() {
        // An advert of the X88 product id decides nothing: the scan runs to its 20 s timeout.
        connect("Headset");
        advertise(0x31, 0x31);
        controller.startScanDev(app);
        assertNull(controller.curModel);
        assertEquals(1, scanner().getActiveScans().size());
        idle(20);
        assertTrue(scanner().getActiveScans().isEmpty());
        assertEquals(1, scanTimeouts.size());

        // No connected device at all: the timeout comes after 3 s, to the same boolean subscriber.
        BlueToothController.connectBluetoothDeviceList.clear();
        controller.startScanDev(app);
        idle(3);
        assertEquals(2, scanTimeouts.size());
        assertTrue(scanFinishes.isEmpty());
    }
}
