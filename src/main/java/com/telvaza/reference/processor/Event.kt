/*
 * The spatializer capability's events as SpatialAudioProcessor receives them, and their handling:
 * propertyChangedCoroutine (run on the main thread) puts the headset's on/off state and mode into
 * the processor's LiveData.
 */
package com.telvaza.reference.processor

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.telvaza.aspen.ISpatializerCapability
import com.telvaza.aspen.SpatializerMode
import com.telvaza.reference.bluetooth.BluetoothConnectionManager

enum class Event {
    ACTIVATED, DEACTIVATED, MODE_CHANGED, SYNC_COMPLETE, UNKNOWN;

    companion object {
        /**
         * Matches the string against the SDK's event names. Null or any other string gives
         * UNKNOWN.
         */
        fun fromRawEvent(rawEvent: String?): Event = when (rawEvent) {
            ISpatializerCapability.getObservableEventActivated() -> ACTIVATED
            ISpatializerCapability.getObservableEventDeactivated() -> DEACTIVATED
            ISpatializerCapability.getObservableEventModeChanged() -> MODE_CHANGED
            ISpatializerCapability.getObservableEventSyncComplete() -> SYNC_COMPLETE
            else -> UNKNOWN
        }
    }
}

/**
 * Casts the processor's LiveData to its mutable type; a processor returning another type would
 * throw. The capability comes from the current connection. When nothing is connected it is null,
 * and only the events that need no capability change anything.
 */
internal fun propertyChangedCoroutine(event: Event, processor: SpatialAudioProcessor) {
    val active = processor.getSpatialActive() as MutableLiveData<Boolean>
    val mode = processor.getSpatialAudioMode() as MutableLiveData<SpatializerMode>
    val capability = BluetoothConnectionManager.getInstance().deviceService?.spatializerCapability
    when (event) {
        Event.ACTIVATED -> {
            active.value = true
            capability?.let { mode.value = it.mode }
        }
        // Needs no capability, so it clears the active state even when disconnected.
        Event.DEACTIVATED -> active.value = false
        Event.MODE_CHANGED -> capability?.let { mode.value = it.mode }
        // After a sync, the active state and the mode are both read fresh from the headset,
        // replacing what earlier events set.
        Event.SYNC_COMPLETE -> capability?.let {
            active.value = it.isActivated
            mode.value = it.mode
        }
        // Only logged; both LiveData values stay unchanged.
        Event.UNKNOWN -> Log.w("SpatialAudioProcessor", "Unknown spatial audio event")
    }
}
