/*
 * Drives the x878 main screen end to end under Robolectric. open installs a simulated headset on
 * the host and connects it through the DeviceController singleton. It waits for the connect event
 * before building the activity. Each test then taps, toggles and drags rows of the settings list,
 * polling with runUntil until the headset's settings, its command counts or the redrawn rows show
 * the result. Rows are found by their title text, and their positions are cached until the next
 * open; dialogs are read and answered through Robolectric's record of the latest dialog. The
 * controller, the EventBus and the host outlive a single test, so closeTheScreen undoes open step
 * by step, and tests that switch model call it before opening again.
 */
package com.obririx.nuarl.page.activity;

import static com.obririx.nuarl.host.HeadsetHost.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.DevInfoBean;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.TelvaZaController;
import com.obririx.nuarl.host.HeadsetHost;
import com.obririx.nuarl.util.AppStatusManager;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.widget.FixedValueSeekBar;
import com.telvaza.aspen.Aspen;
import com.telvaza.aspen.Audiogram;
import com.telvaza.aspen.Gender;
import com.telvaza.aspen.ProfileData;
import com.telvaza.reference.bluetooth.BluetoothConnectionManager;
import com.telvaza.reference.processor.ProfileServiceProcessor;
import com.telvaza.reference.processor.RemoteProfileProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import simulated.headset.SimulatedHeadset;
import simulated.headset.SimulatedHeadset.Setting;

/**
 * The x878 main screen's jobs with the simulated headset connected as the app connects it
 * (DeviceController → GaiaDevModel over the GAIA client): rows are found in the settings list by
 * their titles and tapped, and the headset's state and the screen show the result.
 */
@RunWith(RobolectricTestRunner.class)
public class X878MainScreenTest {

    /**
     * One address serves both the host install and profileFromAnotherPhone, so the foreign profile
     * lands on the same headset the screen is connected to.
     */
    private static final String MAC = "00:11:22:33:44:55";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A singleton that keeps its state between tests, which is why open and closeTheScreen both
     * clear its groups and teardown releases it.
     */
    private final DeviceController controller = DeviceController.getInstance();
    /**
     * Maps a row's title string id to its group position in the list. It is filled lazily by group
     * and emptied on each open, because a reopened or different main screen may lay its rows out
     * differently.
     */
    private final Map<Integer, Integer> positions = new HashMap<>();
    /**
     * Set by the EventBus subscriber and read by the polling condition in open. It is volatile so
     * that a write from whichever thread delivers the event is seen by the poll.
     */
    private volatile boolean connected;
    private SimulatedHeadset headset;
    private BluetoothDevice device;
    /**
     * Kept so that teardown can walk the activity through pause, stop and destroy.
     */
    private ActivityController<? extends X878MainActivity> screenController;
    private X878MainActivity screen;
    private ExpandableListView list;

    @Before
    public void connectAndOpenTheScreen() {
        // Every test starts from a connected X878 on its main screen; the X88 and
        // uppercase-version tests close this one and open their own.
        open(new SimulatedHeadset("X878", "X878_v0.2.0"), DeviceController.MODEL_X878, DeviceController.SCHEME_GAIA_5171,
                X878MainActivity.class);
        // The screen's one-shot queries have come back: auto power on is asked last.
        runUntil(() -> isOn(R.string.auto_power_on));
    }

    /** What the start screen settles and connects before it opens the model's main screen. */
    private void open(SimulatedHeadset headset, String model, String scheme, Class<? extends X878MainActivity> main) {
        this.headset = headset;
        // Cleared before connecting so nothing an earlier test's connection left in the singleton
        // is carried into this one.
        controller.groups.clear();
        device = HeadsetHost.install(headset.model, MAC, headset);
        // Registered before the connect call so the connect event cannot be posted before anyone
        // listens; otherwise the wait below would never end.
        EventBus.getDefault().register(this);
        // The device, model and scheme are set before the connect call, which is passed only the
        // context.
        controller.curBlueDev = device;
        controller.curModel = model;
        controller.curScheme = scheme;
        controller.startConnectDevByScheme(app);
        // The main screen is built only after the connection is up, so its first queries have a
        // headset to answer them.
        runUntil(() -> connected);
        AppStatusManager.getInstance().setAppStatus(1);
        // setup drives the activity through create, start and resume, so its views exist once this
        // returns.
        screenController = Robolectric.buildActivity(main).setup();
        screen = screenController.get();
        list = screen.findViewById(R.id.expandableView);
        // Group positions are cached per screen, so entries from a previous screen must not
        // survive.
        positions.clear();
    }

