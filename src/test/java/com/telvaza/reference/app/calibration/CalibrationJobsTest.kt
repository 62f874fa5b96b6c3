/*
 * Runs the hearing test end to end under Robolectric: LandingActivity with a connected headset but
 * no profile starts HearingCalibrationActivity for result 1000, and the tests click through its
 * navigation pages, tone answers, save form and dialogs. Time moves only when the main looper is
 * idled, so tone playback, reconnect timeouts and dialog changes all run on a controlled clock.
 * The full run listens to every AudioTrack write to check which channel sounds and answers as a
 * fixed listener would; other tests cover connection loss, the exit result, CalibrationViewModel's
 * staircase on its own, CalibrationDialogHelper's replacement rules and ValidationHelper's bounds.
 */
package com.telvaza.reference.app.calibration

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.obririx.nuarl.R
import com.obririx.nuarl.host.HeadsetHost
import com.telvaza.reference.app.calibration.CalibrationViewModel.Ear
import com.telvaza.reference.app.calibration.CalibrationViewModel.Step
import com.telvaza.reference.app.calibration.progressview.FrequencyCircleView
import com.telvaza.reference.app.customviews.AppDialog
import com.telvaza.reference.app.landing.LandingActivity
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.RemoteProfileProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog

/** The hearing test, started as the hearing tab starts it when the headset has no profile. */
@RunWith(RobolectricTestRunner::class)
class CalibrationJobsTest {

    @After
    fun tearDown() = HeadsetHost.reset()

    /**
     * Advances the main looper's fake clock by ms and runs whatever falls due within it; nothing
     * waits in real time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Set only by startTest; tests that do not call it must not read these.
     */
    private lateinit var landing: LandingActivity
    private lateinit var started: Intent

    /** LandingActivity, with no hearing profile, starts the test for its result 1000. */
    private fun startTest(): HearingCalibrationActivity {
        HeadsetHost.connectHearingLayer()
        landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // One second of looper time for the landing screen to find no profile and ask for the
        // test.
        idle(1000)
        val forResult = shadowOf(landing).nextStartedActivityForResult
        assertEquals(1000, forResult.requestCode)
        started = forResult.intent
        val controller = Robolectric.buildActivity(HearingCalibrationActivity::class.java, started)
        // The calling activity must be set before setup, so the test activity has somewhere to
        // return its result.
        shadowOf(controller.get()).setCallingActivity(landing.componentName)
        return controller.setup().get().also { idle(100) }
    }

    /**
     * The id of the nav destination now shown, e.g. calibrationPerformFragment while tones play.
     */
    private fun HearingCalibrationActivity.page() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    /**
     * The AppDialog inside the nav host, or null when none is shown; singleOrNull also gives null
     * if two are present.
     */
    private fun HearingCalibrationActivity.shownDialog() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<AppDialog>().singleOrNull()

    /** The onboarding pages, then the start button. */
    private fun HearingCalibrationActivity.toToneTest() {
        val next = findViewById<Button>(R.id.hearing_calibration_next_button)
        // Three onboarding pages; after them the same button reads as the start button.
        repeat(3) { next.performClick() }
        assertEquals(getString(R.string.hearing_calibration_start_button), next.text)
        next.performClick()
        idle(100)
        assertEquals(R.id.calibrationPerformFragment, page())
    }

