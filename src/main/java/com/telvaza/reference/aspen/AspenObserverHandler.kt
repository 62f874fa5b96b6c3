/*
 * Keeps the processors' observers, one list per capability, and attaches them to the capabilities
 * of the device service that is connecting; they are detached again when it disconnects. An
 * observer added while a device is connected is attached at once.
 */
package com.telvaza.reference.aspen

import com.telvaza.aspen.DeviceService
import com.telvaza.aspen.IPropertyObserver
import java.util.concurrent.CopyOnWriteArrayList

class AspenObserverHandler private constructor() {
    /**
     * Copy-on-write lists let attach and detach iterate while another thread adds. Nothing checks
     * for duplicates, so an observer added twice is stored twice and attached twice.
     */
    private val equalizerObservers = CopyOnWriteArrayList<IPropertyObserver>()
    private val profileObservers = CopyOnWriteArrayList<IPropertyObserver>()
    private val volumeObservers = CopyOnWriteArrayList<IPropertyObserver>()
    private val spatialObservers = CopyOnWriteArrayList<IPropertyObserver>()
    /**
     * Set by attach and cleared by detach, but read by the add methods, which may run on another
     * thread. While it is null, an add method only stores the observer, and attach picks it up
     * later.
     */
    @Volatile
    private var deviceService: DeviceService? = null

    fun addEqualizerCapabilityObserver(observer: IPropertyObserver) {
        equalizerObservers.add(observer)
        deviceService?.equalizerCapability?.addObserver(observer)
    }

    fun addProfileCapabilityObserver(observer: IPropertyObserver) {
        profileObservers.add(observer)
        deviceService?.profileCapability?.addObserver(observer)
    }

    fun addVolumeCapabilityObserver(observer: IPropertyObserver) {
        volumeObservers.add(observer)
        deviceService?.volumeCapability?.addObserver(observer)
    }

    fun addSpatialAudioCapabilityObserver(observer: IPropertyObserver) {
        spatialObservers.add(observer)
        deviceService?.spatializerCapability?.addObserver(observer)
    }

    /**
     * Sets the service first, so add calls made from now on attach to it directly. Then each
     * stored observer is attached to its matching capability.
     */
    fun attach(service: DeviceService) {
        deviceService = service
        equalizerObservers.forEach { service.equalizerCapability.addObserver(it) }
        profileObservers.forEach { service.profileCapability.addObserver(it) }
        volumeObservers.forEach { service.volumeCapability.addObserver(it) }
        spatialObservers.forEach { service.spatializerCapability.addObserver(it) }
    }

    /**
     * Removes the stored observers from the service it is given, not from the stored one. It
     * clears deviceService in any case.
     */
    fun detach(service: DeviceService) {
        equalizerObservers.forEach { service.equalizerCapability.removeObserver(it) }
        profileObservers.forEach { service.profileCapability.removeObserver(it) }
        volumeObservers.forEach { service.volumeCapability.removeObserver(it) }
        spatialObservers.forEach { service.spatializerCapability.removeObserver(it) }
        deviceService = null
    }

    companion object {
        /**
         * lazy builds the one shared instance on first use. The constructor is private, so
         * getInstance is the only way to get it.
         */
        private val handler by lazy { AspenObserverHandler() }

        @JvmStatic
        fun getInstance(): AspenObserverHandler = handler
    }
}
