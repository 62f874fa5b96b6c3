package com.telvaza.reference.app

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.os.ParcelUuid
import com.obririx.nuarl.controller.TelvaZaController
import com.telvaza.aspen.AspenManager
import java.time.Duration
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host's part: Bluetooth on with a supported, bonded headset that connects through the hearing layer. */
object TestHeadset {
    const val ADDRESS = "00:11:22:33:44:55"
    const val NAME = "Test buds"

    private val app get() = RuntimeEnvironment.getApplication()
    val adapter get() = app.getSystemService(BluetoothManager::class.java).adapter!!

    fun bluetoothOn(): BluetoothDevice {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
        return adapter.getRemoteDevice(ADDRESS).also {
            shadowOf(it).setName(NAME)
            shadowOf(it).setUuids(arrayOf(ParcelUuid(UUID.fromString(AspenManager.DEFAULT_SUPPORTED_UUIDS))))
        }
    }

    /** As the x878 screen does it: TelvaZaController connects the Bluetooth headset. */
    fun connect(): BluetoothDevice = bluetoothOn().also {
        TelvaZaController.getInstance().connectToDevice(it)
        settle()
    }

    /** Runs the main looper, 10 ms at a time, until the condition holds (IO coroutines post back to it). */
    fun until(condition: () -> Boolean) {
        repeat(300) {
            step()
            if (condition()) return
        }
        throw AssertionError("condition not reached")
    }

    /** Lets the work started so far (main looper, layout passes and IO coroutines) finish. */
    fun settle() = repeat(20) { step() }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
