/*
 * Exposes spatial audio on/off state and mode as LiveData, and passes activate, deactivate and
 * mode changes to the connected device's spatializer capability. create builds the shared
 * instance, and getInstance throws until create has run. Building an instance registers an inner
 * observer with AspenObserverHandler. Each event it receives is parsed and handed, on the main
 * thread, to propertyChangedCoroutine together with this processor. Activate and deactivate first
 * need a resource flag and a device that reports the capability as supported.
 */
package com.telvaza.reference.processor

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvaza.aspen.CapabilitySupportStatus
import com.telvaza.aspen.IPropertyObserver
import com.telvaza.aspen.SpatializerMode
import com.telvaza.reference.aspen.AspenObserverHandler
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.obririx.nuarl.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class provides access to set spatial audio values.
 */
class SpatialAudioProcessor private constructor(private val appContext: Context) {

  /**
   * The connection state and device service are read again on every call, so each result follows
   * the current link.
   */
  private val bcm = BluetoothConnectionManager.getInstance()

  /**
   * Use this observer to observe spatial audio on / off status
   */
  private val _spatialActive: MutableLiveData<Boolean> = MutableLiveData(false)

  fun getSpatialActive(): LiveData<Boolean> {
    return _spatialActive
  }

  /**
   * Use this observer to observe the spatial audio mode of the device.
   */
  private val _spatialAudioMode: MutableLiveData<SpatializerMode> = MutableLiveData()

  fun getSpatialAudioMode(): LiveData<SpatializerMode> {
    return _spatialAudioMode
  }

  private val aspenCallback = SpatialCapabilityObserver()

  init {
    AspenObserverHandler.getInstance().addSpatialAudioCapabilityObserver(aspenCallback)
  }

  /**
   * Returns true if the spatial audio functionality is enabled and supported
   */
  fun supportsSpatialFunctionality(): Boolean {
    // Both parts must hold. If the resource flag is false, && stops there and the device is never
    // queried.
    return appContext.resources.getBoolean(R.bool.spatial_audio_enabled) &&
        currentDeviceSupportsSpatial()
  }

  /**
   * Checks if the connected device supports the capability. Does not check if spatial audio
   * is enabled by developer.
   */
  private fun currentDeviceSupportsSpatial(): Boolean {
    return if (!bcm.isConnected) {
      false
    } else {
      // A null service turns the status into null, which is not SUPPORTED, so the check yields
      // false.
      val deviceService = bcm.deviceService
      (deviceService?.isSpatializerCapabilitySupported() == CapabilitySupportStatus.SUPPORTED)
    }
  }

  fun activateSpatialAudio() {
    if (supportsSpatialFunctionality()) {
      val deviceService = bcm.deviceService
      val spatialAudioCapability = deviceService?.spatializerCapability
      spatialAudioCapability?.activate()
    }
  }

  fun deactivateSpatialAudio() {
    if (supportsSpatialFunctionality()) {
      val deviceService = bcm.deviceService
      val spatialAudioCapability = deviceService?.spatializerCapability
      spatialAudioCapability?.deactivate()
    }
  }

  /**
   * Unlike activation, this makes no support check. It only needs a non-null service and
   * capability.
   */
  fun setSpatialAudioMode(spatializerMode: SpatializerMode) {
    val deviceService = bcm.deviceService
    val spatialAudioCapability = deviceService?.spatializerCapability
    spatialAudioCapability?.setMode(spatializerMode)
  }

  /**
   * Observes spatial audio capability property changes and processes them on the main thread.
   */
  private inner class SpatialCapabilityObserver : IPropertyObserver() {
    override fun propertyChanged(event: String?, subject: String?) {
      // Each event gets its own coroutine on the main dispatcher, away from the thread that
      // delivered the callback.
      CoroutineScope(Dispatchers.Main).launch {
        propertyChangedCoroutine(Event.fromRawEvent(event), this@SpatialAudioProcessor)
      }
    }
  }

  companion object {
    private const val TAG = "SpatialAudioProcessor"
    private var singleton: SpatialAudioProcessor? = null

    @Synchronized
    @Throws(IllegalAccessException::class)
    fun getInstance(): SpatialAudioProcessor {
      return singleton ?: throw IllegalAccessException("$TAG has not been initialized")
    }

    @Synchronized
    fun create(appContext: Context): SpatialAudioProcessor {
      Log.d(TAG, "Creating SpatialProcessor singleton")
      val spatialAudioProcessor = SpatialAudioProcessor(appContext)
      singleton = spatialAudioProcessor
      return spatialAudioProcessor
    }
  }
}
