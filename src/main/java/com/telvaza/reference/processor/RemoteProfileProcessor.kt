/*
 * Mirrors the headset's remote profile and its personal sound state into LiveData and a replaying
 * event flow, and forwards UI requests to the connected device's profile capability. Requests
 * reach the device through the BluetoothConnectionManager's device service. Results come back
 * later as Aspen property events, which ProfileCapabilityCallback posts to the main thread and
 * dispatches by event name. Two pending fields link a request to a later event: a profile switch
 * is followed by activation once ProfileSet arrives, and a rejection is followed by reapplying the
 * earlier profile once Cleared arrives. create() must run before getInstance().
 */
package com.telvaza.reference.processor

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvaza.aspen.Aspen
import com.telvaza.aspen.IProfileCapability
import com.telvaza.aspen.IPropertyObserver
import com.telvaza.aspen.ProfileData
import com.telvaza.reference.aspen.AspenObserverHandler
import com.telvaza.reference.bluetooth.AudioDevice
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.bluetooth.BluetoothConnectionStatusCallback
import com.obririx.nuarl.controller.onRemoteProfileChangeListener

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * This singleton processor is responsible to proxy APS calls between the remote profile
 * capability interface and the UI.
 */
class RemoteProfileProcessor private constructor() {
	private var profileListener: onRemoteProfileChangeListener? = null
	/** A new remote profile raised while no listener was set; the next listener set is told of it. */
	private var unannouncedRemoteProfile: ProfileData? = null

	/**
	 * New collectors get up to the last 20 events, and the 20 extra slots let tryEmit in
	 * addRemoteEvent accept events while collectors lag, without suspending.
	 */
	private val _remoteProfileEvent = MutableSharedFlow<RemoteProfileEvent>(
		replay = 20,
		extraBufferCapacity = 20,
	)

	val remoteProfileEvent: SharedFlow<RemoteProfileEvent> = _remoteProfileEvent.asSharedFlow()

	/**
	 * Starts false and changes only on device events or a successful connection, never directly
	 * from activatePersonalSound or deactivatePersonalSound.
	 */
	private val _apsActive = MutableLiveData(false)
	val apsActive: LiveData<Boolean> = _apsActive

	private val _remoteProfile = MutableLiveData<ProfileData>()
	val remoteProfile: LiveData<ProfileData> = _remoteProfile

	/**
	 * Set by setProfileAndActivatePersonalSound; the ProfileSet handler activates personal sound
	 * and then resets it.
	 */
	private var pendingActivateApsAfterProfileSet: Boolean = false
	/**
	 * Holds the profile cached just before a rejection; the Cleared handler sets it again with
	 * activation and then nulls it.
	 */
	private var pendingActivateAfterClear: ProfileData? = null

	private val bcmCallback = BcmCallback()
	private val bcm = BluetoothConnectionManager.getInstance()
	private val uiHandler = Handler(Looper.getMainLooper())
	/**
	 * Assigned only when Aspen supports the profile service; otherwise it stays uninitialized.
	 */
	private lateinit var profileCapabilityCallback: ProfileCapabilityCallback

	init {
		// If Aspen does not support the APS capability of its host device,
		// then we should not attempt to do any processing of remote profiles.
		if (Aspen.getManager().supportsProfileService()) {
			profileCapabilityCallback = ProfileCapabilityCallback()
			val observerHandler = AspenObserverHandler.getInstance()
			observerHandler.addProfileCapabilityObserver(profileCapabilityCallback)
			// The connection callback is registered only in this branch, so apsActive is refreshed
			// on connect only when profiles are supported.
			bcm.addStatusCallback(bcmCallback)
		} else {
			Log.e(TAG, "Aspen does not support APS, no need for remote profile processing")
		}
	}

	fun setRemoteProfileChangeListener(listener: onRemoteProfileChangeListener?) {
		this.profileListener = listener
		unannouncedRemoteProfile?.let { listener?.onRemoteProfileAdd(it) }
		if (listener != null) unannouncedRemoteProfile = null
	}


	/**
	 * If the cached profile has the same id, activation happens at once. Otherwise the switch is
	 * requested and activation waits for the ProfileSet event. Example: cached id A, request A
	 * activates now; request B calls setProfile(B) and raises the flag if the device took it.
	 */
	fun setProfileAndActivatePersonalSound(profile: ProfileData) {
		if (!isConnected()) {
			return
		}

		val current = remoteProfile.value

		if (current != null && current.idEquals(profile)) {
			activatePersonalSound()
		} else {
			pendingActivateApsAfterProfileSet = setProfile(profile)
		}
	}

	/**
	 * A true result means the cache already has this id or the device accepted the request; the
	 * cached profile itself changes only when ProfileSet triggers updateRemoteProfile.
	 */
	private fun setProfile(profile: ProfileData): Boolean {
		if (!isConnected()) {
			return false
		}

		val existing = remoteProfile.value

		if (existing != null && existing.idEquals(profile)) {
			return true
		}

		Log.i(TAG, "Setting profile in headphones to ${profile.name}")

		val pc = getProfileCapability()

		return if (pc != null && pc.setRemoteProfile(profile.id)) {
			true
		} else {
			Log.w(TAG, "Setting profile to ${profile.id} failed")
			false
		}
	}