    @After
    public void closeTheScreen() {
        // The open dialog is dismissed while its activity still exists, before that activity is
        // destroyed.
        NuarlAppDialogUtils.dismissDialog();
        screenController.pause().stop().destroy();
        controller.abortUpgrade();
        controller.release();
        controller.groups.clear();
        // Unregistered so that a test which reopens can register this object again from a clean
        // state.
        EventBus.getDefault().unregister(this);
        HeadsetHost.reset();
        // This matters when a test closes and reopens within one method: the next open must wait
        // for a fresh connect event, not pass at once on the old flag.
        connected = false;
    }

    /**
     * The tag must match the one the controller posts on connect; the event's string payload is
     * not used.
     */
    @Subscriber(tag = "EVENT_SCHEME_DEV_CONNECT")
    private void onConnect(String ignored) {
        connected = true;
    }

    @Test
    public void switchRowsSetTheHeadsetAndShowItAfterTheRefresh() {
        // Noise cancelling sets ANC mode 1 and ambient sound sets it to 2. Because one mode
        // replaces the other, noise cancelling reads off afterwards.
        toggle(R.string.Noise_Cancelling);
        runUntil(() -> headset.get(Setting.ANC_MODE) == 1);
        toggle(R.string.ambient_sound);
        runUntil(() -> headset.get(Setting.ANC_MODE) == 2);
        assertFalse(isOn(R.string.Noise_Cancelling));
        // These four are tapped without waiting between them, and one wait checks that all of them
        // landed: game mode goes from off to on, while the other three go from on to off.
        toggle(R.string.game_mode);
        toggle(R.string.custom_key);
        toggle(R.string.voice_prompts);
        toggle(R.string.auto_power_on);
        runUntil(() -> headset.get(Setting.GAME_MODE) == 1 && headset.get(Setting.CUSTOM_KEY_SWITCH) == 0
                && headset.get(Setting.VOICE_PROMPT) == 0 && headset.get(Setting.AUTO_POWER_ON) == 0);

        // Switches that change the link ask first, then say that the earphones restart.
        int[][] asked = {{R.string.multipoint, R.string.mult_point_tips}, {R.string.aptx_adaptive, R.string.spatial_tips},
                {R.string.ldac, R.string.ldac_tips}, {R.string.le_audio, R.string.le_audio_tips}};
        // Each such row shows two dialogs in turn: its own tip, then the restart notice. Both are
        // answered with OK.
        for (int[] row : asked) {
            toggle(row[0]);
            answer(row[1], R.id.tv_ok);
            answer(R.string.restart_tips, R.id.tv_ok);
        }
        runUntil(() -> headset.get(Setting.MULTIPOINT) == 1 && headset.get(Setting.SPATIAL) == 1
                && headset.get(Setting.LDAC) == 1 && headset.get(Setting.LE_AUDIO) == 1);
        // Once aptX Adaptive is on (the SPATIAL setting), immersive audio is greyed out, and
        // tapping it only shows a tip telling the user to close aptX first.
        assertTrue(isGrey(R.string.immersive_audio));
        row(R.string.immersive_audio).performClick();
        answer(R.string.close_aptx_tips, R.id.tv_ok);

        // Switched on the earphones: shown once the screen refreshes from the headset again.
        headset.set(Setting.ANC_MODE, 1);
        // The change is made on the headset side, so only a later read by the screen can make the
        // rows show it.
        runUntil(() -> isOn(R.string.Noise_Cancelling) && !isOn(R.string.ambient_sound));
        for (int on : new int[]{R.string.game_mode, R.string.multipoint, R.string.aptx_adaptive, R.string.ldac, R.string.le_audio}) {
            assertTrue(screen.getString(on), isOn(on));
        }
        for (int off : new int[]{R.string.custom_key, R.string.voice_prompts, R.string.auto_power_on}) {
            assertFalse(screen.getString(off), isOn(off));
        }
        // Game mode is greyed out here because LDAC and LE Audio are both on, as the game-mode
        // test below checks.
        assertTrue(isGrey(R.string.game_mode));
        assertTrue(isGrey(R.string.immersive_audio));
    }

