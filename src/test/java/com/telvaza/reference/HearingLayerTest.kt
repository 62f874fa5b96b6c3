/*
 * Checks how TelvaZaController filters headsets by their advertised UUID before connecting: each
 * device comes from the shadowed Bluetooth adapter with a single UUID, and curAudioDevice shows
 * whether a connection was made.
 */
package com.telvaza.reference

import android.os.ParcelUuid
import com.obririx.nuarl.controller.TelvaZaController
import com.obririx.nuarl.host.HeadsetHost
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How TelvaZaController picks the headsets that the hearing layer connects (the other tests connect one). */
@RunWith(RobolectricTestRunner::class)
class HearingLayerTest {

    @After
    fun tearDown() = HeadsetHost.reset()

    @Test
    fun aHeadsetConnectsOnlyByASupportedUuidAsGivenOrByteSwapped() {
        val adapter = HeadsetHost.bluetoothOn()
        val controller = TelvaZaController.getInstance()
        fun headset(address: String, uuid: String) =
            adapter.getRemoteDevice(address).also { shadowOf(it).setUuids(arrayOf(ParcelUuid.fromString(uuid))) }

        // A random UUID is unsupported, so no current audio device is set.
        controller.connectToDevice(headset("00:00:00:00:00:01", UUID.randomUUID().toString()))
        assertNull(controller.curAudioDevice)

        // The supported 00001107-d102-11e1-9b23-00025b00a5a5 with all 16 bytes reversed.
        controller.connectToDevice(headset("00:00:00:00:00:03", "a5a5005b-0200-239b-e111-02d107110000"))
        assertEquals("00:00:00:00:00:03", controller.curAudioDevice.identifier)
        // The stored UUID is the canonical HEARING_UUID, not the reversed form the device
        // advertised.
        assertEquals(HeadsetHost.HEARING_UUID.uuid, controller.curAudioDevice.uuid)
    }
}