	/**
	 * Returns true early from the cached state; since that state changes only on the Activated
	 * event, calls made before it arrives still reach the device.
	 */
	fun activatePersonalSound(): Boolean {
		if (!isConnected()) {
			return false
		}

		if (_apsActive.value == true) {
			return true
		}

		Log.i(TAG, "Activating personal sound")
		val pc = getProfileCapability()
		return if (pc != null && pc.activatePersonalSound()) {
			true
		} else {
			Log.w(TAG, "Activation of personal sound failed")
			false
		}
	}

	/**
	 * apsActive can hold null after a connect with no capability; null matches neither early
	 * check, so both activate and deactivate then contact the device.
	 */
	fun deactivatePersonalSound(): Boolean {
		if (!isConnected()) {
			return false
		}

		if (_apsActive.value == false) {
			return true
		}

		Log.i(TAG, "Deactivating personal sound")
		val pc = getProfileCapability()
		return if (pc != null && pc.deactivatePersonalSound()) {
			true
		} else {
			Log.w(TAG, "Deactivate of personal sound failed")
			false
		}
	}

	fun acceptNewRemoteProfile() {
		Log.i(TAG, "Accepting new remote profile")
		getProfileCapability()?.acceptProfile()
	}

	fun rejectNewRemoteProfile() {
		Log.i(TAG, "Rejecting new remote profile")
		// Remembered before rejecting so the Cleared handler can restore the profile shown before
		// the rejection.
		pendingActivateAfterClear = remoteProfile.value
		getProfileCapability()?.rejectProfile()
	}

	fun clearRemoteProfile() {
		getProfileCapability()?.clear()
	}

	/**
	 * Returns early only when a profile is cached and the fetched one has the same id and the same
	 * name. A null fetch fails the name check against a non-null cached name, so the cache is
	 * cleared. Example: cached id 1 "Home", fetched id 1 "Work" replaces the cache.
	 */
	fun updateRemoteProfile() {
		val fetchedRemoteProfile = fetchRemoteProfile()

		if (remoteProfile.value != null && (fetchedRemoteProfile == null || fetchedRemoteProfile.idEquals(remoteProfile.value)) && fetchedRemoteProfile?.name.equals(remoteProfile.value?.name)) {
			return
		}

		// Assigning LiveData.value requires the main thread, so public callers must be on it as
		// the event handlers are.
		_remoteProfile.value = fetchedRemoteProfile
		Log.d(TAG, "Changed and saved remote profile to: " + (fetchedRemoteProfile?.name ?: "null"))
	}

	fun fetchRemoteProfile(): ProfileData? {
		return getProfileCapability()?.remoteProfile
	}

	private fun getProfileCapability(): IProfileCapability? {
		// Null when no device service is bound; every caller treats null as failure or as a no-op.
		return bcm.deviceService?.profileCapability
	}

	private fun isRemoteProfileApsOn(): Boolean {
		return getProfileCapability()?.processingOn() == true
	}

	private fun isConnected(): Boolean {
		return bcm.isConnected
	}

	private fun addRemoteEvent(event: RemoteProfileEvent) {
		_remoteProfileEvent.tryEmit(event)
	}

	private inner class BcmCallback : BluetoothConnectionStatusCallback {
		override fun deviceConnectionSuccessful(device: AudioDevice) {
			// Stores null when the connected device exposes no profile capability.
			_apsActive.value = getProfileCapability()?.processingOn()
		}

		override fun deviceConnecting(device: AudioDevice) {
		}

		override fun deviceConnectionFailed(device: AudioDevice) {
		}

		override fun deviceDisconnected(device: AudioDevice) {
		}

		override fun bluetoothOn() {
		}

		override fun bluetoothOff() {
		}

		override fun deviceDiscovered(foundList: List<AudioDevice>) {
		}
	}