    @Test
    public void presetAndLevelsReachTheHeadsetInTheirWireEncodingAndStayShown() {
        toggle(R.string.Noise_Cancelling);
        runUntil(() -> headset.get(Setting.ANC_MODE) == 1);
        // Tapped as a poll begins (its left battery query goes out): its ANC level answer comes in
        // before the taps go out, 300 ms after them, and they still reach the headset as chosen.
        int polls = headset.count(0x0306);
        // The poll count is taken before waiting, so the wait ends just after the next poll's
        // 0x0306 command has gone out, and the taps fall in the middle of that poll.
        runUntil(Duration.ofMillis(10), () -> headset.count(0x0306) > polls);
        // Child 2 is the third option of the cancelling mode row; the wait below shows it stands
        // for ANC_MODE_WIND.
        child(R.string.Cancelling_Mode_x878, 2).performClick();
        drag(child(R.string.cancel_level, 0), 2);
        // This waits until the poll's answer has put a type other than wind into the controller's
        // info, so the taps' commands meet that answer.
        runUntil(Duration.ofMillis(10), () -> controller.getDevInfo().getAncType() != DeviceController.ANC_MODE_WIND);
        // Despite that stale answer, the headset still ends with wind at level 2.
        runUntil(() -> headset.get(Setting.ANC_TYPE) == DeviceController.ANC_MODE_WIND && headset.get(Setting.ANC_LEVEL) == 2);
        toggle(R.string.ambient_sound);
        drag(child(R.string.pass_through_level, 0), 1);
        drag(child(R.string.vol_level, 0), 0);
        // call volume goes out with 0 and 1 swapped
        runUntil(() -> headset.get(Setting.ANC_MODE) == 2 && headset.get(Setting.AMBIENT_LEVEL) == 1
                && headset.get(Setting.CALL_VOLUME_LEVEL) == 1);
        // Ambient type is never touched by these steps and stays at its default of 0.
        assertEquals(0, headset.get(Setting.AMBIENT_TYPE));

        headset.set(Setting.ANC_MODE, 1);
        runUntil(() -> isOn(R.string.Noise_Cancelling));
        // Only the tapped option shows the selected mark; the first option's mark is hidden, not
        // gone, so the row keeps its height.
        assertEquals(View.VISIBLE, child(R.string.Cancelling_Mode_x878, 2).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.INVISIBLE, child(R.string.Cancelling_Mode_x878, 0).findViewById(R.id.iv_selected).getVisibility());
        // Each level is read from a freshly built child row, so the screen's redrawn state is what
        // gets checked.
        assertEquals(2, level(R.string.cancel_level));
        assertEquals(1, level(R.string.pass_through_level));
        assertEquals(0, level(R.string.vol_level));

        // A level moves only while its sound mode is on: ambient sound is off now.
        assertFalse(child(R.string.pass_through_level, 0).findViewById(R.id.seekbar).isEnabled());
        // This drag hits a disabled slider and must change nothing. The drag after it is accepted
        // and gives the wait below something to end on.
        drag(child(R.string.pass_through_level, 0), 0);
        drag(child(R.string.cancel_level, 0), 0);
        runUntil(() -> headset.get(Setting.ANC_LEVEL) == 0);
        assertEquals(1, headset.get(Setting.AMBIENT_LEVEL));
        assertEquals(1, level(R.string.pass_through_level));
    }

