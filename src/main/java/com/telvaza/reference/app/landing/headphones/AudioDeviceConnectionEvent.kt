/*
 * What the Bluetooth layer reports to the headphones tab while scanning and connecting. The
 * LandingViewModel turns each BluetoothConnectionStatusCallback call into one of these.
 */
package com.telvaza.reference.app.landing.headphones

import com.telvaza.reference.bluetooth.AudioDevice

sealed class AudioDeviceConnectionEvent {
    object ScanningStarted : AudioDeviceConnectionEvent()
    class DeviceDiscovered(val foundDevices: List<AudioDevice>) : AudioDeviceConnectionEvent()
    object ScanDeviceTimeout : AudioDeviceConnectionEvent()
    class DeviceConnecting(val audioDevice: AudioDevice) : AudioDeviceConnectionEvent()
    class DeviceConnectionFailed(val audioDevice: AudioDevice) : AudioDeviceConnectionEvent()
    class DeviceConnectionSuccessful(val audioDevice: AudioDevice) : AudioDeviceConnectionEvent()
    class DeviceDisconnected(val audioDevice: AudioDevice) : AudioDeviceConnectionEvent()
    object BluetoothOn : AudioDeviceConnectionEvent()
    object BluetoothOff : AudioDeviceConnectionEvent()
}