	private inner class ProfileCapabilityCallback : IPropertyObserver() {

		override fun propertyChanged(eventName: String?, property: String?) {
			// Posting to the main looper lets the handlers assign LiveData values and read the
			// pending fields on the main thread.
			uiHandler.post {
				if (IProfileCapability.getObservableEventActivated() == eventName) {
					Log.v(TAG, "APS has been activated in Headset => getObservableEventActivated")
					_apsActive.value = true
					updateRemoteProfile()
					// State is updated for every Activated event, but an event is emitted only
					// when a property value came with it.
					if (property != null) {
						addRemoteEvent(RemoteProfileEvent.PersonalSoundActivated)
					}
				} else if (IProfileCapability.getObservableEventCleared() == eventName) {
					Log.v(TAG, "Profile with id: " + property + " has been removed in Headset => getObservableEventCleared")
					_apsActive.value = false
					updateRemoteProfile()
					if (property != null) {
						addRemoteEvent(RemoteProfileEvent.ProfileCleared(property))
					}

					// updateRemoteProfile has just refreshed the cache after the clear, so the id
					// check in setProfileAndActivatePersonalSound sends the remembered profile
					// again and activation waits for ProfileSet.
					if (pendingActivateAfterClear != null) {
						setProfileAndActivatePersonalSound(pendingActivateAfterClear!!)
					}
					pendingActivateAfterClear = null
				} else if (IProfileCapability.getObservableEventDeactivated() == eventName) {
					Log.v(TAG, "APS has been deactivated in Headset => getObservableEventDeactivated")
					_apsActive.value = false
					if (property != null) {
						addRemoteEvent(RemoteProfileEvent.PersonalSoundDeactivated)
					}
				} else if (IProfileCapability.getObservableEventNewRemoteProfile() == eventName) {
					// May return null if the connection dropped between the event and this call.
					val fetchedRemoteProfile = fetchRemoteProfile()

					if (fetchedRemoteProfile != null) {
						Log.v(TAG, "Remote profile does not exist locally: " + fetchedRemoteProfile.name + " => getObservableEventNewRemoteProfile")
						// The listener is told before the event is emitted, and both receive the
						// same fetched profile. Without a listener yet, it is kept for the next one.
						profileListener?.onRemoteProfileAdd(fetchedRemoteProfile)
						if (profileListener == null) unannouncedRemoteProfile = fetchedRemoteProfile
						addRemoteEvent(RemoteProfileEvent.NewRemoteProfile(fetchedRemoteProfile, isRemoteProfileApsOn()))
					} else {
						Log.e(TAG, "Not possible to retrieve remote profile. Most likely lost connection => getObservableEventNewRemoteProfile")
					}
				} else if (IProfileCapability.getObservableEventDifferingExistingRemoteProfile() == eventName) {
					val fetchedRemoteProfile = fetchRemoteProfile()

					if (fetchedRemoteProfile != null) {
						Log.v(TAG, "Remote profile exists locally but different in headset: " + fetchedRemoteProfile.name + " => getObservableEventDifferingExistingRemoteProfile")

						// The remote profile already exists locally, so we automatically
						// accept it so that the remote profile is used in the earbud.
						acceptNewRemoteProfile()
						// Re-read after accepting so the cache holds the profile the headset now
						// uses.
						updateRemoteProfile()

						addRemoteEvent(
							RemoteProfileEvent.DifferingExistingRemoteProfile(
								fetchedRemoteProfile,
								isRemoteProfileApsOn(),
							),
						)
					} else {
						Log.e(TAG, "Not possible to retrieve remote profile. Most likely lost connection => getObservableEventDifferingExistingRemoteProfile")
					}
				} else if (IProfileCapability.getObservableEventExistingRemoteProfile() == eventName) {
					Log.v(TAG, "Remote profile " + (fetchRemoteProfile()?.name ?: "null") + ", id " + property + ", exists in local profile set, apsOn: " + isRemoteProfileApsOn() + " => getObservableEventExistingRemoteProfile")
					// Read from the device rather than from the event.
					_apsActive.value = isRemoteProfileApsOn()
					updateRemoteProfile()
					if (property != null) {
						addRemoteEvent(RemoteProfileEvent.ExistingRemoteProfile(property, isRemoteProfileApsOn()))
					}
				} else if (IProfileCapability.getObservableEventNoRemoteProfile() == eventName) {
					Log.v(TAG, "There is no remote profile => getObservableEventNoRemoteProfile")
					_apsActive.value = false
					// Cleared directly rather than through updateRemoteProfile, since there is
					// nothing to fetch.
					_remoteProfile.value = null
					addRemoteEvent(RemoteProfileEvent.NoRemoteProfile)
				} else if (IProfileCapability.getObservableEventProfileSet() == eventName) {
					Log.v(TAG, "Profile " + (fetchRemoteProfile()?.name ?: "null") + ", id " + property + ", has been set in Headset => getObservableEventProfileSet")
					updateRemoteProfile()
					// Consumes the flag raised by setProfileAndActivatePersonalSound, and only
					// after the cache holds the new profile.
					if (pendingActivateApsAfterProfileSet) {
						activatePersonalSound()
						pendingActivateApsAfterProfileSet = false
					}
					if (property != null) {
						addRemoteEvent(RemoteProfileEvent.ProfileSet(property))
					}
				} else {
					// Unrecognised events change no state and emit nothing.
					Log.w(TAG, "Unknown property $eventName, $property was changed!")
				}
			}
		}
	}

	companion object {
		private const val TAG = "RemoteProfileProcessor"
		private var singleton: RemoteProfileProcessor? = null

		/**
		 * Each call builds a new instance and replaces the stored one.
		 */
		@Synchronized
		fun create(): RemoteProfileProcessor {
			Log.d(TAG, "Creating RemoteProfileProcessor singleton")
			singleton = RemoteProfileProcessor()
			return singleton!!
		}

		@JvmStatic
        @Synchronized
		fun getInstance(): RemoteProfileProcessor {
			if (singleton == null) {
				throw IllegalAccessException(TAG + " has not been initialized!")
			}
			return singleton!!
		}
		@get:JvmName("instance") val instance: RemoteProfileProcessor get() = getInstance()
	}
}
