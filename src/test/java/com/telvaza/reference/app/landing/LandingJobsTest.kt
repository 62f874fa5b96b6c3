/*
 * Robolectric tests that start LandingActivity through an intent and check the hearing tab, the
 * safe-listening tab and the view model's scanning events against the headset state that
 * HeadsetHost prepares. landing builds and sets up the activity, optionally with a goFragment
 * destination, and lets one second of main-looper time pass before the views are read; controller
 * keeps the activity so that a test can destroy it. remadeTabView rebuilds the tab's view to show
 * that the new view is still wired to the headset. The scanning tests call the view model directly
 * and move the clock past the scan timeout, and tearDown resets HeadsetHost after each test.
 */
package com.telvaza.reference.app.landing

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.Slider
import com.obririx.nuarl.R
import com.obririx.nuarl.host.HeadsetHost
import com.obririx.nuarl.host.HeadsetHost.runUntil
import com.telvaza.aspen.Audiogram
import com.telvaza.aspen.Gender
import com.telvaza.reference.app.landing.headphones.AudioDeviceConnectionEvent
import com.telvaza.reference.app.safelistening.SafeListeningView
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.RemoteProfileProcessor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The hearing tab and safe listening, started as the app starts LandingActivity. */
@RunWith(RobolectricTestRunner::class)
class LandingJobsTest {