    @Test
    public void aKeyFunctionAndTheKeyResetReachTheHeadset() {
        // The headset's 20-byte table as read: L/R single, double, triple, long, special long.
        DevInfoBean keys = controller.getDevInfo();
        // The getters are listed left then right for each press kind, so the array follows the
        // table's pairs. The left single press reads 2, which the next rows show as volume up.
        assertArrayEquals(new int[]{2, 3, 1, 1, 9, 10, 4, 5, 7, 6}, new int[]{keys.getLeftSingleClick(),
                keys.getRightSingleClick(), keys.getLeftDoubleClick(), keys.getRightDoubleClick(),
                keys.getLeftTripleClick(), keys.getRightTripleClick(), keys.getLeftLongClick(),
                keys.getRightLongClick(), keys.getLeftSpecialLongClick(), keys.getRightSpecialLongClick()});
        View leftSingle = child(R.string.custom_key_fun, 0);
        assertEquals("L", text(leftSingle, R.id.tv_title));
        assertEquals(screen.getString(R.string.keyset_vol_up), text(leftSingle, R.id.tv_function));
        leftSingle.performClick();
        // Fetched again after the tap because child builds a new view from the adapter on every
        // call, and only that view shows the opened function list.
        RecyclerView functions = child(R.string.custom_key_fun, 0).findViewById(R.id.recycler_view);
        // offered in the order play/pause, volume up, volume down, noise cancelling, ...
        functions.getChildAt(3).findViewById(R.id.view_content).performClick();
        runUntil(() -> headset.key(true, 1) == 9);
        // Only the tapped side changes: the right single press keeps 3.
        assertEquals(3, headset.key(false, 1));
        assertEquals(screen.getString(R.string.keyset_anc), text(child(R.string.custom_key_fun, 0), R.id.tv_function));

        // The reset entry is the last child of the custom key row.
        int reset = list.getExpandableListAdapter().getChildrenCount(group(R.string.custom_key_fun)) - 1;
        child(R.string.custom_key_fun, reset).performClick();
        answer(R.string.reset_key_tips, R.id.tv_ok);
        // After the reset, the left single press is back to its default of 2, which the row shows
        // as volume up again.
        runUntil(() -> headset.key(true, 1) == 2);
        assertEquals(screen.getString(R.string.keyset_vol_up), text(child(R.string.custom_key_fun, 0), R.id.tv_function));
    }

    @Test
    public void resetAllAndPowerOffSendOnlyAfterOk() {
        toggle(R.string.Noise_Cancelling);
        toggle(R.string.voice_prompts);
        toggle(R.string.auto_power_on);
        drag(child(R.string.vol_level, 0), 2);
        runUntil(() -> headset.get(Setting.ANC_MODE) == 1 && headset.get(Setting.VOICE_PROMPT) == 0
                && headset.get(Setting.AUTO_POWER_ON) == 0 && headset.get(Setting.CALL_VOLUME_LEVEL) == 2);
        row(R.string.power_off).performClick();
        // Both of these first attempts are cancelled, and the counts below prove that neither sent
        // anything.
        answer(R.string.power_off_tips, R.id.tv_cancel);
        row(R.string.reset_all).performClick();
        answer(R.string.reset_tips, R.id.tv_cancel);

        row(R.string.reset_all).performClick();
        answer(R.string.reset_tips, R.id.tv_ok);
        // Commands reach the headset in order: nothing cancelled went before the reset.
        runUntil(() -> headset.count(0x0305) > 0 && headset.get(Setting.VOICE_PROMPT) == 1);
        // Exactly one 0x0305 command and no 0x0319 command went out, even though each dialog was
        // shown twice.
        assertEquals(1, headset.count(0x0305));
        assertEquals(0, headset.count(0x0319));
        // The reset returns ANC mode to 0 and voice prompts to on, and the screen shows both
        // without a refresh from the headset.
        assertEquals(0, headset.get(Setting.ANC_MODE));
        assertFalse(isOn(R.string.Noise_Cancelling));
        assertTrue(isOn(R.string.voice_prompts));
        // What the app does not reset itself is read back from the headset.
        runUntil(() -> isOn(R.string.auto_power_on) && level(R.string.vol_level) == 0);

        row(R.string.power_off).performClick();
        answer(R.string.power_off_tips, R.id.tv_ok);
        // Only the OK answer to the second power-off dialog turns the headset off.
        runUntil(() -> headset.poweredOff);
    }

    @Test
    public void linkRowsOpenTheManualsInTheAppAndThePagesInTheBrowser() {
        row(R.string.app_manual).performClick();
        // getNextStartedActivity removes the intent it returns, so each call after a click yields
        // that click's intent.
        Intent manual = shadowOf(screen).getNextStartedActivity();
        row(R.string.legal).performClick();
        Intent legal = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("app_manual.pdf", manual.getStringExtra(PDFActivity.KEY_PDF));
        // The app manual opens at its own page size, while the legal text is fitted to the screen
        // width.
        assertFalse(manual.getBooleanExtra(PDFActivity.KEY_FIT_WIDTH, false));
        assertEquals("legal.pdf", legal.getStringExtra(PDFActivity.KEY_PDF));
        assertTrue(legal.getBooleanExtra(PDFActivity.KEY_FIT_WIDTH, false));
        // The manual's intent is fed to a real PDFActivity to check that its first page renders.
        ViewGroup pdf = Robolectric.buildActivity(PDFActivity.class, manual).setup().get().findViewById(R.id.pdfView);
        ViewGroup pages = (ViewGroup) pdf.getChildAt(0);
        // Pages are added to the view only after rendering finishes, so the check waits for the
        // first one.
        runUntil(() -> pages.getChildCount() > 0);
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // The page bitmap is as wide as the view, and more than one distinct pixel colour shows it
        // is not blank.
        assertEquals(pdf.getWidth(), page.getWidth());
        assertTrue(IntStream.of(pixels).distinct().count() > 1);

        row(R.string.product_instructions).performClick();
        Intent instructions = shadowOf(screen).getNextStartedActivity();
        row(R.string.product_info).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        // These two rows leave the app: each sends an ACTION_VIEW intent with a web address for
        // the browser.
        assertEquals(Intent.ACTION_VIEW, instructions.getAction());
        assertEquals(Uri.parse("https://vendor.example/manual/Inovator_Man_EN.pdf"), instructions.getData());
        assertEquals(Uri.parse("https://vendor.example/en/inovator/index.php"), product.getData());
    }

