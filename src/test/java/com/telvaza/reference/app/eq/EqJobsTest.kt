/*
 * Robolectric tests that drive the EQ curve screen through its views and check the results on the
 * connected headset's equalizer capability and in the profile store. They also test EQConfig's
 * band mapping and EQConfigComparator on their own. eqScreen gives both screen tests the same
 * start: a connected hearing layer, a current EQ named Bass, the saved list showing and the EQ
 * switched on. The helpers drag a handle with a synthetic touch sequence, invoke popup items
 * through Robolectric's shadow and press dialog buttons; answered stops dialog from handing back a
 * dialog already dealt with. Most checks poll with runUntil for the expected state, and tearDown
 * resets HeadsetHost after each test.
 */
package com.telvaza.reference.app.eq

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.obririx.nuarl.R
import com.obririx.nuarl.host.HeadsetHost
import com.obririx.nuarl.host.HeadsetHost.runUntil
import com.obririx.nuarl.host.rowsByName
import com.obririx.nuarl.telvaza.eq.EqCurveActivity
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.processor.EqualizerProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The EQ screen as the x878 EQ row opens it, and the rules of the EQ editor. */
@RunWith(RobolectricTestRunner::class)
class EqJobsTest {
    /**
     * The getter asks Aspen.getManager() for the profile service on every read, instead of keeping
     * the one present when the test instance was built.
     */
    private val store get() = Aspen.getManager().equalizerProfileService
    private val flat = EqualizerConfiguration(FloatArray(EqualizerConfiguration.getBandFrequencies().size))
    /**
     * FLAT with handle 0 raised by 6 dB, as Aspen gains; the band-shape test shows this puts 6 dB
     * at 63 Hz and none in the top band.
     */
    private val bass = EQConfig.FLAT.withHandleGain(0, 6f).toAspen()
    /**
     * The dialog that dialog() last returned, held so that the next call waits for a different
     * one; null before the first call.
     */
    private var answered: Dialog? = null

    @After
    fun tearDown() = HeadsetHost.reset()

    /** Connected, with the saved EQ "Bass" current, the EQ screen open and the EQ switched on there. */
    private fun eqScreen(): EqCurveActivity {
        HeadsetHost.connectHearingLayer()
        EqualizerProcessor.getInstance().createNewEq(bass, EQConfig.FLAT.toPositions(), "Bass")
        runUntil { EqualizerProcessor.getInstance().currentEq.value?.name == "Bass" }
        val activity = Robolectric.buildActivity(EqCurveActivity::class.java).setup().get()
        runUntil { savedRows(activity).isNotEmpty() }
        activity.findViewById<View>(R.id.eq_toggle).performClick()
        // Waits for both sides, the capability switched on and the left handle enabled, so that
        // later drags land on handles that are enabled.
        runUntil { capability().isActivated && activity.findViewById<View>(R.id.eq_left_ball).isEnabled }
        return activity
    }

    private fun capability() = BluetoothConnectionManager.getInstance().deviceService!!.equalizerCapability

    private fun savedRows(activity: EqCurveActivity) = rowsByName(activity, R.id.telvaza_eq_list)

    private fun savedNames(activity: EqCurveActivity) = savedRows(activity).keys.toList()

