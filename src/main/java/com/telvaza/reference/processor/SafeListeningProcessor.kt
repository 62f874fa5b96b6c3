/*
 * Forwards safe-listening requests (enable, disable and setting a volume limit) to the connected
 * device's volume capability. Each request is gated on a resource flag and on the device reporting
 * volume capability support. The observer registered at construction copies the volume state
 * into the LiveData on the main dispatcher. create(context) must run before getInstance().
 */
package com.telvaza.reference.processor

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvaza.aspen.CapabilitySupportStatus
import com.telvaza.aspen.IPropertyObserver
import com.telvaza.aspen.IVolumeCapability
import com.telvaza.reference.aspen.AspenObserverHandler
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.obririx.nuarl.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * appContext is used only to read the safe_listening_enabled resource.
 */
class SafeListeningProcessor private constructor(private val appContext: Context) {
    private val _isSafeListeningActive = MutableLiveData<Boolean>()
    val isSafeListeningActive: LiveData<Boolean> = _isSafeListeningActive

    private val _volumeLimit = MutableLiveData<Int>()
    val volumeLimit: LiveData<Int> = _volumeLimit

    private val bcm = BluetoothConnectionManager.getInstance()
    private val aspenCallback = SafeListeningCapabilityObserver()

    init {
        AspenObserverHandler.getInstance().addVolumeCapabilityObserver(aspenCallback)
    }

    fun supportsSafeListening(): Boolean {
        // The resource is checked first, so when it is false the connection and device service are
        // never queried.
        return appContext.resources.getBoolean(R.bool.safe_listening_enabled) && currentDeviceSupportsSafeListening()
    }

    fun activateSafeListening() {
        if (supportsSafeListening()) {
            Log.i(TAG, "Activating safe listening")
            getVolumeCapability()?.enableVolumeLimit()
        }
    }

    fun deactivateSafeListening() {
        if (supportsSafeListening()) {
            Log.i(TAG, "Deactivating safe listening")
            getVolumeCapability()?.disableVolumeLimit()
        }
    }

    /**
     * toShort keeps only the low 16 bits, so 70000 becomes 4464; values within Short range pass
     * unchanged.
     */
    fun setVolumeLimit(limit: Int) {
        if (supportsSafeListening()) {
            Log.i(TAG, "Setting safe listening volume limit: " + limit)
            getVolumeCapability()?.setVolumeLimit(limit.toShort())
        }
    }

    /**
     * Not gated by supportsSafeListening; null when there is no device service or volume
     * capability.
     */
    fun getVolumeMax(): Int? {
        return getVolumeCapability()?.maximumVolumeLimit
    }

    private fun currentDeviceSupportsSafeListening(): Boolean {
        if (bcm.isConnected) {
            // A missing device service yields null, which fails the identity check against
            // SUPPORTED.
            return bcm.deviceService?.isVolumeCapabilitySupported() === CapabilitySupportStatus.SUPPORTED
        }

        return false
    }

    private fun getVolumeCapability(): IVolumeCapability? {
        return bcm.deviceService?.volumeCapability
    }

    private inner class SafeListeningCapabilityObserver : IPropertyObserver() {
        override fun propertyChanged(eventName: String, property: String?) {
            // Volume capability changes are handled on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                Log.v(TAG, "Volume capability property $eventName changed: $property")
                _isSafeListeningActive.value = getVolumeCapability()?.isVolumeLimitEnabled
                _volumeLimit.value = getVolumeCapability()?.volumeLimit
            }
        }
    }

    companion object {
        internal const val TAG: String = "SafeListeningProcessor"
        private var singleton: SafeListeningProcessor? = null

        @Throws(IllegalAccessException::class)
        @Synchronized
        fun getInstance(): SafeListeningProcessor {
            if (singleton == null) {
                throw IllegalAccessException(TAG + " has not been initialized!")
            }
            return singleton!!
        }
        @get:JvmName("instance") val instance: SafeListeningProcessor get() = getInstance()

        /**
         * Each call builds a new instance, which registers its own observer, and replaces the
         * stored one.
         */
        @Synchronized
        fun create(appContext: Context): SafeListeningProcessor {
            Log.d(TAG, "Creating " + TAG + " singleton")
            singleton = SafeListeningProcessor(appContext)
            return singleton!!
        }
    }
}