    @Test
    public void musicPanelOpensClosesAndDrivesTheHeadsetAndThePhoneVolume() {
        View pullUp = screen.findViewById(R.id.iv_pull_up);
        View panel = screen.findViewById(R.id.view_music);
        pullUp.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Opening the panel hides its pull-up handle; closing it brings the handle back.
        assertEquals(View.GONE, pullUp.getVisibility());
        panel.findViewById(R.id.iv_last_one).performClick();
        panel.findViewById(R.id.iv_play_pause).performClick();
        panel.findViewById(R.id.iv_next_one).performClick();
        // Each of the three buttons sends its own command exactly once: 0x0322, 0x0324 and 0x0323.
        runUntil(() -> headset.count(0x0322) == 1 && headset.count(0x0324) == 1 && headset.count(0x0323) == 1);

        SeekBar volume = panel.findViewById(R.id.seekbar);
        // The bar has no width until it has been laid out, and a touch at half of zero width would
        // land at its start.
        runUntil(() -> volume.getWidth() > 0);
        touch(volume, volume.getWidth() / 2f, 0, 0);
        assertTrue(volume.getProgress() > 0 && volume.getProgress() < volume.getMax());
        // The slider drives the phone's media volume directly, so its progress and the media
        // volume must match.
        assertEquals(volume.getProgress(), controller.getVolumeUtil(app).getMediaVolume());

        panel.findViewById(R.id.btn_pull_down).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, pullUp.getVisibility());
        pullUp.performClick();
        // An upward swipe, from y 300 to y 100, leaves the panel open; the downward swipe after
        // it, from 100 to 300, closes it.
        touch(panel, 20, 300, 100);
        assertEquals(View.VISIBLE, panel.getVisibility());
        touch(panel, 20, 100, 300);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aProfileTheHeadsetOffersIsNamedAndRejectedOrAccepted() {
        // The headset also carries the hearing SDK's service, which the start screen connects.
        HeadsetHost.connectHearingLayer(device);
        // Home is created and activated on this phone first, so there is a profile to fall back to
        // when the offer is declined.
        ProfileData home = ProfileServiceProcessor.getInstance().addProfile("Home", Gender.WOMAN, audiogram(20f));
        RemoteProfileProcessor.getInstance().setProfileAndActivatePersonalSound(home);
        runUntil(() -> holds(RemoteProfileProcessor.getInstance().getRemoteProfile().getValue(), home));

        offer("Office");
        View offered = dialog();
        assertEquals(String.format(screen.getString(R.string.title_add_remote_profile), "Office"), text(offered, R.id.tv_title));
        assertEquals(String.format(screen.getString(R.string.tips_add_remote_profile), "Office"), text(offered, R.id.tv_content));
        // Cancelling must undo the headset's slot, which the wait below checks in three places.
        offered.findViewById(R.id.tv_cancel).performClick();
        // The headset's slot is cleared and the profile used before is set and activated again.
        runUntil(() -> holds(BluetoothConnectionManager.getInstance().getDeviceService().getProfileCapability().getRemoteProfile(), home)
                && holds(RemoteProfileProcessor.getInstance().getRemoteProfile().getValue(), home)
                && Boolean.TRUE.equals(RemoteProfileProcessor.getInstance().getApsActive().getValue()));

        ProfileData gym = offer("Gym");
        dialog().findViewById(R.id.tv_ok).performClick();
        runUntil(() -> holds(RemoteProfileProcessor.getInstance().getRemoteProfile().getValue(), gym));
        // Accepting stores the foreign profile among this phone's profiles as well as making it
        // the headset's active one.
        assertTrue(Aspen.getManager().getProfileService().getProfiles().stream().anyMatch(gym::idEquals));
    }

