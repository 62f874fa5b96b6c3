/*
 * Drives the hearing profiles screen and the spatial audio screen under Robolectric against a
 * simulated connected headset, checking that row taps, popup menu items, dialogs and toggles reach
 * both the stored profile list and the headset's capabilities. The profilesScreen fixture stores
 * two profiles through ProfileServiceProcessor, makes one active through RemoteProfileProcessor,
 * and returns only once the list shows both rows, so each profile test starts from the same state.
 * Helpers find rows by their shown name, open a row's popup and fire one of its items, and type
 * into the latest AlertDialog. The headset answers asynchronously, so every check after an action
 * polls with runUntil, and tearDown calls HeadsetHost.reset after every test.
 */
package com.obririx.nuarl.telvaza

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obririx.nuarl.R
import com.obririx.nuarl.host.HeadsetHost
import com.obririx.nuarl.host.HeadsetHost.runUntil
import com.obririx.nuarl.host.rowsByName
import com.obririx.nuarl.telvaza.profile.HearingTestProfileActivity
import com.obririx.nuarl.telvaza.spatial.SpatialActivity
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.Audiogram
import com.telvaza.aspen.Gender
import com.telvaza.aspen.SpatializerMode
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.RemoteProfileProcessor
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

/** The hearing profiles list and spatial audio, opened as the x878 rows open them. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSpatialJobsTest {
    /**
     * Getters rather than stored values: each read fetches through getInstance again, so this
     * object never keeps an instance from an earlier test.
     */
    private val remote get() = RemoteProfileProcessor.getInstance()
    /**
     * The !! fails with a NullPointerException at the first read when there is no device service.
     */
    private val headsetProfile get() = BluetoothConnectionManager.getInstance().deviceService!!.profileCapability
    /**
     * Names come in stored order, so comparing with a list checks order as well as content, e.g.
     * Home then Office after the rename keeps Work's former place.
     */
    private val storedNames get() = Aspen.getManager().profileService.profiles.map { it.name }

    @After
    fun tearDown() = HeadsetHost.reset()

    /** Connected, with "Home" and "Work" stored and "Home" the headset's active profile, the list open. */
    private fun profilesScreen(): Activity {
        HeadsetHost.connectHearingLayer()
        val audiogram = Audiogram(floatArrayOf(10f, 30f), floatArrayOf(20f, 40f), intArrayOf(1000, 4000))
        // The !! fails setup if addProfile returns null; the returned Home object is needed to
        // activate it. Both profiles share one audiogram, so only their names tell them apart.
        val home = ProfileServiceProcessor.getInstance().addProfile("Home", Gender.MAN, audiogram)!!
        ProfileServiceProcessor.getInstance().addProfile("Work", Gender.MAN, audiogram)
        remote.setProfileAndActivatePersonalSound(home)
        // Waits for the headset to confirm personal sound before the activity opens, so its first
        // render already shows Home active and the toggle checked.
        runUntil { remote.apsActive.value == true }
        // setup() creates, starts and resumes the activity; the list fills asynchronously, so the
        // fixture returns only when both rows are there.
        return Robolectric.buildActivity(HearingTestProfileActivity::class.java).setup().get().also { runUntil { rows(it).size == 2 } }
    }

    /**
     * Rows keyed by their shown name; being a map, two rows with the same name would collapse into
     * one entry.
     */
    private fun rows(activity: Activity) = rowsByName(activity, R.id.telvaza_profiles_list)

    /**
     * Only VISIBLE counts as active; INVISIBLE and GONE both read as inactive.
     */
    private fun isActiveRow(row: View) = row.findViewById<View>(R.id.profile_active_text).visibility == View.VISIBLE

    private fun menu(activity: Activity, name: String, itemId: Int) {
        rows(activity).getValue(name).findViewById<View>(R.id.iv_more).performClick()
        // The latest popup shown, so this must follow the click; the item listener is then called
        // directly with the item found by its id.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    /**
     * The latest dialog shown anywhere, so each call must follow the action that opens it; the
     * cast fails if that dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types a name into the rename dialog; true when the dialog lets it be saved. */
    private fun typeName(name: String): Boolean {
        // The positive button is read straight after setText with no waiting, so the dialog's name
        // check must run synchronously on each text change.
        dialog().findViewById<EditText>(R.id.textinputlayout_edittext)!!.setText(name)
        return dialog().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled
    }

    @Test
    fun listShowsTheStoredAndCurrentProfilesAndATapMakesOneTheHeadsetsProfile() {
        val activity = profilesScreen()
        // The header with name, graph and toggle describes the headset's current profile, apart
        // from the stored rows below it.
        assertEquals("Home", activity.findViewById<TextView>(R.id.profile_name).text)
        assertTrue(activity.findViewById<View>(R.id.profile_graph).isShown)
        val aps = activity.findViewById<CompoundButton>(R.id.profile_aps_toggle)
        assertTrue(aps.isChecked)
        assertEquals(setOf("Home", "Work"), rows(activity).keys)
        assertTrue(isActiveRow(rows(activity).getValue("Home")))
        assertFalse(isActiveRow(rows(activity).getValue("Work")))

        // Two waits: first the headset must take Work with processing on, then the header must
        // follow it.
        rows(activity).getValue("Work").performClick()
        runUntil { headsetProfile.remoteProfile?.name == "Work" && headsetProfile.processingOn() }
        runUntil { activity.findViewById<TextView>(R.id.profile_name).text == "Work" }
        assertTrue(isActiveRow(rows(activity).getValue("Work")))
        assertFalse(isActiveRow(rows(activity).getValue("Home")))

        // The toggle, checked until now, turns processing off on the headset and unchecks once
        // that is reported.
        aps.performClick()
        runUntil { !headsetProfile.processingOn() && !aps.isChecked }

        // Go-test starts the hearing test for result 1000, the same request code the landing
        // screen uses in CalibrationJobsTest; the target is matched by class name.
        activity.findViewById<View>(R.id.view_go_test).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        assertEquals("com.telvaza.reference.app.calibration.HearingCalibrationActivity", started.intent.component!!.className)
    }

    @Test
    fun menuRenamesWithItsChecksDeletesAndExportsByEmail() {
        val activity = profilesScreen()

        menu(activity, "Work", R.id.profile_popup_menu_rename)
        // Two letters are refused, as is Home, the other stored profile's name; only Office
        // enables saving.
        assertFalse(typeName("Wo"))
        assertFalse(typeName("Home"))
        assertTrue(typeName("Office"))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { storedNames == listOf("Home", "Office") && rows(activity).keys == setOf("Home", "Office") }

        // Renaming the active profile renames the headset's copy too.
        menu(activity, "Home", R.id.profile_popup_menu_rename)
        assertTrue(typeName("House"))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { headsetProfile.remoteProfile?.name == "House" && activity.findViewById<TextView>(R.id.profile_name).text == "House" }

        // Deleting the active profile makes the first remaining one active.
        menu(activity, "House", R.id.eq_popup_menu_del)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { storedNames == listOf("Office") && headsetProfile.remoteProfile?.name == "Office" && headsetProfile.processingOn() }
        runUntil { rows(activity).keys == setOf("Office") && isActiveRow(rows(activity).getValue("Office")) }

        // Export goes out as a chooser wrapping an ACTION_SEND; it starts asynchronously, so the
        // poll captures the intent once one is non-null.
        menu(activity, "Office", R.id.eq_popup_menu_export)
        var chooser: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The class-typed getParcelableExtra returns null on a type mismatch, and the !! then
        // fails the test.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("message/rfc822", send.type)
        val file = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The attachment is a content URI of the app's FileProvider; reading it back through
        // contentResolver proves the file was written.
        assertEquals("com.obririx.nuarl.fileprovider", file.authority)
        val text = activity.contentResolver.openInputStream(file)!!.bufferedReader().readText()
        // One line carries the name, and each frequency line holds the frequency then its two
        // values, here 1000 with 10.0 and 20.0.
        assertTrue(text.contains("name,Office"))
        assertTrue(text.contains("1000,10.0,20.0"))
    }

    @Test
    fun deletingTheOnlyProfileClearsTheHeadset() {
        val activity = profilesScreen()
        // Deleting the inactive Work leaves the headset's Home profile in place.
        menu(activity, "Work", R.id.eq_popup_menu_del)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { storedNames == listOf("Home") && rows(activity).keys == setOf("Home") }
        assertEquals("Home", headsetProfile.remoteProfile?.name)

        // With no profile left, the headset copy and the processor's current profile both become
        // null and the current-profile section is hidden.
        menu(activity, "Home", R.id.eq_popup_menu_del)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { storedNames.isEmpty() && headsetProfile.remoteProfile == null && remote.remoteProfile.value == null }
        runUntil { rows(activity).isEmpty() && !activity.findViewById<View>(R.id.remote_profile_container).isShown }
    }

    @Test
    fun spatialAudioTurnsOnAndOffAndEachModeReachesTheHeadsetAndShowsItsImage() {
        // Only the hearing layer is connected here; no profiles are stored, and the screen opens
        // with spatial audio off.
        HeadsetHost.connectHearingLayer()
        val spatial = BluetoothConnectionManager.getInstance().deviceService!!.spatializerCapability
        val activity = Robolectric.buildActivity(SpatialActivity::class.java).setup().get()
        val toggle = activity.findViewById<CompoundButton>(R.id.spatial_audio_toggle)
        val image = activity.findViewById<View>(R.id.iv_mode)
        assertFalse(toggle.isChecked)

        // The view passes on only pressed (user) toggles.
        fun userToggle() {
            // Pressed is cleared again after the click, so later state changes the screen makes
            // itself are not taken as user toggles.
            toggle.isPressed = true
            toggle.performClick()
            toggle.isPressed = false
        }
        userToggle()
        runUntil { spatial.isActivated && toggle.isChecked }

        // Each mode button with the mode it must set on the headset and the background image it
        // must show, in the order room, subtle plus, subtle.
        listOf(
            Triple(R.id.btn_spatial_room, SpatializerMode.SPATIALIZER_MODE_ROOM, R.mipmap.spatial_mode_high),
            Triple(R.id.btn_spatial_subtle_plus, SpatializerMode.SPATIALIZER_MODE_SUBTLE_PLUS, R.mipmap.spatial_mode_mid),
            Triple(R.id.btn_spatial_subtle, SpatializerMode.SPATIALIZER_MODE_SUBTLE, R.mipmap.spatial_mode_low),
        ).forEach { (button, mode, picture) ->
            activity.findViewById<View>(button).performClick()
            // The clicked button turns selected only once the headset reports the new mode.
            runUntil { spatial.mode == mode && activity.findViewById<View>(button).isSelected }
            // createdFromResId tells which drawable resource the background was loaded from.
            assertEquals(picture, shadowOf(image.background).createdFromResId)
        }

        userToggle()
        // Turning off, after subtle was chosen, shows the off image.
        runUntil { !spatial.isActivated && shadowOf(image.background).createdFromResId == R.mipmap.spatial_mode_off }
    }
}