    /**
     * lateinit: reading it before landing has run throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<LandingActivity>

    @After
    fun tearDown() = HeadsetHost.reset()

    private fun landing(goFragment: Int? = null): LandingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
        // Without a destination no extra is put; R.id.safe_listening opens that tab, as the
        // safe-listening tests do.
        goFragment?.let { intent.putExtra("goFragment", it) }
        controller = Robolectric.buildActivity(LandingActivity::class.java, intent).setup()
        return controller.get().also {
            // Runs the main looper's work that falls due within one second of virtual time, so
            // posted updates reach the views before the test reads them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** The tab's view destroyed and made again while the fragment is kept, as on a return to the tab. */
    private fun remadeTabView(activity: LandingActivity): View {
        // Goes from the landing navigation host down to its single child fragment, whose child
        // manager holds the tabs; single throws unless there is exactly one.
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.landing_nav_host_fragment)!!
            .childFragmentManager.fragments.single().childFragmentManager
        val tab = tabs.fragments.filterIsInstance<LandingTabMenuFragment>().single()
        // Detach destroys the tab's view and attach builds a new one for the same fragment
        // instance; commitNow runs each step at once.
        tabs.beginTransaction().detach(tab).commitNow()
        tabs.beginTransaction().attach(tab).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return tab.requireView()
    }

    /**
     * Robolectric takes each recorded start off its queue when this is called, so a second true
     * needs a second start; with no start the chain gives null and so false.
     */
    private fun calibrationStarted(activity: LandingActivity) =
        shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className ==
            "com.telvaza.reference.app.calibration.HearingCalibrationActivity"

    @Test
    fun hearingTabShowsTheHeadsetItsProfileAndThePersonalSoundSwitch() {
        val headset = HeadsetHost.connectHearingLayer()
        val remote = RemoteProfileProcessor.getInstance()
        val profile = ProfileServiceProcessor.getInstance()
            .addProfile("Home", Gender.WOMAN, Audiogram(floatArrayOf(10f, 30f), floatArrayOf(20f, 40f), intArrayOf(1000, 4000)))!!
        remote.setProfileAndActivatePersonalSound(profile)
        runUntil { remote.apsActive.value == true }

        val activity = landing()

        // With a profile active, the hearing test is not started.
        assertFalse(calibrationStarted(activity))
        assertEquals(headset.name, activity.findViewById<TextView>(R.id.headphones_connected_device).text)
        assertEquals("Home", activity.findViewById<TextView>(R.id.profile_name).text)
        assertTrue(activity.findViewById<View>(R.id.profile_graph).isShown)
        val aps = activity.findViewById<SwitchCompat>(R.id.profile_aps_toggle)
        assertTrue(aps.isChecked)

        aps.performClick()
        runUntil { remote.apsActive.value == false }
        assertFalse(BluetoothConnectionManager.getInstance().deviceService!!.profileCapability.processingOn())

        // The tab's view made again: its EQ switch still reaches the headset.
        val eq = BluetoothConnectionManager.getInstance().deviceService!!.equalizerCapability
        assertFalse(eq.isActivated)
        // The assertion after this has no wait, so the click on the remade switch must turn the
        // capability on within performClick.
        remadeTabView(activity).findViewById<View>(R.id.eq_toggle).performClick()
        assertTrue(eq.isActivated)
        // A closed screen no longer follows the headset.
        val viewModel = ViewModelProvider(activity)[LandingViewModel::class.java]
        controller.destroy()
        BluetoothConnectionManager.getInstance().disconnectDevice()
        assertTrue(viewModel.uiState.value!!.isConnected)
    }

    @Test
    fun withoutAProfileTheHearingTestStartsAndNewProfileStartsItAgain() {
        HeadsetHost.connectHearingLayer()
        val activity = landing()
        assertTrue(calibrationStarted(activity))

        activity.findViewById<View>(R.id.telvaza_new_profile_btn).performClick()
        assertTrue(calibrationStarted(activity))
    }

    @Test
    fun safeListeningTurnsOnAndOffAndTheSliderSetsTheLimit() {
        HeadsetHost.connectHearingLayer()
        val activity = landing(R.id.safe_listening)
        assertFalse(calibrationStarted(activity))
        val volume = BluetoothConnectionManager.getInstance().deviceService!!.volumeCapability
        val toggle = activity.findViewById<SwitchCompat>(R.id.safel_toggle)
        assertTrue(activity.findViewById<View>(R.id.headphones_safe_listening_view).isShown)

        toggle.performClick()
        // Each click flips the limit, and each flip is checked without waiting.
        assertTrue(volume.isVolumeLimitEnabled)
        toggle.performClick()
        assertFalse(volume.isVolumeLimitEnabled)

        // A drag towards the slider's right end, above the recommended level.
        val slider = activity.findViewById<Slider>(R.id.safel_slider)
        val y = slider.height / 2f
        // Touches go at 85% and then 90% of the slider's width, on its vertical centre: x = 850
        // and then 900 on a 1000 px slider.
        listOf(MotionEvent.ACTION_DOWN to 0.85f, MotionEvent.ACTION_MOVE to 0.9f, MotionEvent.ACTION_UP to 0.9f).forEach {
            val now = SystemClock.uptimeMillis()
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, it.first, slider.width * it.second, y, 0))
        }
        assertTrue(slider.value > 80f)
        // The limit is the slider value cut to an int, so 90.6 gives 90.
        assertEquals(slider.value.toInt(), volume.volumeLimit)
        assertEquals(activity.getString(R.string.safe_listening_level_warning),
            activity.findViewById<TextView>(R.id.safel_info_text).text)
        // A maximum lowered under the slider pulls it down.
        activity.findViewById<SafeListeningView>(R.id.headphones_safe_listening_view).setVolumeMax(80)
        assertEquals(80f, slider.value)

        // The tab's view made again: its switch still reaches the headset.
        remadeTabView(activity).findViewById<View>(R.id.safel_toggle).performClick()
        assertTrue(volume.isVolumeLimitEnabled)
    }

    private fun scanningViewModel(): LandingViewModel {
        // The safe-listening tab, which leaves the scanning events to the test.
        val activity = landing(R.id.safe_listening)
        // The headset is disconnected after the screen opens, so the view model starts out
        // unconnected.
        BluetoothConnectionManager.getInstance().disconnectDevice()
        return ViewModelProvider(activity)[LandingViewModel::class.java]
    }

    @Test
    fun aScanThatFindsNoHeadsetTimesOut() {
        // Only Bluetooth is switched on and no hearing layer is connected, so the scan has nothing
        // to find.
        HeadsetHost.bluetoothOn()
        val viewModel = scanningViewModel()

        viewModel.startScanning()
        // The cast fails the test unless starting the scan gives a DeviceDiscovered event at once.
        val found = viewModel.scanningEvent.value.event as AudioDeviceConnectionEvent.DeviceDiscovered
        assertTrue(found.foundDevices.isEmpty())

        // Eleven seconds of virtual time, more than the scan waits before it reports
        // ScanDeviceTimeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(AudioDeviceConnectionEvent.ScanDeviceTimeout, viewModel.scanningEvent.value.event)
        viewModel.scanningEventHandled()
        // Once handled, the event is cleared to null.
        assertNull(viewModel.scanningEvent.value.event)
    }

    @Test
    fun aFoundHeadsetStopsTheTimeoutAndConnectsOrFails() {
        // Bonded and known to the hearing layer, which the scanning screen disconnects.
        val headset = HeadsetHost.connectHearingLayer()
        val viewModel = scanningViewModel()

        viewModel.startScanning()
        val found = viewModel.scanningEvent.value.event as AudioDeviceConnectionEvent.DeviceDiscovered
        assertEquals(headset.address, found.foundDevices.single().identifier)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The found headset has cancelled the timeout: eleven seconds later the event is still
        // DeviceDiscovered.
        assertTrue(viewModel.scanningEvent.value.event is AudioDeviceConnectionEvent.DeviceDiscovered)

        viewModel.connectToDevice(found.foundDevices.single())
        assertTrue(viewModel.scanningEvent.value.event is AudioDeviceConnectionEvent.DeviceConnectionSuccessful)
        assertTrue(viewModel.uiState.value!!.isConnected)

        viewModel.disconnectDevice()
        assertTrue(viewModel.scanningEvent.value.event is AudioDeviceConnectionEvent.DeviceDisconnected)
        assertFalse(viewModel.uiState.value!!.isConnected)

        // With the adapter switched off, the same device fails to connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        viewModel.connectToDevice(found.foundDevices.single())
        assertTrue(viewModel.scanningEvent.value.event is AudioDeviceConnectionEvent.DeviceConnectionFailed)
    }
}
