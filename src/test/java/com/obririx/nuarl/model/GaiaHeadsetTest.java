package com.obririx.nuarl.model;

import static com.obririx.nuarl.host.HeadsetHost.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.obririx.nuarl.bean.CustomItem;
import com.obririx.nuarl.bean.DevInfoBean;
import com.obririx.nuarl.bean.OTAState;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.host.HeadsetHost;
import com.obririx.nuarl.host.HostBluetoothDevice;
import com.obririx.nuarl.host.HostBluetoothSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import simulated.headset.SimulatedHeadset;
import simulated.headset.SimulatedHeadset.Setting;

/**
 * GaiaDevModel, reached through DeviceController as the screens reach it, against the simulated
 * headset behind the GAIA client replacement: values go out in the wire encodings and come back into
 * DevInfoBean through the GAIA_* tags and the raw replies; the firmware update runs to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostBluetoothDevice.class, HostBluetoothSocket.class})
public class GaiaHeadsetTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final DeviceController controller = DeviceController.getInstance();
    private final Events events = new Events();
    private SimulatedHeadset headset;

    @Before
    public void setUp() {
        headset = new SimulatedHeadset("X878", "X878_v0.2.0");
        BluetoothDevice device = HeadsetHost.install("NUARL Inovator", "00:11:22:33:44:55", headset);
        EventBus.getDefault().register(events);
        controller.curBlueDev = device;
        controller.curModel = DeviceController.MODEL_X878;
        controller.curScheme = DeviceController.SCHEME_GAIA_5171;
        controller.startConnectDevByScheme(app);
        runUntil(() -> events.connected);
    }

    @After
    public void tearDown() {
        controller.abortUpgrade();
        controller.release();
        EventBus.getDefault().unregister(events);
        HeadsetHost.reset();
    }

    @Test
    public void headsetStatusComesBackIntoTheBeanAndSettingsReachTheHeadset() {
        headset.leftBattery = 64;
        headset.rightBattery = 23;
        headset.masterEar = 0;
        headset.set(Setting.ANC_MODE, 2);
        headset.set(Setting.MULTIPOINT, 1);

        controller.getDevBattery(app);
        controller.getApplicationVersion(app);
        controller.getMasterEar();
        controller.getAncMode(app);
        controller.getMultiPoint();
        DevInfoBean bean = controller.getDevInfo();
        runUntil(() -> bean.getRightBattery() == 23 && bean.getMasterEar() == 0 && bean.getAncMode() == 2
                && bean.getMultipoint() == 1 && !bean.getFwVersion().isEmpty());
        assertEquals(64, bean.getLeftBattery(), 0);
        assertEquals("X878_v0.2.0", bean.getFwVersion());

        controller.setGameMode(app, true);
        controller.setVoiceProm(app, false);
        controller.setAncMode(app, 0);
        runUntil(() -> headset.get(Setting.GAME_MODE) == 1 && headset.get(Setting.VOICE_PROMPT) == 0
                && headset.get(Setting.ANC_MODE) == 0);
    }

    @Test
    public void levelsVolumeAndKeysTravelInTheirWireEncodings() {
        DevInfoBean bean = controller.getDevInfo();
        bean.setAncType(DeviceController.ANC_MODE_WIND);
        controller.setAncLevel(app, 1);
        bean.setAmbientType(DeviceController.PASS_THROUGH_VOICE);
        controller.setAmbientLevel(app, 2);
        controller.setVolLevel(app, 0);
        CustomItem leftLong = new CustomItem("", CustomItem.LONG_CLICK, true);
        leftLong.setFunctionCode(9);
        controller.setCustomKey(app, leftLong);
        runUntil(() -> headset.get(Setting.AMBIENT_LEVEL) == 2 && headset.key(true, 17) == 9
                && headset.get(Setting.CALL_VOLUME_LEVEL) == 1);
        // index 7: wind, level 1; index 5: voice, level 2; the last level set switches the mode
        assertEquals(1, headset.get(Setting.ANC_TYPE));
        assertEquals(1, headset.get(Setting.ANC_LEVEL));
        assertEquals(1, headset.get(Setting.AMBIENT_TYPE));
        assertEquals(2, headset.get(Setting.ANC_MODE));
        assertEquals(5, headset.key(false, 17));

        headset.set(Setting.ANC_TYPE, DeviceController.ANC_MODE_MUSIC_FIRST);
        headset.set(Setting.ANC_LEVEL, 0);
        headset.set(Setting.AMBIENT_TYPE, 0);
        headset.set(Setting.AMBIENT_LEVEL, 1);
        headset.set(Setting.CALL_VOLUME_LEVEL, 0);
        headset.set(Setting.LDAC, 1);
        controller.getAncLevel();
        controller.getAmbientLevel();
        controller.getVolLevel();
        controller.getLDAC();
        controller.getCustomKey(app);
        runUntil(() -> bean.getAncType() == 2 && bean.getAmbientLevel() == 1 && bean.getVolLevel() == 1
                && bean.isLdac() && bean.getRightSpecialLongClick() == 6);
        assertEquals(0, bean.getAncLevel());
        assertEquals(0, bean.getAmbientType());
        // the 20-byte table: L/R single, double, triple, long, special long
        int[] keys = {bean.getLeftSingleClick(), bean.getRightSingleClick(), bean.getLeftDoubleClick(),
                bean.getRightDoubleClick(), bean.getLeftTripleClick(), bean.getRightTripleClick(),
                bean.getLeftLongClick(), bean.getRightLongClick(), bean.getLeftSpecialLongClick(),
                bean.getRightSpecialLongClick()};
        assertArrayEquals(new int[]{2, 3, 1, 1, 9, 10, 9, 5, 7, 6}, keys);
    }

    @Test
    public void firmwareUpdateRunsThroughUpgradeModelToSuccess() throws IOException {
        controller.getDevBattery(app);
        runUntil(() -> controller.getDevInfo().getRightBattery() == 80);
        byte[] image = new byte[1000];
        Arrays.fill(image, (byte) 0x5A);
        byte[] version = "X878_v0.3.0".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(version, 0, image, 400, version.length);
        File file = new File(app.getCacheDir(), "update.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        controller.startUpdate(screen, Uri.fromFile(file));
        confirmNextDialog(null);
        confirmNextDialog(ShadowAlertDialog.getLatestAlertDialog());
        runUntil(() -> events.otaStates.contains("SUCCESS"));

        assertEquals("X878_v0.3.0", headset.firmwareVersion);
        assertArrayEquals(image, headset.firmwareImage);
        assertEquals(1, headset.rebootCount);
        assertTrue(events.otaStates.containsAll(List.of("STATE_PROGRESS", "VERIFICATION", "REBOOT")));
        assertEquals(100, events.lastProgress, 0);
    }

    private static void confirmNextDialog(AlertDialog previous) {
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static class Events {
        volatile boolean connected;
        volatile double lastProgress;
        final List<String> otaStates = new CopyOnWriteArrayList<>();

        @Subscriber(tag = "EVENT_SCHEME_DEV_CONNECT")
        private void onConnect(String ignored) {
            connected = true;
        }

        @Subscriber(tag = "EVENT_ON_OTA_STATE_CHANGE")
        private void onOtaState(OTAState state) {
            otaStates.add(state.getState());
            if ("STATE_PROGRESS".equals(state.getState())) {
                lastProgress = state.getProgress();
            }
        }
    }
}