    @Test
    fun theTestRunsFromOnboardingToASavedProfileThatTheHeadsetUses() {
        // Per tone written: whether the left and the right channel sound.
        val played = mutableListOf<Pair<Boolean, Boolean>>()
        // Each write is a buffer of native-order floats interleaved left, right; a channel sounds
        // if any of its samples is non-zero.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _ ->
            val floats = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asFloatBuffer()
            // For samples 0, 0.5, 0, 0.3 the even indices give a silent left channel and the odd
            // ones a sounding right channel.
            fun sounds(channel: Int) = (channel until floats.limit() step 2).any { floats[it] != 0f }
            played += sounds(0) to sounds(1)
        }
        ShadowAudioTrack.addAudioDataListener(listener)
        val test = startTest()
        test.toToneTest()
        // The view model the activity uses, read for the current level and ear before each answer.
        val viewModel = ViewModelProvider(test)[CalibrationViewModel::class.java]
        val heard = test.findViewById<Button>(R.id.tone_heard_button)
        // The ears lie under the title and on the screen, over the progress row, whichever pulse shows.
        val views = listOf(R.id.hearing_calibration_title, R.id.hearing_calibration_left_ear,
            R.id.hearing_calibration_right_ear, R.id.progressview).map { test.findViewById<View>(it) }
        fun places() = views.map { Rect(it.left, it.top, it.right, it.bottom) }
        val (title, left, right, row) = places()
        // Layout before any tone: title above the left ear, both ears inside the window, and the
        // ears above the progress row.
        assertTrue(title.bottom <= left.top && left.left >= 0 && right.right <= test.window.decorView.width && left.bottom <= row.top)
        // Per frequency circle, whether it draws its checkmark (V) or not (o).
        fun checks() = test.findViewById<ViewGroup>(R.id.progressview).children.filterIsInstance<FrequencyCircleView>()
            .joinToString("") { c -> Bitmap.createBitmap(c.width, c.height, Bitmap.Config.ARGB_8888).also { c.draw(Canvas(it)) }
                .let { if ("ic_check" in shadowOf(it).description) "V" else "o" } }
        // A listener who hears from 30 dB in the left ear and from 50 dB in the right one.
        repeat(2 * 6 * CalibrationViewModel.TONES_PER_FREQUENCY) {
            // The tones run on the main looper's clock alone: no real wait, 30 s of it at most.
            repeat(300) { if (!heard.isEnabled) idle(100) }
            assertTrue(heard.isEnabled)
            // Three circles checked on the left, and still so when drawn again.
            if (it == 3 * CalibrationViewModel.TONES_PER_FREQUENCY) repeat(2) { assertEquals("VVVooo", checks()) }
            if (it == 6 * CalibrationViewModel.TONES_PER_FREQUENCY) {
                // The right ear starts with its pulse shown, the left one's gone, and no circle checked.
                assertEquals(listOf(title, left, right, row), places())
                assertEquals("oooooo", checks())
            }
            // Heard when the level is at or above the ear's threshold; on the left this runs 40
            // heard, 20 not, 30 heard, 25 not, giving 30 as in the staircase test.
            val hears = viewModel.level >= if (viewModel.ear == Ear.LEFT) 30f else 50f
            test.findViewById<Button>(if (hears) R.id.tone_heard_button else R.id.tone_not_heard_button).performClick()
        }
        ShadowAudioTrack.removeAudioDataListener(listener)
        // Tones sound in the ear under test only: first the left channel, last the right one.
        assertEquals(48, played.size)
        assertEquals(true to false, played.first())
        assertEquals(false to true, played.last())
        // After the last answer the save page shows once the looper runs.
        idle(1000)
        assertEquals(R.id.calibrationSaveProfileFragment, test.page())

        val name = test.findViewById<EditText>(R.id.profile_name)
        val age = test.findViewById<EditText>(R.id.profile_age)
        val save = test.findViewById<Button>(R.id.save_profile_continue_button)
        val profiles = ProfileServiceProcessor.getInstance().apsProfiles
        // Jo is refused as a name and 12 as an age, each setting an error on its own input; with
        // both valid but no gender chosen, nothing is saved yet.
        name.setText("Jo")
        age.setText("30")
        save.performClick()
        assertNotNull(test.findViewById<TextInputLayout>(R.id.profile_name_input_layout).error)
        name.setText("Joanna")
        age.setText("12")
        save.performClick()
        assertNotNull(test.findViewById<TextInputLayout>(R.id.profile_age_input_layout).error)
        age.setText("30")
        save.performClick()
        assertTrue(profiles.value!!.isEmpty())

