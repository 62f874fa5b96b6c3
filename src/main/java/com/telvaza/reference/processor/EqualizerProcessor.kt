/*
 * Keeps the app's view of a headphone equalizer in step with the Aspen equalizer capability, the
 * Aspen profile service and per-device local storage. Public methods send set, save, reset,
 * activate and deactivate commands to the capability. The inner observer receives the headphones'
 * confirmation events and refreshes the exposed LiveData from them. Two flags carry intent from a
 * command to its later confirmation. The single instance must be built with create before
 * getInstance is called, and init only registers the observer and loads state when Aspen supports
 * the profile service.
 */
package com.telvaza.reference.processor

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.CapabilitySupportStatus
import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.aspen.IEqualizerCapability
import com.telvaza.aspen.IPropertyObserver
import com.telvaza.reference.app.eq.EQConfig
import com.telvaza.reference.app.eq.EQConfigComparator
import com.telvaza.reference.app.eq.EQLocalStorage
import com.telvaza.reference.app.eq.EQSettings
import com.telvaza.reference.aspen.AspenObserverHandler
import com.telvaza.reference.bluetooth.AudioDevice
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.obririx.nuarl.R
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the application context for its whole lifetime. latestAudioDevice supplies the device
 * whose stored state is read even while disconnected.
 */
