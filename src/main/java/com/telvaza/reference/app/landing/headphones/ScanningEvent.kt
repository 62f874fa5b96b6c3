/*
 * The one pending scanning event held by the LandingViewModel; null once the UI has handled it.
 */
package com.telvaza.reference.app.landing.headphones

data class ScanningEvent(val event: AudioDeviceConnectionEvent? = null)
