/*
 * The connection part of LandingState: either no headset, or the connected AudioDevice.
 */
package com.telvaza.reference.app.landing

import com.telvaza.reference.bluetooth.AudioDevice

sealed class ConnectionState {
    object Disconnected : ConnectionState()

    data class Connected(val device: AudioDevice) : ConnectionState()
}