@SuppressLint("StaticFieldLeak")
class EqualizerProcessor private constructor(private val appContext: Context,
                                             private val latestAudioDevice: () -> AudioDevice?) {

    /**
     * Written only on the main thread, either directly or from Main-dispatched coroutines, because
     * LiveData.value must be set there.
     */
    private val _currentEq = MutableLiveData<EqualizerProfile?>(null)
    private val _eqActive = MutableLiveData(false)
    private val _eqBypassed = MutableLiveData(false)
    private val _eqProfiles = MutableLiveData<List<EqualizerProfile>>(emptyList())
    private val _configComparator = MutableLiveData<EQConfigComparator?>(null)

    val currentEq: LiveData<EqualizerProfile?> = _currentEq
    val eqActive: LiveData<Boolean> = _eqActive
    val eqBypassed: LiveData<Boolean> = _eqBypassed
    val eqProfiles: LiveData<List<EqualizerProfile>> = _eqProfiles
    val configComparator: LiveData<EQConfigComparator?> = _configComparator

    /**
     * The profile id the headphones last confirmed, resolved against the profile list by
     * updateCurrentEq; null means no named profile.
     */
    private var currentEqId: String? = null
    /**
     * Set before a profile set and save, and consumed by the next save confirmation in the
     * observer.
     */
    private var pendingUpdateOfCurrentEq = false
    /**
     * Set by resetEqualizer and consumed by the next set confirmation, which then rebuilds the
     * comparator.
     */
    private var shouldUpdateConfigComparator = false

    private val bcm = BluetoothConnectionManager.getInstance()
    private val aspen = Aspen.getManager()
    /**
     * Assigned only when the profile service is supported, so it stays uninitialized otherwise.
     */
    private lateinit var aspenCallback: EqualizerCapabilityObserver

    /**
     * The observer is registered before profiles and stored settings load, so confirmations
     * arriving afterwards find the LiveData already seeded.
     */
    init {
        if (aspen.supportsProfileService()) {
            aspenCallback = EqualizerCapabilityObserver()
            AspenObserverHandler.getInstance().addEqualizerCapabilityObserver(aspenCallback)

            loadEqProfiles()
            loadStoredEqSettings()
        } else {
            Log.d(TAG, "Aspen does not support APS, no need for remote profile processing")
        }
    }

    /**
     * True only if the eq_enabled resource is set and the device check passes; nearly every
     * command method gates on this.
     */
    fun supportsEqFunctionality(): Boolean =
        appContext.resources.getBoolean(R.bool.eq_enabled) && currentDeviceSupportsEqualizer()

    /**
     * Reads the profile list synchronously from the profile service on the calling thread and
     * publishes it as is.
     */
    internal fun loadEqProfiles() {
        val profiles = aspen.equalizerProfileService.profiles

        profiles.forEach { profile ->
            Log.v(TAG, "Aspen Equalizer profile found: ${profile.name}")
        }

        _eqProfiles.value = profiles
    }

    /**
     * Does nothing when latestAudioDevice returns null; otherwise seeds currentEqId from storage
     * before the comparator is built, because the comparator reads _currentEq.
     */
    private fun loadStoredEqSettings() {
        latestAudioDevice()?.let {
            val states = EQLocalStorage.getStates(it.identifier)
            currentEqId = states?.currentEqId
            updateCurrentEq()

            _configComparator.value = getEqualizerComparator()
        }
    }

    /**
     * A null currentEqId, or an id matching no profile, sets currentEq to null; for example, an id
     * from a random UUID save never matches.
     */
    internal fun updateCurrentEq() {
        val eqProfiles = aspen.equalizerProfileService.profiles
        val localEq = eqProfiles.firstOrNull { it.id == currentEqId }

        Log.d(TAG, "Updating currentEq to ${localEq?.name}")
        _currentEq.value = localEq
    }

    /**
     * The configuration is sent only while connected; a null capability makes the set a silent
     * no-op.
     */
    fun setEqConfiguration(config: EQConfig) {
        if (bcm.isConnected && supportsEqFunctionality()) {
            getEqualizerCapability()?.set(config.toAspen())
        } else {
            Log.d(TAG, "⚠️ Tried to set EQ configuration but EQ is not supported or app is not connected. " +
                "connected=${bcm.isConnected}, supported=${bcm.deviceService?.isEqualizerCapabilitySupported() == CapabilitySupportStatus.SUPPORTED}")
        }
    }

    /**
     * A null id, or one not in the list, resets the capability and saves it under a fresh random
     * UUID. The later save confirmation then gives a currentEqId matching no profile, so currentEq
     * becomes null.
     */
    fun setRemoteEqProfile(id: String?) {
        if (!supportsEqFunctionality()) {
            return
        }

        // The profile lookup runs on IO, and the capability commands and flag write run on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val profiles = Aspen.getManager().equalizerProfileService.profiles
            val profileToSet = profiles.find { it.id == id }

            withContext(Dispatchers.Main) {
                // Raised before the save so the resulting save confirmation sees it.
                pendingUpdateOfCurrentEq = true
                if (profileToSet == null) {
                    getEqualizerCapability()?.reset()
                    getEqualizerCapability()?.save(UUID.randomUUID().toString())
                    Log.i(TAG, "Setting remote EQ profile to empty")
                } else {
                    getEqualizerCapability()?.set(profileToSet.config)
                    getEqualizerCapability()?.save(profileToSet.id)
                    Log.i(TAG, "Setting EQ config and profile id, ${profileToSet.id}, in headphones" +
                        " (EQ profile name ${profileToSet.name})")
                }
            }
        }
    }

    /**
     * save() without an id keeps the headphones' current configuration; nothing is sent unless the
     * settings report a modification.
     */
    fun saveEqualizerSettings(settings: EQSettings) {
        if (supportsEqFunctionality() && settings.isModified) {
            Log.d(TAG, "Saved EQ settings in headphones")
            getEqualizerCapability()?.save()
        }
    }

    /**
     * Stored per device identifier, so each headphone keeps its own activation, bypass, modified
     * settings and profile id.
     */
    suspend fun saveEqualizerSettingsLocally(modifiedSettings: EQSettings?,
                                                     bypassIsModified: Boolean = false) {
        // Writes unless modifiedSettings is unmodified and bypassIsModified is false; null stores
        // the current EQ with no modified settings.
        if (supportsEqFunctionality() && ((modifiedSettings?.isModified != false) || bypassIsModified)) {
            // Keyed on the connected device from the connection manager rather than
            // latestAudioDevice, so nothing is written while no device is connected.
            bcm.currentAudioDevice?.let {
                withContext(Dispatchers.IO) {
                    // Each capability value is null when no capability is available, and is stored
                    // as such.
                    EQLocalStorage.save(it.identifier,
                        getEqualizerCapability()?.isActivated,
                        getEqualizerCapability()?.isBypassed,
                        modifiedSettings,
                        getEqualizerCapability()?.id)

                    Log.d(TAG, "Saved EQ settings, together with headphone ${it.name}")
                }
            }
        }
    }

    /**
     * Restores stored state to the headphones with priority stored profile, then stored modified
     * settings, then a reset. Example: a stored profile id that was deleted finds no profile, so
     * modified settings are pushed if present.
     */
    internal fun pushEqStorageToHeadphones() {
        val capability = getEqualizerCapability()

        capability ?: return

        val device = latestAudioDevice()
        val states = device?.let { EQLocalStorage.getStates(it.identifier) }
        Log.d(TAG, "states $states")
        val eqProfiles = aspen.equalizerProfileService.profiles
        val eqProfile = eqProfiles.find { it.id == states?.currentEqId }
        val modifiedEqSettings = states?.modifiedEqSettings

        if (eqProfile != null) {
            Log.d(TAG, "Pushing current EQ profile to headphones")
            capability.set(eqProfile.config)
            capability.save(eqProfile.id)
        } else if (modifiedEqSettings != null) {
            Log.d(TAG, "Pushing current modified EQ to headphones")
            capability.set(modifiedEqSettings.eqConfig.toAspen())
            capability.save()
        } else {
            Log.d(TAG, "No saved EQ data in app. Resetting EQ")
            resetEqualizer()
        }

        // Activates only when storage says active and not bypassed. Missing states, inactive or
        // bypassed all lead to deactivate.
        if (states?.isActive == true && states.isByPassed != true) {
            capability.activate()
        } else {
            capability.deactivate()
        }
    }

    /**
     * Only sends the command; eqActive changes when the activate confirmation event arrives.
     */
    fun activateEqualizer() {
        if (supportsEqFunctionality()) {
            Log.i(TAG, "Activating EQ")
            getEqualizerCapability()?.activate()
        }
    }

    fun deactivateEqualizer() {
        if (supportsEqFunctionality()) {
            Log.i(TAG, "Deactivating EQ")
            getEqualizerCapability()?.deactivate()
        }
    }

    /**
     * The name is changed on the passed object at once. The save runs on IO and is awaited before
     * the list, current profile and comparator are refreshed on Main.
     */
    fun renameEq(eqProfile: EqualizerProfile, newName: String) {
        eqProfile.name = newName

        CoroutineScope(Dispatchers.Main).launch {
            CoroutineScope(Dispatchers.IO).async {
                Aspen.getManager().equalizerProfileService.saveProfile(eqProfile)
            }.await()

            Log.i(TAG, "EQ profile saved with new name: $newName")

            loadEqProfiles()
            updateCurrentEq()
            _configComparator.value = getEqualizerComparator()
        }
    }

    /**
     * The local save runs on IO, then the flag and reset are done on Main, so the flag is set
     * before the reset's set confirmation can arrive.
     */
    fun resetEqualizer() {
        if (supportsEqFunctionality()) {
            CoroutineScope(Dispatchers.IO).launch {
                Log.i(TAG, "Resetting EQ")
                saveEqualizerSettingsLocally(null)

                withContext(Dispatchers.Main) {
                    shouldUpdateConfigComparator = true
                    getEqualizerCapability()?.reset()
                }
            }
        }
    }

    /**
     * Creating the profile is awaited, then the new id is set and saved on the headphones. Its
     * save confirmation updates currentEqId to that id.
     */
    fun createNewEq(unsavedChanges: EqualizerConfiguration, positions: EqualizerPositions,
                    newName: String) {
        if (!supportsEqFunctionality()) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            val newProfile = saveNewEq(unsavedChanges, positions, newName)

            if (newProfile != null) {
                pendingUpdateOfCurrentEq = true
                // Launches its own coroutine, so loadEqProfiles below can run before the
                // headphones have received the profile.
                setRemoteEqProfile(newProfile.id)
                loadEqProfiles()
            } else {
                Log.e(TAG, "Failed to create new profile")
            }
        }
    }

    /**
     * Mutates the current profile object in place before persisting it, so observers holding that
     * object see the new values immediately.
     */
    fun saveChangesToCurrentEq(unsavedChanges: EqualizerConfiguration,
                               positions: EqualizerPositions) {
        _currentEq.value?.let {
            Log.i(TAG, "Saving changes to eq ${it.name} with positions: $positions")
            it.setConfigAndPositions(unsavedChanges, positions)

            CoroutineScope(Dispatchers.Main).launch {
                CoroutineScope(Dispatchers.IO).async {
                    Aspen.getManager().equalizerProfileService.saveProfile(it)
                }.await()

                saveEqualizerSettingsLocally(null)
                loadEqProfiles()
                _configComparator.value = getEqualizerComparator()
            }

        } ?: Log.e(TAG, "Found no current EQ to save changes to")
    }

    /**
     * Returns null both when EQ is unsupported and when the profile service returns no profile;
     * creation runs on IO.
     */
    private suspend fun saveNewEq(configuration: EqualizerConfiguration, positions: EqualizerPositions, newName: String): EqualizerProfile? {
        if (!supportsEqFunctionality()) {
            return null
        }

        val newProfile = CoroutineScope(Dispatchers.IO).async {
            aspen.equalizerProfileService.createProfile(newName, configuration, positions)
        }.await()

        return if (newProfile == null) {
            Log.w(TAG, "Equalizer profile with new name $newName, was not created as expected")
            null
        } else {
            newProfile
        }
    }

    /**
     * Logs an error instead of deleting when no current profile is set.
     */
    fun deleteCurrentEq() {
        _currentEq.value?.let {
            deleteEqProfile(it.id)
        } ?: Log.e(TAG, "Found no current EQ to delete")
    }

    private fun deleteEqProfile(profileId: String): Boolean {
        // The removal runs synchronously on the calling thread; only the follow-up work is moved
        // to Main.
        val successfullyDeleted = Aspen.getManager().equalizerProfileService.removeProfile(profileId)
        return if (successfullyDeleted) {
            Log.i(TAG, "Successfully deleted Equalizer profile")

            CoroutineScope(Dispatchers.Main).launch {
                // currentEqId still holds the deleted id, which no longer matches any profile, so
                // currentEq becomes null here.
                updateCurrentEq()
                saveEqualizerSettingsLocally(null)
                resetEqualizer()
                loadEqProfiles()

                _configComparator.value = getEqualizerComparator()
            }
            true
        } else {
            Log.w(TAG, "Equalizer profile was not deleted as expected")
            false
        }
    }

    /**
     * Combines the live configuration (null unless the device is in sync), the stored modified
     * settings of latestAudioDevice, and the current profile.
     */
    internal fun getEqualizerComparator(): EQConfigComparator {
        val state = latestAudioDevice()?.let {
            EQLocalStorage.getStates(it.identifier)
        }
        val modifiedEqSettings = state?.modifiedEqSettings

        return EQConfigComparator(getEqConfiguration(), modifiedEqSettings, _currentEq.value)
    }

    /**
     * When connected, trusts the capability support status. When disconnected, it counts as
     * supported if storage holds modified settings or a profile id for the latest device; with no
     * stored state it is false.
     */
    private fun currentDeviceSupportsEqualizer(): Boolean =
        if (bcm.isConnected) {
            bcm.deviceService?.isEqualizerCapabilitySupported() == CapabilitySupportStatus.SUPPORTED
        } else {
            val states = latestAudioDevice()?.let { audioDevice ->
                EQLocalStorage.getStates(audioDevice.identifier)
            }

            states?.let {
                it.modifiedEqSettings != null || it.currentEqId != null
            } ?: false
        }

    /**
     * Reads the configuration only when the capability reports the remote device is in sync;
     * otherwise returns null, as when no capability exists.
     */
    private fun getEqConfiguration(): EQConfig? {
        val config = if (getEqualizerCapability()?.remoteDeviceInSync() == true) {
            getEqualizerCapability()?.configuration
        } else { null }

        return config?.let {
            EQConfig(config)
        }
    }

    /**
     * Null whenever no device service is connected.
     */
    internal fun getEqualizerCapability(): IEqualizerCapability? =
        bcm.deviceService?.equalizerCapability

    /**
     * Every event is handled in a Main coroutine because each branch writes LiveData or calls
     * methods that do.
     */
    inner class EqualizerCapabilityObserver: IPropertyObserver() {
        override fun propertyChanged(
            event: String?,
            subject: String?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                if (event == IEqualizerCapability.getObservableEventActivateConfirmation()) {
                    Log.v(TAG, "EQ activated")
                    _eqActive.value = true
                } else if (event == IEqualizerCapability.getObservableEventDeactivateConfirmation()) {
                    Log.v(TAG, "EQ deactivated")
                    _eqActive.value = false
                } else if (event == IEqualizerCapability.getObservableEventBypassed()) {
                    Log.v(TAG, "EQ bypassed")
                    _eqBypassed.value = true
                } else if (event == IEqualizerCapability.getObservableEventBypassRemoved()) {
                    Log.v(TAG, "EQ bypass removed")
                    _eqBypassed.value = false
                } else if (event == IEqualizerCapability.getObservableEventSaveConfirmation()) {
                    Log.v(TAG, "EQ settings saved in headphones")
                    if (pendingUpdateOfCurrentEq) {
                        pendingUpdateOfCurrentEq = false
                        Log.v(TAG, "Clearing modified settings and saving currentEq in local storage")
                        saveEqualizerSettingsLocally(null)
                    }
                    currentEqId = getEqualizerCapability()?.id
                    updateCurrentEq()
                    _configComparator.value = getEqualizerComparator()
                } else if (event == IEqualizerCapability.getObservableEventSyncComplete()) {
                    Log.v(TAG, "EQ sync complete")
                    _eqBypassed.value = getEqualizerCapability()?.isBypassed == true
                    pushEqStorageToHeadphones()
                } else if (event == IEqualizerCapability.getObservableEventSetConfirmation()) {
                    Log.v(TAG, "EQ set confirmation")
                    if (shouldUpdateConfigComparator) {
                        shouldUpdateConfigComparator = false
                        _configComparator.value = getEqualizerComparator()
                    }
                } else {
                    Log.w(TAG, "Unknown event: $event. Subject, $subject, was changed!")
                }
            }
        }
    }
    /**
     * Both create and getInstance synchronize on the companion. create replaces any existing
     * instance, and getInstance throws if create has not run.
     */
    companion object {
        private var singleton: EqualizerProcessor? = null
        internal const val TAG = "EqualizerProcessor"

        @Synchronized
        fun getInstance() : EqualizerProcessor {
            if (singleton == null) {
                throw IllegalAccessException("$TAG has not been initialized!")
            }

            return singleton!!
        }
        @get:JvmName("instance") val instance: EqualizerProcessor get() = getInstance()

        @Synchronized
        fun create(appContext: Context, latestAudioDevice: () -> AudioDevice?) : EqualizerProcessor {
            Log.d(TAG, "Creating EqualizerProcessor singleton")
            singleton = EqualizerProcessor(appContext, latestAudioDevice)
            return singleton as EqualizerProcessor
        }
    }
}
