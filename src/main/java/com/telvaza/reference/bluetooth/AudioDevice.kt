/*
 * A headset the hearing SDK supports: the Bluetooth device, the service UUID the SDK accepted, and
 * whether it was found by a BLE scan. identifier (the Bluetooth address) keys its stored state.
 * The latest connected device is kept in memory and in a file, for the equalizer state and for
 * auto-reconnect.
 */
package com.telvaza.reference.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import com.telvaza.reference.util.LocalStorageManager
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class AudioDevice(val bluetoothDevice: BluetoothDevice, val uuid: UUID, val isLowEnergy: Boolean) {

    val identifier: String
        get() = bluetoothDevice.address

    val name: String
        @SuppressLint("MissingPermission")
        get() = bluetoothDevice.name ?: identifier

    override fun toString() = "AudioDevice($name, $identifier)"

    companion object {
        private const val TAG = "AudioDevice"
        private const val LATEST_FILE = "latest_audio_device.json"

        @Volatile
        private var latest: AudioDevice? = null

        fun getLatestSavedDevice(): AudioDevice? = latest

        /** Reads the latest device from its file; null when there is none. */
        fun loadLatestFromFile(): AudioDevice? {
            val text = LocalStorageManager.read(LATEST_FILE)
            val adapter = (LocalStorageManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
            latest = try {
                text?.let { JSONObject(it) }?.let { json ->
                    adapter?.let { AudioDevice(it.getRemoteDevice(json.getString("address")),
                        UUID.fromString(json.getString("uuid")), json.getBoolean("isLowEnergy")) }
                }
            } catch (e: JSONException) {
                Log.e(TAG, "Cannot read the latest device", e)
                null
            }
            return latest
        }

        internal fun saveLatest(device: AudioDevice) {
            latest = device
            LocalStorageManager.write(LATEST_FILE, JSONObject().put("address", device.identifier)
                .put("uuid", device.uuid.toString()).put("isLowEnergy", device.isLowEnergy).toString())
        }
    }
}