    @Test
    public void x88FirmwareUpdateRunsFromItsBundledFileToSuccess() throws IOException {
        // The X878 screen from setup is closed first, so its controller state and host are gone
        // before the X88 is opened.
        closeTheScreen();
        open(new SimulatedHeadset("X88", "X88_v0.1.0"), DeviceController.MODEL_X88, DeviceController.SCHEME_GAIA_3040,
                QCCMainActivity.class);
        // The X88 uses the other scheme, the QCC main screen and the QCC update activity, with the
        // bundled QCC image.
        updateToSuccess(QccOTAActivity.class, "V0.1.0", BaseApplication.QCC_FOTA_BIN_FILE, "X88_v0.1.1");
    }

    /** From the firmware row: versions shown, the bundled file sent with progress, success shown. */
    private void updateToSuccess(Class<? extends X878OTAActivity> type, String current, String file, String updated)
            throws IOException {
        // The version row may fill in after the screen opens, so the check waits for it.
        runUntil(() -> text(screen, R.id.tv_version).endsWith(current));
        ActivityController<? extends X878OTAActivity> otaController = openFirmwareUpdate(type);
        X878OTAActivity ota = otaController.get();
        // For "X88_v0.1.1", indexOf('v') is 4 and the substring is "0.1.1", giving "V0.1.1". Only
        // a lowercase v is found here.
        String next = "V" + updated.substring(updated.indexOf('v') + 1);
        assertEquals(screen.getString(R.string.cur_fwversion) + " " + current, text(ota, R.id.tv_cur_ver));
        assertEquals(screen.getString(R.string.ota_new_ver) + " " + next, text(ota, R.id.tv_new_ver));
        // Cancel and the progress fill show on the screen's colour; Done is as tall as Update.
        int page = ((ColorDrawable) ((ViewGroup) ota.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
        assertNotEquals(page, ((TextView) ota.findViewById(R.id.tv_cancel)).getCurrentTextColor());
        // The Update button's height is recorded now, to compare with the Done button shown after
        // success.
        int buttonHeight = ota.findViewById(R.id.tv_ok).getHeight();

        ota.findViewById(R.id.tv_ok).performClick();
        // The helper module asks to restart on the transferred image, then to keep it.
        confirmNextAlert(ota, null);
        // Progress already reads 100% while the second question is pending: the transfer has
        // finished before the keep question is asked.
        assertEquals(screen.getString(R.string.ota_updateing) + " 100%", text(ota, R.id.tv_progress));
        assertNotEquals(page, ((ColorDrawable) ota.findViewById(R.id.iv_progress).getBackground()).getColor());
        // Passing the alert just answered makes the wait hold out for a new one instead of
        // matching the old dialog again.
        confirmNextAlert(ota, ShadowAlertDialog.getLatestAlertDialog());
        runUntil(() -> ota.findViewById(R.id.tv_success).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.ota_success), text(ota, R.id.tv_update_tips));
        try (InputStream bundled = app.getAssets().open(file)) {
            // The headset holds exactly the bytes of the bundled asset, so the whole file was sent
            // unchanged.
            assertArrayEquals(bundled.readAllBytes(), headset.firmwareImage);
        }
        assertEquals(updated, headset.firmwareVersion);
        // The main screen picks up the new version from the headset after the update.
        runUntil(() -> text(screen, R.id.tv_version).endsWith(next));
        assertEquals(buttonHeight, ota.findViewById(R.id.tv_success).getHeight());
        ota.findViewById(R.id.tv_success).performClick();
        // Tapping Done finishes the update activity.
        assertTrue(ota.isFinishing());
        otaController.pause().stop().destroy();
    }

    @Test
    public void firmwareUpdateIsRefusedWhileEitherEarbudIsBelowHalfThenRunsFromTheBundledFileToSuccess() throws IOException {
        // At 50 the left earbud is at half, which is allowed, while the right earbud at 49 is
        // below half; one low earbud is enough to refuse.
        headset.leftBattery = 50;
        headset.rightBattery = 49;
        // The screen must show the new levels before the check can be trusted, because the refusal
        // is decided from what the screen last read.
        runUntil(() -> text(screen, R.id.tv_right_battery).equals("49%") && text(screen, R.id.tv_left_battery).equals("50%"));
        ActivityController<X878OTAActivity> otaController = openFirmwareUpdate(X878OTAActivity.class);
        otaController.get().findViewById(R.id.tv_ok).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.ota_low_battery_title), text(dialog(), R.id.tv_title));
        answer(R.string.ota_low_battery, R.id.tv_ok);
        assertTrue(otaController.get().isFinishing());
        // The refused update sends no 0x0640 command.
        assertEquals(0, headset.count(0x0640));
        otaController.pause().stop().destroy();

