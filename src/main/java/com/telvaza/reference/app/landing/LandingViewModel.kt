/*
 * Sits between the landing screen and the Bluetooth and profile layers, acting as both a ViewModel
 * and a lifecycle observer. Bluetooth status callbacks and profile events come in; they leave as a
 * StateFlow carrying one pending scanning event and as a LiveData LandingState holding connection,
 * profile and APS flags. onCreate must run before any scan or connect call, because it assigns the
 * Bluetooth manager and registers the callback. The callback and the observers added in onCreate
 * are removed in onDestroy. Equalizer and safe-listening calls are passed straight through to their
 * processors.
 */
package com.telvaza.reference.app.landing

import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.aspen.ProfileData
import com.telvaza.reference.app.eq.EQConfig
import com.telvaza.reference.app.eq.EQSettings
import com.telvaza.reference.app.landing.headphones.AudioDeviceConnectionEvent
import com.telvaza.reference.app.landing.headphones.ScanningEvent
import com.telvaza.reference.bluetooth.AudioDevice
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.bluetooth.BluetoothConnectionStatusCallback
import com.telvaza.reference.bluetooth.RunningAwareTimer
import com.telvaza.reference.processor.EqualizerProcessor
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.ProfileSetEvent
import com.telvaza.reference.processor.RemoteProfileEvent
import com.telvaza.reference.processor.RemoteProfileProcessor
import com.telvaza.reference.processor.SafeListeningProcessor
import com.obririx.nuarl.R

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LandingViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "LandingViewModel"
        /**
         * Passed to the scan timer as its duration when a scan finds no devices.
         */
        private const val SCAN_TIMEOUT = 10000L
    }

    /**
     * Kotlin would name the setter setScroll for an "is" property, so this gives Java callers
     * setIsScroll instead.
     */
    @set:JvmName("setIsScroll")
    var isScroll: Boolean = false

    /**
     * Assigned only in onCreate; any scanning, connecting or callback path used before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btManager: BluetoothConnectionManager

    private val remoteProfiles = RemoteProfileProcessor.instance
    private val localProfiles = ProfileServiceProcessor.instance
    private val eq = EqualizerProcessor.instance
    val safeListening = SafeListeningProcessor.instance

    /**
     * Holds at most one pending event, so an event that has not been handled is replaced by the
     * next one. The UI must call scanningEventHandled after acting on an event so it is not seen
     * again.
     */
    private val _scanningEvent = MutableStateFlow(ScanningEvent())
    val scanningEvent: StateFlow<ScanningEvent> get() = _scanningEvent

    /**
     * Starts with a default LandingState so the "value?.copy" updates below always have a state to
     * copy; if the value were ever null, those updates would be silently skipped.
     */
    private val _uiState = MutableLiveData(LandingState())
    val uiState: LiveData<LandingState> get() = _uiState

    private val bcmCallback = BcmCallback()
    /**
     * Tracks whether it is running, which deviceDiscovered checks so it does not restart a
     * countdown already in progress.
     */
    private var scanTimeout = RunningAwareTimer()
    private var resumeScanning = true

    /**
     * The order matters: the manager is fetched before the callback is registered on it. The
     * collectors run in viewModelScope and stop only when the ViewModel is cleared.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        btManager = BluetoothConnectionManager.instance
        btManager.addStatusCallback(bcmCallback)
        AudioDevice.loadLatestFromFile()

        viewModelScope.launch {
            remoteProfiles.remoteProfileEvent.collect(collectRemoteProfileEvent())
        }

        viewModelScope.launch {
            localProfiles.profileSetEvent.collect(collectLocalProfileEvent())
        }

        // observeForever is not tied to any lifecycle, so these observers stay active until
        // onDestroy removes them.
        remoteProfiles.remoteProfile.observeForever(remoteProfileObserver)
        remoteProfiles.apsActive.observeForever(apsObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        btManager.removeStatusCallback(bcmCallback)
        remoteProfiles.remoteProfile.removeObserver(remoteProfileObserver)
        remoteProfiles.apsActive.removeObserver(apsObserver)
    }

    /**
     * Any current device is dropped before scanning starts. checkForDevices then either reports
     * already-known devices or starts the timeout. Because the flow keeps only its latest value, a
     * collector may see DeviceDiscovered without ever seeing ScanningStarted.
     */
    fun startScanning() {
        btManager.disconnectDevice()
        addScanningEvent(AudioDeviceConnectionEvent.ScanningStarted)
        checkForDevices()
        btManager.startScanning()
    }

    fun stopScanning() {
        Log.d(TAG, "Stopped scanning")
        btManager.stopScanning()
    }

    /**
     * Scanning stops after the connect request, and deviceConnecting stops it again together with
     * the timer.
     */
    fun connectToDevice(audioDevice: AudioDevice) {
        btManager.connectToDevice(audioDevice)
        stopScanning()
    }

    fun disconnectDevice() {
        btManager.disconnectDevice()
    }

    /**
     * Calls the success callback directly, so the UI shows Connected and gets the event without
     * going through the manager.
     */
    fun setDevConnect(audioDevice: AudioDevice) {
        bcmCallback.deviceConnectionSuccessful(audioDevice)
    }

    /**
     * Clears only the event and keeps the other fields of ScanningEvent.
     */
    fun scanningEventHandled() = _scanningEvent.update { it.copy(event = null) }

    /** Emits the devices that have already been discovered, or starts the scan timeout if
     * there are none yet.
     */
    private fun checkForDevices() {
        val discoveredDevices = btManager.discoveredDevices
        if (discoveredDevices.isEmpty()) {
            startScanTimer()
        } else {
            addScanningEvent(AudioDeviceConnectionEvent.DeviceDiscovered(discoveredDevices))
        }
    }

    /**
     * The update runs in viewModelScope on the main dispatcher. Events raised after the ViewModel
     * is cleared are dropped.
     */
    private fun addScanningEvent(event: AudioDeviceConnectionEvent) {
        viewModelScope.launch {
            _scanningEvent.update { it.copy(event = event) }
        }
    }

    private fun startScanTimer() {
        Log.d(TAG, "Start scan timer")
        // Example: a scan starts, and no non-empty deviceDiscovered arrives before SCAN_TIMEOUT
        // runs out. Scanning then stops and ScanDeviceTimeout is emitted.
        scanTimeout.start(SCAN_TIMEOUT) {
            stopScanning()
            addScanningEvent(AudioDeviceConnectionEvent.ScanDeviceTimeout)
        }
    }

    /**
     * A null profile is copied into the state as-is, clearing the shown profile.
     */
    private val remoteProfileObserver = Observer<ProfileData?> { profileData ->
        _uiState.value = _uiState.value?.copy(remoteProfile = profileData)
    }

    private val apsObserver = Observer<Boolean> { aps ->
        _uiState.value = _uiState.value?.copy(apsOn = aps)
    }

    /**
     * Only a differing remote profile is acted on, by reloading the APS profiles from the local
     * processor; every other event is ignored.
     */
    private fun collectRemoteProfileEvent() = object : FlowCollector<RemoteProfileEvent> {
        override suspend fun emit(value: RemoteProfileEvent) {
            when(value) {
                is RemoteProfileEvent.DifferingExistingRemoteProfile -> {
                    localProfiles.loadApsProfiles()
                }
                else -> { }
            }
        }

    }

    private fun collectLocalProfileEvent() = object : FlowCollector<ProfileSetEvent> {
        override suspend fun emit(value: ProfileSetEvent) {
            when(value) {
                is ProfileSetEvent.NewProfileAdded -> {
                    Log.d(TAG, "Event $value received in $TAG")
                    // If the headphone's current remote profile has the same id as the new one,
                    // the remote copy is refreshed rather than sent again. A null remote profile
                    // compares as not equal, so the new profile is set and activated.
                    if (remoteProfiles.remoteProfile.value?.idEquals(value.profile) == true) {
                        remoteProfiles.updateRemoteProfile()
                    } else {
                        setProfileAndActivatePersonalSound(value.profile)
                    }

                }

                is ProfileSetEvent.ProfileNameChanged -> {
                }
            }
        }
    }

    fun setProfileAndActivatePersonalSound(profile: ProfileData) {
        return remoteProfiles.setProfileAndActivatePersonalSound(profile)
    }

    /**
     * The value returned is whatever the chosen activate or deactivate call returns.
     */
    fun setApsActive(isActive: Boolean) =
        if (isActive) remoteProfiles.activatePersonalSound()
        else remoteProfiles.deactivatePersonalSound()

    fun activateEqualizer() = eq.activateEqualizer()
    fun deactivateEqualizer() = eq.deactivateEqualizer()
    fun setEqConfiguration(config: EQConfig) = eq.setEqConfiguration(config)
    /**
     * Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun saveEqualizerSettingsLocallyOnInit(settings: EQSettings) {
        viewModelScope.launch {
            eq.saveEqualizerSettingsLocally(settings, true)
        }
    }
    fun resetEq() {
        eq.resetEqualizer()
    }
    /**
     * The processor save runs first and synchronously; the local save runs in a coroutine and may
     * finish after this method returns.
     */
    fun saveEqConfToLocalAndHeadphones(settings: EQSettings) {
        eq.saveEqualizerSettings(settings)
        viewModelScope.launch {
            eq.saveEqualizerSettingsLocally(settings)
        }
    }
    /**
     * Only the profile id is passed on.
     */
    fun setRemoteEqProfile(eqProfile: EqualizerProfile) = eq.setRemoteEqProfile(eqProfile.id)

    fun deleteCurrentEq() = eq.deleteCurrentEq()
    fun renameEq(eqProfile: EqualizerProfile, newName: String) = eq.renameEq(eqProfile, newName)
    fun createNewEq(unsavedChanges: EqualizerConfiguration, positions: EqualizerPositions,
                    newName: String) = eq.createNewEq(unsavedChanges, positions, newName)
    fun saveChangesToCurrentEq(unsavedChanges: EqualizerConfiguration,
                               positions: EqualizerPositions) =
        eq.saveChangesToCurrentEq(unsavedChanges, positions)

    fun supportsEqFunctionality() = eq.supportsEqFunctionality()

    fun setSafeListeningVolumeLimit(limit: Int) = safeListening.setVolumeLimit(limit)
    fun setIsSafeListeningActive(isActive: Boolean) {
        if(isActive) safeListening.activateSafeListening()
        else safeListening.deactivateSafeListening()
    }
    fun supportsSafeListening() = safeListening.supportsSafeListening()
    fun getSafeListeningVolumeMax() = safeListening.getVolumeMax()

    /** Callback to listen for Bluetooth activity */
    private inner class BcmCallback : BluetoothConnectionStatusCallback {
        /** The audio device has disconnected. Update the UI.
         *
         * @param audioDevice the audio device that has been disconnected.
         */
        override fun deviceDisconnected(audioDevice: AudioDevice) {
            Log.d(TAG, "device, $audioDevice, disconnected")
            addScanningEvent(AudioDeviceConnectionEvent.DeviceDisconnected(audioDevice))
            // The disconnect event is emitted before the state changes, while the success path
            // below does the reverse.
            _uiState.value = _uiState.value?.copy(connectionState = ConnectionState.Disconnected)
        }

        /**
         * The connection is successful. Update the UI.
         *
         * @param audioDevice the audio device that has connected.
         */
        override fun deviceConnectionSuccessful(audioDevice: AudioDevice) {
            Log.d(TAG, "device, $audioDevice, connection successful")
            _uiState.value =
                _uiState.value?.copy(connectionState = ConnectionState.Connected(audioDevice))
            addScanningEvent(AudioDeviceConnectionEvent.DeviceConnectionSuccessful(audioDevice))
        }

        /**
         * The device is connecting, stop scanning and update the UI.
         *
         * @param audioDevice the audio device that is connecting.
         */
        override fun deviceConnecting(audioDevice: AudioDevice) {
            Log.d(TAG, "device $audioDevice, connecting")
            // Stopping the timer here keeps a countdown from firing ScanDeviceTimeout while a
            // connection is being made.
            btManager.stopScanning()
            scanTimeout.stop()
            resumeScanning = false
            addScanningEvent(AudioDeviceConnectionEvent.DeviceConnecting(audioDevice))
        }

        /**
         * The connection has failed. Update the UI
         *
         * @param audioDevice the audio device that has failed to connect.
         */
        override fun deviceConnectionFailed(audioDevice: AudioDevice) {
            Log.d(TAG, "device $audioDevice, connection failed")
            addScanningEvent(AudioDeviceConnectionEvent.DeviceConnectionFailed(audioDevice))
        }

        /** A device has been discovered
         *
         * @param foundDevices the collection of devices discovered. If empty then no devices
         * were found. Update the UI.
         */
        override fun deviceDiscovered(foundDevices: List<AudioDevice>) {
            Log.d(TAG, "devices discovered: $foundDevices")
            addScanningEvent(AudioDeviceConnectionEvent.DeviceDiscovered(foundDevices))
            // Example: an empty result starts the timer. A second empty result while it runs
            // leaves it alone, so the timeout still counts from the first one. Any non-empty
            // result cancels it.
            if (foundDevices.isEmpty()) {
                // Only start the timer if there isn't one running
                if (!scanTimeout.isRunning) startScanTimer()
            } else {
                scanTimeout.stop()
            }
        }

        /** Bluetooth is turned on
         */
        override fun bluetoothOn() {
            Log.d(TAG, "Bluetooth on")
            addScanningEvent(AudioDeviceConnectionEvent.BluetoothOn)
        }

        /** Bluetooth is turned off
         */
        override fun bluetoothOff() {
            Log.d(TAG, "Bluetooth off")
            addScanningEvent(AudioDeviceConnectionEvent.BluetoothOff)
        }
    }

    /**
     * Starts at the headphones menu item id; it is public and mutable, so any holder of the
     * ViewModel can change it.
     */
    var goFragment = R.id.menu_headphones

}