        // The gender field opens its picker on a touch-down, not a click; the list must be
        // measured and laid out by hand before position 1 has a view holder.
        test.findViewById<View>(R.id.profile_gender).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val genders = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.gender_list)
        genders.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        genders.layout(0, 0, 800, 800)
        genders.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        save.performClick()
        idle(1000)

        // single() fails unless exactly one profile was saved.
        val saved = profiles.value!!.single()
        assertEquals("Joanna", saved.name)
        // Six frequencies, each at the listener's threshold for that ear.
        assertEquals(List(6) { 30f }, saved.profileGraph.left.toList())
        assertEquals(List(6) { 50f }, saved.profileGraph.right.toList())
        // The saved profile, compared by id, becomes the headset's profile with processing on.
        assertTrue(RemoteProfileProcessor.getInstance().remoteProfile.value!!.idEquals(saved))
        assertTrue(RemoteProfileProcessor.getInstance().apsActive.value!!)
        // Back to the hearing tab that waits for the result.
        assertTrue(test.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(test).resultCode)
    }

    @Test
    fun exitConfirmLeavesTheTestAndTheLandingScreenWithoutAProfile() {
        val test = startTest()
        // The abort button asks for confirmation, and the positive button confirms it.
        test.findViewById<View>(R.id.abort_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(10)

        assertTrue(test.isFinishing)
        val result = shadowOf(test).resultIntent
        // isExit in the result makes the landing screen finish too once receiveResult hands it
        // back under the original intent and code.
        assertTrue(result.getBooleanExtra("isExit", false))
        shadowOf(landing).receiveResult(started, shadowOf(test).resultCode, result)
        assertTrue(landing.isFinishing)
    }

    @Test
    fun aDroppedConnectionShowsReconnectingThenFailedThenBackAndRestarts() {
        val test = startTest()
        test.toToneTest()
        // Looper time for the first tone to play before it is answered.
        idle(2000)
        val heard = test.findViewById<Button>(R.id.tone_heard_button)
        heard.performClick()

        BluetoothConnectionManager.getInstance().disconnectDevice()
        idle(10)
        val lost = test.shownDialog()!!
        assertEquals(test.getString(R.string.hearing_calibration_reconnecting), lost.content!!.title)
        // The reconnecting dialog shows progress while the heard button stays disabled.
        assertTrue(lost.content!!.showProgress)
        idle(2000)
        // As wide as the screen less the window's margins.
        val window = lost.dialog!!.window!!.decorView
        // E.g. a 320 px screen with 16 px window padding on each side gives a 288 px dialog view.
        assertEquals(test.resources.displayMetrics.widthPixels - window.paddingLeft - window.paddingRight, lost.requireView().width)
        assertFalse(heard.isEnabled)

        // Waiting out the configured reconnect timeout turns the same dialog into its failure
        // state instead of showing a new one.
        idle(test.resources.getInteger(R.integer.auto_reconnect_calibration_timeout).toLong())
        assertSame(lost, test.shownDialog())
        assertEquals(test.getString(R.string.hearing_calibration_reconnect_fail_title), lost.content!!.title)
        // Its minor button tries again, and the headset answers.
        lost.dialog!!.findViewById<View>(R.id.dialog_borderless_btn).performClick()
        idle(100)
        val reconnected = test.shownDialog()!!
        assertEquals(test.getString(R.string.hearing_calibration_reconnected_title), reconnected.content!!.title)

        // Confirming hides the dialog, enables answering again and restarts from zero tones done.
        reconnected.primaryButton!!.performClick()
        idle(2000)
        assertNull(test.shownDialog())
        assertTrue(heard.isEnabled)
        assertEquals(0, ViewModelProvider(test)[CalibrationViewModel::class.java].tonesDone)
    }

    @Test
    fun thresholdRuleIsAFixedStaircaseFromFortyDecibels() {
        // Built directly, with no activity or headset; startTest sets the left ear's first
        // frequency at 40 dB.
        val viewModel = CalibrationViewModel()
        viewModel.startTest()
        // 40 heard, 20 not, 30 heard, 25 not: the lowest level heard.
        assertEquals(listOf(40f, 20f, 30f, 25f), listOf(true, false, true, false).map { heard ->
            viewModel.level.also { viewModel.answer(heard) }
        })
        assertEquals(30f, viewModel.threshold(Ear.LEFT, 0))
        // Heard each time goes down to 5 dB; never heard reports 80 dB.
        repeat(4) { viewModel.answer(true) }
        assertEquals(5f, viewModel.threshold(Ear.LEFT, 1))
        // Forty answers cover the four remaining left frequencies and all six right ones at four
        // each, so index 15 closes the left ear and the last closes the test.
        val steps = (0 until 4 * 10).map { viewModel.answer(false) }
        assertEquals(CalibrationViewModel.NOT_HEARD_LEVEL_DB, viewModel.threshold(Ear.LEFT, 2))
        assertEquals(Step.NEXT_EAR, steps[4 * 4 - 1])
        assertEquals(Ear.RIGHT, viewModel.ear)
        assertEquals(Step.DONE, steps.last())
    }

    @Test
    fun dialogHelperOverrideRules() {
        // The activity here only hosts the helper's dialogs, without the landing flow.
        val activity = Robolectric.buildActivity(HearingCalibrationActivity::class.java).setup().get()
        val pressed = mutableListOf<String>()
        val helper = CalibrationDialogHelper(activity, object : CalibrationDialogHelper.CalibrationDialogListener {
            override fun onDialogStartPressed() { pressed += "start" }
            override fun onDialogReconnectPressed() { pressed += "reconnect" }
            override fun onDialogExitPressed() { pressed += "exit" }
        })
        val fm = activity.supportFragmentManager
        fun shown() = fm.fragments.filterIsInstance<AppDialog>().single()
        // Idling lets the fragment transaction commit before anything is checked.
        fun show(type: CalibrationDialogType) = helper.showCalibrationDialog(type, fm).also { idle(10) }

        // Reconnection outcomes need a lost connection on screen.
        show(CalibrationDialogType.RECONNECTED)
        // RECONNECTED with no lost-connection dialog on screen shows nothing.
        assertFalse(helper.isCalibrationDialogShowing())
        show(CalibrationDialogType.INTERRUPTED)
        val interrupted = shown()
        // A second INTERRUPTED keeps the one already shown rather than adding another.
        show(CalibrationDialogType.INTERRUPTED)
        assertSame(interrupted, shown())
        // A lost connection replaces it, and hides a later interruption.
        show(CalibrationDialogType.LOST_CONNECTION_GENERAL)
        val lost = shown()
        assertFalse(interrupted.isAdded)
        show(CalibrationDialogType.INTERRUPTED)
        // The exit alert is held back too while the lost connection is up.
        helper.showExitAlert(activity)
        assertSame(lost, shown())
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
        // The failed reconnection updates it in place, with the buttons' roles swapped.
        show(CalibrationDialogType.RECONNECT_FAILED_GENERAL)
        assertSame(lost, shown())
        // Primary now exits and the borderless button reconnects.
        lost.primaryButton!!.performClick()
        lost.dialog!!.findViewById<View>(R.id.dialog_borderless_btn).performClick()
        assertEquals(listOf("exit", "reconnect"), pressed)
        // A missing earbud's close button opens the exit alert on top of it.
        show(CalibrationDialogType.LOST_CONNECTION_TWS)
        // The close button leaves the earbud dialog showing and adds the exit alert above it.
        shown().dialog!!.findViewById<View>(R.id.dialog_dismiss_button).performClick()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertTrue(helper.isCalibrationDialogShowing())
    }

    @Test
    fun validationHelperBounds() {
        // TextInputLayout needs a Material theme in its context to be created.
        val layout = TextInputLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NuarlApp))
        layout.addView(EditText(layout.context))
        // setText returns Unit, so let only orders the calls: set the text, then validate and
        // return the Boolean.
        fun name(text: String) = layout.editText!!.setText(text).let { ValidationHelper.validateProfileName(layout) }
        fun age(text: String) = layout.editText!!.setText(text).let { ValidationHelper.validateProfileAge(layout) }
        val res = layout.resources

        // Three spaces fail with the too-short message.
        assertFalse(name("   "))
        assertEquals(res.getString(R.string.profile_name_min_chars_required), layout.error)
        // Exactly the maximum length passes and clears the error; one character more fails.
        assertTrue(name("a".repeat(res.getInteger(R.integer.profile_name_max_chars))))
        assertNull(layout.error)
        assertFalse(name("a".repeat(res.getInteger(R.integer.profile_name_max_chars) + 1)))
        assertEquals(res.getString(R.string.profile_name_max_chars_reached), layout.error)
        val min = res.getInteger(R.integer.profile_age_min)
        val max = res.getInteger(R.integer.profile_age_max)
        // Both bounds are inclusive: min and max pass, one past either fails, and non-numeric text
        // fails, leaving the not-valid message filled with min and max.
        assertEquals(listOf(false, true, true, false, false), listOf("${min - 1}", "$min", "$max", "${max + 1}", "x").map { age(it) })
        assertEquals(res.getString(R.string.profile_age_not_valid, min, max), layout.error)
    }
}
