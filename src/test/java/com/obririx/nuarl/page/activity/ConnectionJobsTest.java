/*
 * Robolectric tests that start the app from the launcher against a simulated headset put in place
 * by HeadsetHost, then drive the consent, permission and connection dialogs, open each screen the
 * app starts and check what it shows. Every screen goes through open() and is kept in screens.
 * next() waits for the app's next started intent, destroys the screens that are finishing, then
 * opens the new one. newProcess clears the BlueToothController singleton before each test, and
 * closeApp tears everything down afterwards. Calling closeApp in the middle of a test gives the
 * following launch() a fresh process with the same preferences.
 */
package com.obririx.nuarl.page.activity;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static com.obririx.nuarl.host.HeadsetHost.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.tool_base.util.sp.SpUtil;
import com.obririx.nuarl.R;
import com.obririx.nuarl.controller.BlueToothController;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.Lorvevel1565Controller;
import com.obririx.nuarl.host.HeadsetHost;
import com.obririx.nuarl.page.adapter.MyQCCAdapter;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.util.NuarlConstants;
import com.obririx.widget.utils.DialogUtil;
import com.telvaza.reference.processor.RemoteProfileEvent;
import com.telvaza.reference.processor.RemoteProfileProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import simulated.headset.SimulatedHeadset;

