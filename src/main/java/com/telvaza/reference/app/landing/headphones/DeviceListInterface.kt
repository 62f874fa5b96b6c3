/*
 * Told by the ScanningAdapter which listed device the user tapped.
 */
package com.telvaza.reference.app.landing.headphones

import com.telvaza.reference.bluetooth.AudioDevice

interface DeviceListInterface {
    fun deviceSelected(audioDevice: AudioDevice)
}
