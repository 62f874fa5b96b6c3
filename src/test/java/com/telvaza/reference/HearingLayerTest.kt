package com.telvaza.reference

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.os.ParcelUuid
import com.obririx.nuarl.controller.TelvaZaController
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.AspenManager
import com.telvaza.aspen.Audiogram
import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.Gender
import com.telvaza.aspen.ProfileData
import com.telvaza.aspen.SpatializerMode
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.processor.EqualizerProcessor
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.ProfileSetEvent
import com.telvaza.reference.processor.RemoteProfileEvent
import com.telvaza.reference.processor.RemoteProfileProcessor
import com.telvaza.reference.processor.SafeListeningProcessor
import com.telvaza.reference.processor.SpatialAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hearing jobs through the processors that BaseApplication's initTelvaZa creates. */
@RunWith(RobolectricTestRunner::class)
class HearingLayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    private val gaia = UUID.fromString(AspenManager.DEFAULT_SUPPORTED_UUIDS)

    @Before
    fun bluetoothOn() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
    }

    /** Processors of earlier tests stay registered with the SDK; leave no device service behind. */
    @After
    fun disconnect() = TelvaZaController.getInstance().disconnectDevice()

    private fun headset(address: String, uuid: UUID): BluetoothDevice =
        adapter.getRemoteDevice(address).also { shadowOf(it).setUuids(arrayOf(ParcelUuid(uuid))) }

    /** Runs the main looper until the condition holds (background coroutines post back to it). */
    private fun until(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    private fun connect(address: String = "00:11:22:33:44:55"): BluetoothDevice {
        val device = headset(address, gaia)
        TelvaZaController.getInstance().connectToDevice(device)
        shadowOf(Looper.getMainLooper()).idle()
        return device
    }

    private fun swapped(id: UUID): UUID {
        val buffer = ByteBuffer.allocate(16).putLong(id.leastSignificantBits).putLong(id.mostSignificantBits)
        buffer.rewind()
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        return UUID(buffer.long, buffer.long)
    }

    private fun audiogram(vararg db: Float) = Audiogram(db, db, intArrayOf(500, 1000, 4000))

    @Test
    fun supportedHeadsetConnectsByItsUuidOrItsByteSwappedUuid() {
        val controller = TelvaZaController.getInstance()
        controller.disconnectDevice()
        controller.connectToDevice(headset("00:00:00:00:00:01", UUID.randomUUID()))
        assertNull(controller.curAudioDevice)

        controller.connectToDevice(headset("00:00:00:00:00:02", gaia))
        assertEquals("00:00:00:00:00:02", controller.curAudioDevice.identifier)
        assertTrue(BluetoothConnectionManager.getInstance().isConnected)

        controller.connectToDevice(headset("00:00:00:00:00:03", swapped(gaia)))
        assertEquals("00:00:00:00:00:03", controller.curAudioDevice.identifier)
        assertEquals(gaia, controller.curAudioDevice.uuid)

        controller.disconnectDevice()
        assertNull(controller.curAudioDevice)
    }

    @Test
    fun equalizerProfilesReachTheStoreAndTheProcessor() {
        connect()
        val eq = EqualizerProcessor.getInstance()
        val store = Aspen.getManager().equalizerProfileService
        val bands = EqualizerConfiguration.getBandFrequencies().size
        val bass = EqualizerConfiguration(FloatArray(bands) { if (it < 3) 6f else 0f })
        val positions = EqualizerPositions(floatArrayOf(6f, 0f, 0f, 0f))

        eq.createNewEq(bass, positions, "Bass")
        until { eq.currentEq.value?.name == "Bass" }
        eq.createNewEq(EqualizerConfiguration(FloatArray(bands)), positions, "Flat")
        until { eq.currentEq.value?.name == "Flat" && eq.eqProfiles.value!!.any { it.name == "Bass" } }
        val bassProfile = store.profiles.single { it.name == "Bass" }

        eq.setRemoteEqProfile(bassProfile.id)
        until { eq.currentEq.value?.id == bassProfile.id }
        assertEquals(bass, BluetoothConnectionManager.getInstance().deviceService!!.equalizerCapability.configuration)

        eq.renameEq(eq.currentEq.value!!, "Deep bass")
        until { eq.eqProfiles.value!!.any { it.name == "Deep bass" } }
        assertEquals("Deep bass", store.profiles.single { it.id == bassProfile.id }.name)

        val treble = EqualizerConfiguration(FloatArray(bands) { if (it > 5) 4f else 0f })
        eq.saveChangesToCurrentEq(treble, positions)
        until { store.profiles.single { it.id == bassProfile.id }.config == treble }

        eq.resetEqualizer()
        val capability = BluetoothConnectionManager.getInstance().deviceService!!.equalizerCapability
        until { capability.configuration == EqualizerConfiguration(FloatArray(bands)) }

        eq.deleteCurrentEq()
        until { eq.currentEq.value == null && eq.eqProfiles.value!!.none { it.id == bassProfile.id } }
        assertTrue(store.profiles.none { it.id == bassProfile.id })
    }

    @Test
    fun personalSoundFollowsTheHeadsetAndItsNewProfiles() {
        val address = "00:11:22:33:44:66"
        connect(address)
        val remote = RemoteProfileProcessor.getInstance()
        val profiles = ProfileServiceProcessor.getInstance()
        val home = profiles.addProfile("Home", Gender.WOMAN, audiogram(10f, 20f, 30f))!!

        remote.setProfileAndActivatePersonalSound(home)
        until { remote.remoteProfile.value?.id == home.id && remote.apsActive.value == true }
        remote.deactivatePersonalSound()
        until { remote.apsActive.value == false }
        remote.activatePersonalSound()
        until { remote.apsActive.value == true }

        // Another phone leaves a profile this phone does not have on the headset.
        fun offerForeignProfile(name: String): ProfileData {
            TelvaZaController.getInstance().disconnectDevice()
            val otherPhone = Aspen.getManager().createDeviceService(address)
            otherPhone.connect()
            val foreign = Aspen.getManager().profileService.createProfile(name, Gender.MAN, audiogram(40f, 50f, 60f))
            otherPhone.profileCapability.setRemoteProfile(foreign.id)
            Aspen.getManager().profileService.removeProfile(foreign.id)
            otherPhone.disconnect()
            connect(address)
            until { (remote.remoteProfileEvent.replayCache.lastOrNull() as? RemoteProfileEvent.NewRemoteProfile)?.profile?.id == foreign.id }
            return foreign
        }

        offerForeignProfile("Rejected")
        remote.rejectNewRemoteProfile()
        until { remote.remoteProfile.value?.id == home.id && remote.apsActive.value == true }
        assertEquals(home.id, remote.fetchRemoteProfile()!!.id)

        val accepted = offerForeignProfile("Accepted")
        remote.acceptNewRemoteProfile()
        until { remote.remoteProfile.value?.id == accepted.id }
        assertTrue(Aspen.getManager().profileService.profiles.any { it.idEquals(accepted) })
    }

    @Test
    fun safeListeningLimitIsSetOnTheHeadsetWithinItsMaximum() {
        connect()
        val safeListening = SafeListeningProcessor.getInstance()
        val volume = BluetoothConnectionManager.getInstance().deviceService!!.volumeCapability
        assertTrue(safeListening.supportsSafeListening())

        safeListening.activateSafeListening()
        safeListening.setVolumeLimit(90)
        assertTrue(volume.isVolumeLimitEnabled)
        assertEquals(90, volume.volumeLimit)
        assertTrue(volume.volumeLimit <= safeListening.getVolumeMax()!!)

        safeListening.deactivateSafeListening()
        assertFalse(volume.isVolumeLimitEnabled)
    }

    @Test
    fun spatialAudioStateAndModeReachTheProcessor() {
        connect()
        val spatial = SpatialAudioProcessor.getInstance()

        spatial.activateSpatialAudio()
        until { spatial.getSpatialActive().value == true }
        spatial.setSpatialAudioMode(SpatializerMode.SPATIALIZER_MODE_ROOM)
        until { spatial.getSpatialAudioMode().value == SpatializerMode.SPATIALIZER_MODE_ROOM }
        spatial.deactivateSpatialAudio()
        until { spatial.getSpatialActive().value == false }
    }

    @Test
    fun storedProfileHasTheGraphOfItsAudiogramAndIsRenamedAndRemoved() {
        val profiles = ProfileServiceProcessor.getInstance()
        val events = mutableListOf<ProfileSetEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            profiles.profileSetEvent.collect { events.add(it) }
        }
        val profile = profiles.addProfile("Me", Gender.NON_BINARY,
            Audiogram(floatArrayOf(12f, 33f, 47f), floatArrayOf(-3f, 61f, 8f), intArrayOf(4000, 500, 1000)))!!

        val graph = profile.profileGraph
        assertEquals(listOf(500, 1000, 4000), graph.frequencies.toList())
        assertEquals(listOf(35f, 45f, 10f), graph.left.toList())
        assertEquals(listOf(60f, 10f, -5f), graph.right.toList())
        assertTrue(profiles.exportProfile(profile).contains("500,33.0,61.0"))
        assertTrue(events.single() is ProfileSetEvent.NewProfileAdded)

        profiles.renameProfile(profile, "Me again")
        assertEquals("Me again", profiles.apsProfiles.value!!.single { it.id == profile.id }.name)
        assertTrue(events.last() is ProfileSetEvent.ProfileNameChanged)
        profiles.removeProfile(profile)
        assertTrue(profiles.apsProfiles.value!!.none { it.id == profile.id })
        collector.cancel()
    }
}