/**
 * The start and connection jobs from the launcher, as the app joins its parts: LoadingActivity with
 * PermissionX, BlueToothController, DeviceController, the GAIA and Lorvevel links to the simulated
 * headset, and the main screen each model opens. Each test is one start of the app; the screens it
 * starts are opened, and the finished ones destroyed, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobsTest {
    /**
     * Every test installs its headset at this address. seenBefore also stores it in SpUtil, as
     * both key and value, to mark it as a headset seen before.
     */
    private static final String MAC = "00:1A:7D:DA:71:13";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activity controllers opened by open(), oldest first. next() takes out those that are
     * finishing, and closeApp destroys the rest.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void newProcess() {
        // A new process has a new BlueToothController, whose connect throttle reads the wall clock.
        try {
            // The field is looked up by name, so if it is renamed, every test fails here with an
            // AssertionError.
            Field instance = BlueToothController.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so the object passed is null, and setting it to null makes the
            // next getInstance() build a new controller.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void closeApp() {
        // Screens are paused, stopped and destroyed in opening order before the dialogs are
        // dismissed and the controllers and links are released.
        while (!screens.isEmpty()) {
            screens.remove(0).pause().stop().destroy();
        }
        NuarlAppDialogUtils.dismissDialog();
        DialogUtil.dismissDialog();
        DeviceController.getInstance().release();
        BlueToothController.getInstance().destroyBluetooth();
        Lorvevel1565Controller.getInstance().disConnect();
        HeadsetHost.reset();
        // closeApp is also called partway through a test, so clearing the singleton here makes the
        // next launch() in that test act as a new process.
        newProcess();
    }

    @Test
    public void consentLinksThePolicyDisagreeClosesTheAppAndAgreeAsksForTheBluetoothPermissions() {
        LoadingActivity first = launch();
        Dialog consent = awaitDialog(R.id.tv_title, R.string.privacy_policy);
        TextView content = consent.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals(Uri.parse(NuarlConstants.URL_PRIVACY), nextIntent().getData());
        // btn1 disagrees: the launcher finishes and the agreement flag must not be set.
        consent.findViewById(R.id.btn1).performClick();
        assertTrue(first.isFinishing());
        assertFalse(SpUtil.getBoolean("AGREE_PRIVACY"));

        // The flag was not stored, so the second start shows the consent dialog again.
        LoadingActivity second = launch();
        awaitDialog(R.id.tv_title, R.string.privacy_policy).findViewById(R.id.btn2).performClick();
        // The permission request comes asynchronously after btn2, hence the wait.
        runUntil(() -> shadowOf(second).getLastRequestedPermission() != null);
        // Both permissions are expected in a single request, scan before connect.
        assertArrayEquals(new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT},
                shadowOf(second).getLastRequestedPermission().requestedPermissions);
        assertTrue(SpUtil.getBoolean("AGREE_PRIVACY"));
    }

    @Test
    public void permissionsDeniedForGoodShowTheDialogToTheAppSettings() {
        SpUtil.putBoolean("AGREE_PRIVACY", true);
        LoadingActivity loading = launch();
        runUntil(() -> shadowOf(loading).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        // The denial goes back through onRequestPermissionsResult with the request's own code,
        // with one PERMISSION_DENIED for each of the two permissions asked for.
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_DENIED, PERMISSION_DENIED});

        awaitDialog(R.id.tv_content, R.string.permission_tips).findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextIntent().getAction());
    }

    @Test
    public void bluetoothOffShowsItsDialogAloneAndItLeadsToTheBluetoothSettings() {
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        // The permissions are granted but the adapter is disabled, so only the Bluetooth-off case
        // applies.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SpUtil.putBoolean("AGREE_PRIVACY", true);
        launch();
        Dialog off = awaitDialog(R.id.tv_content, R.string.bt_unable);
        // A null mDialog means the no-device dialog has not been stacked over the Bluetooth-off
        // one.
        assertNull("no not-found dialog over it", NuarlAppDialogUtils.mDialog);
        off.findViewById(R.id.btn1).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextIntent().getAction());
    }

    @Test
    public void noConnectedHeadsetShowsTheNoDeviceDialog() {
        // bonded, but out of range
        shadowOf(HeadsetHost.install(DeviceController.DEFAULT_NAME_X878, MAC, x878())).setConnected(false);
        SpUtil.putBoolean("AGREE_PRIVACY", true);
        launch();
        awaitDialog(R.id.tv_content, R.string.load_not_dev_found).findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextIntent().getAction());
    }

    @Test
    public void x878ConnectsOverGaiaWithTheTipsOnceAndItsScreenShowsTheHeadsetStatus() {
        SimulatedHeadset headset = x878();
        // The two sides get different levels, 64 and 15, so a left/right swap would fail the text
        // checks below.
        headset.leftBattery = 64;
        headset.rightBattery = 15;
        headset.masterEar = 0;
        BluetoothDevice device = HeadsetHost.install(DeviceController.DEFAULT_NAME_X878, MAC, headset);
        // It also carries the hearing SDK's service, with a profile made on another phone.
        shadowOf(device).setUuids(new ParcelUuid[]{HeadsetHost.SPP_UUID, HeadsetHost.HEARING_UUID});
        // The foreign profile is left on the headset before launch, so the hearing layer offers it
        // once it connects.
        HeadsetHost.profileFromAnotherPhone(MAC, "Office");
        SpUtil.putBoolean("AGREE_PRIVACY", true);
        launch();
        Dialog tips = awaitDialog(R.id.tv_content, R.string.first_tips_content);
        assertEquals(View.VISIBLE, tips.findViewById(R.id.iv_tips).getVisibility());
        // The hearing layer offers the profile while the tips are up; the main screen shows the offer.
        runUntil(() -> RemoteProfileProcessor.getInstance().getRemoteProfileEvent().getReplayCache().stream()
                .anyMatch(event -> event instanceof RemoteProfileEvent.NewRemoteProfile));
        tips.findViewById(R.id.tv_ok).performClick();

        Activity main = next();
        assertEquals(X878MainActivity.class, main.getClass());
        // The offer's title is the format string filled in with the profile name, here "Office".
        awaitDialog(R.id.tv_title, String.format(app.getString(R.string.title_add_remote_profile), "Office"));
        // The wait covers the values that arrive last; the values checked after it are then
        // asserted directly. For example, firmware "X878_v0.2.0" must appear as the fwversion text
        // followed by " V0.2.0".
        runUntil(() -> text(main, R.id.tv_right_battery).equals("15%") && !text(main, R.id.tv_version).isEmpty()
                && icon(main, R.id.iv_right) == R.mipmap.icon_battery_right_s);
        assertEquals(R.mipmap.icon_battery_left, icon(main, R.id.iv_left));
        assertEquals("64%", text(main, R.id.tv_left_battery));
        assertEquals(app.getString(R.string.fwversion) + " V0.2.0", text(main, R.id.tv_version));
        assertEquals(DeviceController.DEFAULT_NAME_X878, text(main, R.id.tv_title));
        // The fill shows apart from the bar's empty part and from the header around the bar.
        View fill = main.findViewById(R.id.iv_battery_l);
        // colorBehind walks up to the nearest view with a background. The fill must differ from
        // the bar behind it and from the header around the bar.
        assertNotEquals(colorBehind((View) fill.getParent()), colorBehind(fill));
        assertNotEquals(colorBehind((View) fill.getParent().getParent()), colorBehind(fill));

        // The next start knows the headset: no tips wait for a tap, the main screen opens, even
        // before the headset's service UUIDs are known again.
        closeApp();
        // closeApp made HeadsetHost forget the headset, so it is installed again, this time with
        // no service UUIDs.
        shadowOf(HeadsetHost.install(DeviceController.DEFAULT_NAME_X878, MAC, headset)).setUuids(null);
        launch();
        assertEquals(X878MainActivity.class, next().getClass());
    }

    @Test
    public void headsetGoneBringsTheLauncherBack() {
        SimulatedHeadset headset = x878();
        // Consent and tips are already recorded, so the launch goes straight to the main screen.
        seenBefore(DeviceController.DEFAULT_NAME_X878, headset);
        launch();
        Activity main = next();
        // The test sets no battery level, so 80% is the simulated headset's own value.
        runUntil(() -> text(main, R.id.tv_right_battery).equals("80%"));

        // Dropping every link must bring the launcher back and finish the main screen.
        headset.dropLinks();
        assertEquals(LoadingActivity.class, next().getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bluetoothOffDuringAnUpdateBringsTheLauncherBackAndThenSoDoesTheHeadsetGone() throws InterruptedException {
        SimulatedHeadset headset = x878();
        seenBefore(DeviceController.DEFAULT_NAME_X878, headset);
        launch();
        Activity main = next();
        runUntil(() -> text(main, R.id.tv_right_battery).equals("80%"));
        // tv_ok on the update screen starts the update.
        open(X878OTAActivity.class, new Intent(main, X878OTAActivity.class)).findViewById(R.id.tv_ok).performClick();
        // The test waits until the headset has counted a message with this id, so Bluetooth goes
        // off only after the update has begun talking to the headset.
        runUntil(() -> headset.count(0x0641) > 0);
        bluetooth(BluetoothAdapter.STATE_OFF);
        assertEquals(LoadingActivity.class, next().getClass());
        // Both screens asked for the launcher; Android brings the one to the top.
        shadowOf(app).clearNextStartedActivities();
        // Bluetooth on again after the launcher's 5 s between scans: it connects, the main screen opens.
        Thread.sleep(5000);
        // Thread.sleep lets real time pass, which idling the main looper does not. The broadcast
        // then turns Bluetooth back on.
        bluetooth(BluetoothAdapter.STATE_ON);
        Activity again = next();
        runUntil(() -> text(again, R.id.tv_right_battery).equals("80%"));

        // Once the headset has reconnected, losing it again must bring the launcher back a second
        // time.
        headset.dropLinks();
        assertEquals(LoadingActivity.class, next().getClass());
    }

    @Test
    public void x88HeadsetOpensQccMainActivityWithItsListAndStatus() {
        // Firmware "X88_v0.1.0" must show as a version ending in "V0.1.0".
        seenBefore(DeviceController.DEFAULT_NAME_X88, new SimulatedHeadset("X88", "X88_v0.1.0"));
        launch();
        Activity main = next();
        assertEquals(QCCMainActivity.class, main.getClass());
        ExpandableListView list = main.findViewById(R.id.expandableView);
        assertTrue(list.getExpandableListAdapter() instanceof MyQCCAdapter);
        runUntil(() -> text(main, R.id.tv_version).endsWith("V0.1.0") && text(main, R.id.tv_left_battery).equals("80%"));
        // Noise cancelling (row 1): its switch turned on shows apart from the switch off and from its row.
        View row = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        ImageView toggle = row.findViewById(R.id.btn_toggle);
        assertEquals("no next arrow beside the switch", View.GONE, row.findViewById(R.id.btn_next).getVisibility());
        // getCurrent() gives the drawable for the toggle's present state. Its colour is read
        // before and after the click to compare off with on.
        int off = ((GradientDrawable) toggle.getDrawable().getCurrent()).getColor().getDefaultColor();
        toggle.performClick();
        int on = ((GradientDrawable) toggle.getDrawable().getCurrent()).getColor().getDefaultColor();
        assertNotEquals(off, on);
        // The on colour must also stand out from the background behind the row's item view.
        assertNotEquals(colorBehind(row.findViewById(R.id.view_item)), on);
    }

    @Test
    public void x47HeadsetOpensMainActivityWithItsFirmwareVersion() {
        seenBefore(DeviceController.DEFAULT_NAME_X47, new SimulatedHeadset("X47", "X47_v1.0.3"));
        launch();
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(DeviceController.DEFAULT_NAME_X47, text(main, R.id.tv_title));
        assertEquals(app.getString(R.string.fwversion) + " V1.0.3", text(main, R.id.tv_version));
    }

    @Test
    public void headsetKnownNeitherByNameNorByAdvertIsFoundByTheSppFirmwareProbe() {
        // The name "Headset" matches no model, so only the SPP firmware probe can tell that this
        // is an x878.
        seenBefore("Headset", x878());
        launch();
        assertEquals(X878MainActivity.class, next().getClass());
        assertEquals(DeviceController.MODEL_X878, DeviceController.getInstance().curModel);
    }

    /** Bluetooth turned on or off, as the system tells the app. */
    private void bluetooth(int state) {
        // The adapter's state is set before the broadcast, so receivers that query the adapter see
        // the new state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(state == BluetoothAdapter.STATE_ON);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    private static SimulatedHeadset x878() {
        return new SimulatedHeadset("X878", "X878_v0.2.0");
    }

    /** A headset connected before: consent given, first-connection tips seen. */
    private static void seenBefore(String name, SimulatedHeadset headset) {
        // The headset is installed with consent stored and its address saved, which the app treats
        // as a headset met before.
        HeadsetHost.install(name, MAC, headset);
        SpUtil.putBoolean("AGREE_PRIVACY", true);
        SpUtil.putString(MAC, MAC);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when it
        // returns.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private LoadingActivity launch() {
        // This is the same intent a phone's launcher sends.
        return open(LoadingActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private Intent nextIntent() {
        // A one-element array carries the result out of the lambda. getNextStartedActivity
        // consumes the intent, so each started intent is returned only once.
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the app until it starts a screen and opens that one; the screens that finished go. */
    private Activity next() {
        Intent intent = nextIntent();
        // The loop runs over a copy so that finished screens can be removed from the list during
        // it.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                screen.pause().stop().destroy();
            }
        }
        try {
            // The class is loaded from the intent's component name and opened with that same
            // intent, as Android would.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Dialog awaitDialog(int viewId, int stringId) {
        return awaitDialog(viewId, app.getString(stringId));
    }

    private Dialog awaitDialog(int viewId, String expected) {
        // Only the latest dialog counts, and it must be showing with exactly the expected text in
        // the given view.
        runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && expected.equals(text(dialog.findViewById(viewId)));
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The colour of the view's own background, or else of the nearest one behind it. */
    private static int colorBehind(View view) {
        // This assumes some ancestor has a background, and the one found must be a ColorDrawable
        // for the cast below.
        while (view.getBackground() == null) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int icon(Activity screen, int id) {
        // The shadow records which resource the drawable was created from, so the test can compare
        // it with R.mipmap ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
