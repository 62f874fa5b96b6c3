/*
 * A view model that gives the spatial screen the shared SpatialAudioProcessor and forwards the
 * view's on/off and mode choices to it. The processor holds the state as LiveData, updated from the
 * device's spatializer events, so the screen shows what the device reports. It implements
 * DefaultLifecycleObserver but overrides none of its callbacks.
 */
package com.obririx.nuarl.telvaza.spatial

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import com.telvaza.aspen.SpatializerMode
import com.telvaza.reference.processor.SpatialAudioProcessor

class SpatialViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Fetched once at construction; its spatial active and mode LiveData drive the screen.
     */
    val spatialAudio = SpatialAudioProcessor.getInstance()

    fun setIsSpatialAudioActive(isActive: Boolean) {
        if (isActive) spatialAudio.activateSpatialAudio() else spatialAudio.deactivateSpatialAudio()
    }

    fun setSpatialAudioMode(mode: SpatializerMode) {
        spatialAudio.setSpatialAudioMode(mode)
    }
}