    /** Drags a handle up by the given pixels, lets go, and waits for the headset's EQ to change. */
    private fun drag(activity: EqCurveActivity, ballId: Int, up: Float) {
        val before = capability().configuration
        val ball = activity.findViewById<View>(ballId)
        // Every event lands at the handle's centre in its own coordinates, and MOVE and UP sit up
        // pixels higher, so a negative up drags downwards. For example, a 40 px handle with up =
        // 30 goes from y 20 to y -10.
        val x = ball.width / 2f
        val y = ball.height / 2f
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - up, MotionEvent.ACTION_UP to y - up).forEach {
            val now = SystemClock.uptimeMillis()
            ball.dispatchTouchEvent(MotionEvent.obtain(now, now, it.first, x, it.second, 0))
        }
        runUntil { capability().configuration != before }
    }

    private fun menu(activity: EqCurveActivity, itemId: Int) {
        activity.findViewById<View>(R.id.eq_popup_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item must be enabled in the screen's present state; its listener is then called
        // directly through the shadow, without a real click on the item.
        assertTrue(popup.menu.findItem(itemId).isEnabled)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    /** The next dialog, once the click before it (which the dialogs post) has run. */
    private fun dialog(): AlertDialog {
        // A dialog counts as new when it is not the same object as answered, is an AlertDialog and
        // is showing.
        runUntil { ShadowDialog.getLatestDialog().let { it !== answered && it is AlertDialog && it.isShowing } }
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { answered = it }
    }

    private fun answerName(name: String) {
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.textinputlayout_edittext)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun eqScreenListsSavedEqsAndAHandleDragChangesTheHeadsetsEq() {
        val activity = eqScreen()
        assertEquals(listOf("Bass"), savedNames(activity))
        // The title opens the saved EQs in a dialog as wide as the screen less the window's margins.
        activity.findViewById<View>(R.id.eq_title).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val saved = ShadowDialog.getLatestDialog().window!!.decorView
        val content = saved.findViewById<View>(R.id.saved_eqs_header).parent as View
        runUntil { content.width > 0 }
        // For example, a 1080 px screen whose decor view has 24 px of padding on each side expects
        // a content width of 1032 px.
        assertEquals(activity.resources.displayMetrics.widthPixels - saved.paddingLeft - saved.paddingRight, content.width)
        saved.findViewById<View>(R.id.saved_eqs_close_btn).performClick()
        val before = capability().configuration.gains

        drag(activity, R.id.eq_right_ball, 40f)

        val after = capability().configuration.gains
        // The last band must gain more than 3 dB while the first stays within 1 dB, so the right
        // handle works on the treble end.
        assertTrue(after.last() > before.last() + 3f)
        assertEquals(before.first(), after.first(), 1f)
        // The suffix shows once the headset's setting differs from the saved EQ; the save test
        // sees it hide again after a save.
        assertTrue(activity.findViewById<View>(R.id.eq_title_suffix).isShown)

        // Its view made anew, as on a return from the back stack, the screen still follows the saved EQs.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Detaching destroys the fragment's view and attaching builds a new one for the same
        // instance; commitNow runs each step at once.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        EqualizerProcessor.getInstance().createNewEq(bass, EQConfig.FLAT.toPositions(), "Loud")
        runUntil { savedNames(activity) == listOf("Bass", "Loud") }
    }

    @Test
    fun eqMenuAndListSaveAsNewSaveChangesRenameDeletePickAndReset() {
        val activity = eqScreen()

        drag(activity, R.id.eq_middle_ball, 30f)
        menu(activity, R.id.eq_popup_menu_save)
        // The first save dialog's negative button leads on to a name prompt, which answerName then
        // fills in with Mine.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        answerName("Mine")
        runUntil { EqualizerProcessor.getInstance().currentEq.value?.name == "Mine" }
        // single throws unless exactly one profile is named Mine, so a second profile saved under
        // that name would fail here.
        val mine = store.profiles.single { it.name == "Mine" }
        assertEquals(capability().configuration, mine.config)
        assertEquals(listOf("Bass", "Mine"), savedNames(activity))

        drag(activity, R.id.eq_left_ball, -30f)
        menu(activity, R.id.eq_popup_menu_save)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // stored rereads Mine from the store by id on each poll, and the suffix hides once the
        // headset matches the saved EQ.
        runUntil { stored(mine).config == capability().configuration && !activity.findViewById<View>(R.id.eq_title_suffix).isShown }

        menu(activity, R.id.eq_popup_menu_edit)
        answerName("Warm")
        runUntil { stored(mine).name == "Warm" && savedNames(activity) == listOf("Bass", "Warm") }

        menu(activity, R.id.eq_popup_menu_delete)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { store.profiles.none { it.id == mine.id } && savedNames(activity) == listOf("Bass") }

        // With no current EQ left, a tap on a saved one picks it.
        savedRows(activity).getValue("Bass").performClick()
        runUntil { EqualizerProcessor.getInstance().currentEq.value?.name == "Bass" && capability().configuration == bass }
        menu(activity, R.id.eq_popup_menu_reset)
        runUntil { capability().configuration == flat }
    }

    private fun stored(profile: EqualizerProfile) = store.profiles.single { it.id == profile.id }

    @Test
    fun handlesAndTiltShapeTheBandsAndAreReadBackFromThem() {
        // indexOf gives -1 for a frequency not in this list, and reading the gains at that index
        // would throw.
        val bands = EqualizerConfiguration.getBandFrequencies()
        assertTrue(EQConfig.FLAT.toAspen().gains.all { it == 0f })

        // The bass handle is a low shelf: full gain below 100 Hz, none left at the top.
        val bass = EQConfig.FLAT.withHandleGain(0, 6f).toAspen().gains
        assertEquals(6f, bass[bands.indexOf(63)], 0.01f)
        assertEquals(0f, bass.last(), 0.01f)
        // The mid handle is a bell at 1 kHz.
        val mid = EQConfig.FLAT.withHandleGain(1, -6f).toAspen().gains
        assertEquals(-6f, mid[bands.indexOf(1000)], 0.01f)
        assertTrue(mid.first() > -1f && mid.last() > -1f)
        // A positive tilt lowers the bass and raises the treble, evenly in octaves.
        val tilt = EQConfig.FLAT.withTilt(4f).toAspen().gains
        assertTrue(tilt.toList().zipWithNext().all { (a, b) -> b > a })
        assertTrue(tilt.first() < 0f && tilt.last() > 0f)

        // Limits, and the 0.1 dB steps that make equal settings compare equal.
        val edited = EQConfig.FLAT.withHandleGain(0, 20f).withHandleGain(2, -3.04f).withTilt(-9f)
        // 20 dB is clamped to GAIN_MAX, -3.04 dB falls on the 0.1 dB grid as -3, and the untouched
        // middle handle stays at 0; a tilt of -9 is clamped to -TILT_MAX.
        assertEquals(listOf(EQConfig.GAIN_MAX, 0f, -3f), edited.handleGains)
        assertEquals(-EQConfig.TILT_MAX, edited.tilt)
        // A setting read from the headset gives the handles back.
        assertEquals(edited, EQConfig(edited.toAspen()))
    }

    @Test
    fun comparatorShowsTheHeadsetsSettingFirstAndTellsModifiedFromSaved() {
        val boost = EQConfig.FLAT.withHandleGain(1, 3f)
        val saved = store.createProfile("Saved", boost.toAspen(), boost.toPositions())
        val other = boost.withTilt(2f)

        assertFalse(EQConfigComparator(null, null, null).isModified())
        assertTrue(EQConfigComparator(other, null, null).isModified())
        assertEquals(boost, EQConfigComparator(null, null, saved).config)
        assertFalse(EQConfigComparator(null, null, saved).isModified())
        assertEquals(other, EQConfigComparator(null, EQSettings(true, other), saved).config)
        assertTrue(EQConfigComparator(null, EQSettings(true, other), saved).isModified())
        // The first argument outranks the settings, which outrank the saved profile; here it
        // equals the saved config, so nothing counts as modified.
        assertEquals(boost, EQConfigComparator(boost, EQSettings(true, other), saved).config)
        assertFalse(EQConfigComparator(boost, EQSettings(true, other), saved).isModified())
    }
}