        headset.rightBattery = 80;
        runUntil(() -> text(screen, R.id.tv_right_battery).equals("80%"));
        // With both earbuds at half or above, the same screen now runs the update through to the
        // end.
        updateToSuccess(X878OTAActivity.class, "V0.2.0", DeviceController.x878_LOCAL_BIN_FILE, "X878_v0.3.0");
    }

    @Test
    public void firmwareVersionWithAnUppercaseVKeepsTheUpdateRow() {
        closeTheScreen();
        // The version string here has an uppercase V, unlike the one in setup.
        open(new SimulatedHeadset("X878", "X878_V0.2.0"), DeviceController.MODEL_X878, DeviceController.SCHEME_GAIA_5171,
                X878MainActivity.class);
        runUntil(() -> !controller.getDevInfo().getFwVersion().isEmpty());
        // Waiting for a non-empty version ensures the row has been judged against the real version
        // before its colour is read.
        assertFalse(isGrey(R.string.firmware_update));
    }

    @Test
    public void gameModeStaysClosedWhileLdacOrLeAudioIsOnAndACancelledTipLeavesTheSwitchOff() {
        toggle(R.string.ldac);
        // Cancelling the tip leaves the switch off and game mode available, and sends nothing that
        // would grey it out.
        answer(R.string.ldac_tips, R.id.tv_cancel);
        assertFalse(isOn(R.string.ldac));
        assertFalse(isGrey(R.string.game_mode));
        toggle(R.string.ldac);
        answer(R.string.ldac_tips, R.id.tv_ok);
        answer(R.string.restart_tips, R.id.tv_ok);
        toggle(R.string.le_audio);
        answer(R.string.le_audio_tips, R.id.tv_ok);
        answer(R.string.restart_tips, R.id.tv_ok);
        runUntil(() -> headset.get(Setting.LDAC) == 1 && headset.get(Setting.LE_AUDIO) == 1);

        // Turning one off goes out at once; game mode stays closed while the other is on.
        toggle(R.string.ldac);
        answer(R.string.restart_tips, R.id.tv_ok);
        runUntil(() -> headset.get(Setting.LDAC) == 0);
        assertTrue(isGrey(R.string.game_mode));
        toggle(R.string.le_audio);
        answer(R.string.restart_tips, R.id.tv_ok);
        // Once both are off, game mode is enabled straight away, before the headset confirms the
        // change.
        assertFalse(isGrey(R.string.game_mode));
        toggle(R.string.game_mode);
        runUntil(() -> headset.get(Setting.LE_AUDIO) == 0 && headset.get(Setting.GAME_MODE) == 1);
    }

    /** Another phone leaves a profile this phone lacks on the headset, which then reconnects. */
    private ProfileData offer(String name) {
        // The headset is disconnected, given a profile this phone lacks, and then reconnected, so
        // the offer is made on reconnect.
        TelvaZaController.getInstance().disconnectDevice();
        ProfileData foreign = HeadsetHost.profileFromAnotherPhone(MAC, name);
        TelvaZaController.getInstance().connectToDevice(device);
        // The wait matches the dialog by the profile's name, so an older dialog left showing
        // cannot satisfy it.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(dialog(), R.id.tv_content).contains(name));
        return foreign;
    }

    /**
     * A slot that is still empty never matches; profiles are compared by id, not by object
     * identity.
     */
    private static boolean holds(ProfileData slot, ProfileData profile) {
        return slot != null && profile.idEquals(slot);
    }

    private static Audiogram audiogram(float db) {
        // The same level at 500, 1000 and 4000 Hz in both float arrays.
        return new Audiogram(new float[]{db, db, db}, new float[]{db, db, db}, new int[]{500, 1000, 4000});
    }

    private <T extends X878OTAActivity> ActivityController<T> openFirmwareUpdate(Class<T> type) {
        row(R.string.firmware_update).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The firmware row must open the update activity that belongs to this model. The activity
        // is then built from that same intent so it receives its extras.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The update's next question, shown on its screen, answered yes. */
    private static void confirmNextAlert(Activity ota, Dialog previous) {
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog's context wraps the activity, so it is unwrapped once to check that the alert
        // sits on the update screen.
        assertSame(ota, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** Position of the settings row titled so. */
    private int group(int title) {
        // The first lookup of a title scans the groups and caches the position; later lookups for
        // this screen reuse it, which relies on the row order staying fixed while the screen is
        // open.
        return positions.computeIfAbsent(title, t -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                // A null convert view makes the adapter build a new group view, so no view on
                // screen is reused or disturbed.
                TextView text = adapter.getGroupView(g, false, null, list).findViewById(R.id.tv_title);
                if (text != null && screen.getString(t).contentEquals(text.getText())) {
                    return g;
                }
            }
            // A missing row fails the test and names the title it looked for.
            throw new AssertionError("no row " + screen.getString(t));
        });
    }

    /** The row as the list draws it now. */
    private View row(int title) {
        int g = group(title);
        // A new view is built on each call from the adapter's current data and the group's
        // expanded state. Reading it again after a refresh therefore shows the refreshed state.
        return list.getExpandableListAdapter().getGroupView(g, list.isGroupExpanded(g), null, list);
    }

    /** Child c of a row, the row opened first, laid out at a phone's width. */
    private View child(int title, int c) {
        int g = group(title);
        // The group is expanded first so the child view is built as it would be when shown.
        list.expandGroup(g);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // isLastChild is true only for the group's final child, matching how the list itself asks
        // for that child.
        View view = adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list);
        // The view is measured at exactly 1080 pixels wide with free height, then laid out, so
        // sliders have a real width before drag computes touch points on them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private void toggle(int title) {
        row(title).findViewById(R.id.btn_toggle).performClick();
    }

    private boolean isOn(int title) {
        // A switch reads as on when its toggle button is in the selected state.
        return row(title).findViewById(R.id.btn_toggle).isSelected();
    }

    private boolean isGrey(int title) {
        // The cast assumes the row background is a plain colour; a row counts as grey only when
        // that colour equals grey_C8C8C8.
        ColorDrawable background = (ColorDrawable) row(title).findViewById(R.id.view_item).getBackground();
        return background.getColor() == screen.getColor(R.color.grey_C8C8C8);
    }

    private int level(int title) {
        // The level is read from a freshly built first child of the row.
        return ((FixedValueSeekBar) child(title, 0).findViewById(R.id.seekbar)).getProgressLevel();
    }

    /** A three-level slider dragged to a level. */
    private static void drag(View sliderRow, int level) {
        SeekBar bar = sliderRow.findViewById(R.id.seekbar);
        // Level 0 hits the track's left end, 1 its middle and 2 its right end. For example, with
        // width 300 and padding 20 on each side, level 1 gives 20 + 1 × 260 / 2 = 150.
        touch(bar, bar.getPaddingLeft() + level * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f, 0, 0);
    }

    /** A touch at x moving from fromY to toY within 40 ms. */
    private static void touch(View view, float x, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        // Five events in all: a down at step 0, moves at steps 1 to 3 and an up at step 4, spaced
        // 10 ms apart.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The y value is interpolated linearly, so a swipe from 300 to 100 passes through 300,
            // 250, 200, 150 and 100.
            MotionEvent event = MotionEvent.obtain(start, start + 10 * step, action, x, fromY + (toY - fromY) * step / 4, 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled once it has been dispatched, since obtain takes it from a
            // shared pool.
            event.recycle();
        }
    }

    /** The dialog on top, checked for its text, answered with a button. */
    private void answer(int content, int button) {
        View shown = dialog();
        // The content text is checked first, so a wrong dialog fails here instead of being
        // answered.
        assertEquals(screen.getString(content), text(shown, R.id.tv_content));
        shown.findViewById(button).performClick();
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed, so a stale dialog is never read
        // as the current one.
        assertTrue(dialog.isShowing());
        // The decor view is returned so that callers can look up the dialog's views by id.
        return dialog.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Looks up the view from the window's decor view, as the other overload does.
        return text(screen.getWindow().getDecorView(), id);
    }
}
