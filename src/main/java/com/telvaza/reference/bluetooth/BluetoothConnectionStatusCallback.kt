/*
 * What BluetoothConnectionManager reports to its listeners, always on the main thread.
 * deviceDiscovered gets the whole list found so far (empty when nothing was found).
 */
package com.telvaza.reference.bluetooth

interface BluetoothConnectionStatusCallback {
    fun deviceDisconnected(audioDevice: AudioDevice)
    fun deviceDiscovered(foundDevices: List<@JvmWildcard AudioDevice>)
    fun deviceConnecting(audioDevice: AudioDevice)
    fun deviceConnectionSuccessful(audioDevice: AudioDevice)
    fun bluetoothOn()
    fun bluetoothOff()
    fun deviceConnectionFailed(audioDevice: AudioDevice)
}
