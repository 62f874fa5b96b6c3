/*
 * Shows the headphone tab: it scans for Bluetooth devices, connects to one, and then shows its
 * hearing profile, APS switch and equalizer controls. The shared LandingViewModel drives the
 * screen through two sources. Its uiState LiveData switches between the connected and disconnected
 * layouts. Its scanningEvent flow drives the progress bar and the device list. Equalizer state
 * comes from EqualizerProcessor LiveData and is pushed into a lazily created EQViewHelper. User
 * actions flow back to the view model through the inner callback classes. The permission launcher
 * is registered in onCreateView, because registerForActivityResult must be called before the
 * fragment reaches STARTED.
 */
package com.telvaza.reference.app.landing.headphones

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.aspen.ProfileData
import com.telvaza.common.TouchEventController
import com.telvaza.reference.app.eq.EQConfig
import com.telvaza.reference.app.eq.EQConfigComparator
import com.telvaza.reference.app.eq.EQSettings
import com.telvaza.reference.app.eq.EQViewHelper
import com.telvaza.reference.app.landing.ConnectionState
import com.telvaza.reference.app.landing.LandingActivity
import com.telvaza.reference.app.landing.LandingState
import com.telvaza.reference.app.landing.LandingTabMenuFragment
import com.telvaza.reference.app.landing.LandingViewModel
import com.telvaza.reference.app.safelistening.SafeListeningView
import com.telvaza.reference.bluetooth.AudioDevice
import com.telvaza.reference.processor.EqualizerProcessor
import com.obririx.nuarl.R
import com.obririx.nuarl.controller.TelvaZaController
import com.obririx.nuarl.databinding.FragmentHeadphonesBinding
import com.obririx.nuarl.databinding.LayoutProfileContainerBinding
import kotlinx.coroutines.launch

/**
 * Implements DeviceListInterface so the ScanningAdapter built with this fragment can report the
 * device the user taps.
 */
class HeadphonesFragment : LandingTabMenuFragment(), DeviceListInterface {

    private lateinit var binding: FragmentHeadphonesBinding
    private lateinit var bindingProfile: LayoutProfileContainerBinding
    /**
     * Scoped to the host activity, so connection and profile state are shared with the other
     * landing tabs.
     */
    internal val viewModel: LandingViewModel by activityViewModels()
    private lateinit var scanListAdapter: ScanningAdapter
    private lateinit var permissionResultLauncher: ActivityResultLauncher<Array<String>>
    private val permissionsListener = PermissionsResultListener()
    /**
     * Set when a scan is requested without the needed permissions. It is cleared only in
     * permissionsGranted. While it is set, a BluetoothOn event re-requests permissions.
     */
    private var scanningAwaitingPermission: Boolean = false
    /**
     * Stays null until the view's first connected state on a device that supports EQ, so every EQ
     * observer and the save in onPause are no-ops before then. onDestroyView clears it, so each new
     * view gets its own helper and observers.
     */
    private var eqHelper: EQViewHelper? = null
    /**
     * Assigned only in setupEq, so it must not be read before a connected EQ view has been set up.
     */
    private lateinit var touchController: TouchEventController
    private var isSafeListeningSetup = false
    private lateinit var headerButton: ImageButton


    /**
     * If the view model rejects the new APS state, the switch is put back to its previous value.
     * This goes through resetApsSwitch, which detaches this listener first so the revert does not
     * call setApsActive again.
     */
    private val apsSwitchListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        if (!viewModel.setApsActive(checked)) {
            resetApsSwitch(!checked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHeadphonesBinding.inflate(inflater, container, false)
        // Binds the profile layout to the same root view, so its views are looked up inside the
        // fragment's own hierarchy rather than inflated separately.
        bindingProfile = LayoutProfileContainerBinding.bind(binding.root)
        setupPermissionResultLauncher()
        setupUi()
        setupGeneralObservers()

        // After 200 ms, any device the controller already holds is pushed into the view model,
        // which then produces the connected uiState for this screen.
        binding.headphonesConnectedContainer.postDelayed({
            if (TelvaZaController.getInstance().curAudioDevice != null) {
                viewModel.setDevConnect(TelvaZaController.getInstance().curAudioDevice)
            }
        }, 200)

        binding.telvazaNewProfileBtn.setOnClickListener {
            (activity as LandingActivity).navigateToHearingCalibration()
        }

        // The 500 ms delay lets the layout finish before scrolling the connected container to its
        // bottom.
        if (viewModel.isScroll) {
            binding.headphonesConnectedContainer.postDelayed({
                binding.headphonesConnectedContainer.fullScroll(View.FOCUS_DOWN)
            }, 500)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // The header layout is attached to binding.root after the view exists. Its abort button
        // finishes the whole host activity, not just this tab.
        inflater.inflate(R.layout.layout_headphone_header, binding.root, true)
        headerButton = binding.root.findViewById(R.id.abort_button)
        headerButton.setOnClickListener{
            activity?.finish()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        eqHelper = null
    }

    /**
     * Scanning never continues while the tab is paused. A null uiState counts as not connected
     * because the check is != true. EQ settings are saved only when the device supports EQ and the
     * helper already holds settings.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopScanning()
        if (viewModel.uiState.value?.isConnected != true) {
            showDisconnectedUi()
        }
        if (viewModel.supportsEqFunctionality()) {
            eqHelper?.eqSettings?.let { viewModel.saveEqConfToLocalAndHeadphones(it) }
        }
    }

    /**
     * Both new-profile buttons lead to hearing calibration. The cast assumes the host activity is
     * a LandingActivity.
     */
    private fun setupUi() {
        scanListAdapter = ScanningAdapter(this)
        binding.scanningDeviceList.adapter = scanListAdapter
        binding.scanningStartBtn.setOnClickListener {
            startScanning()
        }
        binding.scanningDisconnectBtn.setOnClickListener {
            viewModel.disconnectDevice()
        }
        binding.headphonesOpenSettingsBtn.setOnClickListener {
            openPermissionsAppSettings(requireActivity())
        }
        bindingProfile.profileApsToggle.setOnCheckedChangeListener(apsSwitchListener)
        binding.headphonesNewProfileBtn.setOnClickListener {
            (activity as LandingActivity).navigateToHearingCalibration()
        }
    }

    /**
     * Without permissions the scan is deferred: the flag is raised and the request is made, and
     * permissionsGranted later starts the scan.
     */
    private fun startScanning() {
        if (PermissionsUtil.hasPermissionsToScan(requireActivity())) {
            Log.d(TAG, "Starting bluetooth scanning")
            hidePermissionBlockedUi()
            viewModel.startScanning()
        } else {
            scanningAwaitingPermission = true
            requestPermissions()
        }
    }

    /**
     * uiState is observed with the view lifecycle. Scanning events are collected only while the
     * fragment is at least STARTED and until its view is destroyed, and each non-null event is
     * passed to handleScanningEvent.
     */
    private fun setupGeneralObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { newUiState ->
            handleUiState(newUiState)
            binding.telvazaNewProfileBtn.isEnabled = newUiState.isConnected
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scanningEvent.collect { event ->
                    event.event?.let { handleScanningEvent(it) }
                }
            }
        }
    }

    private fun requestPermissions() {
        PermissionsUtil.requestPermissionsForScanning(
            requireActivity(),
            permissionResultLauncher,
            permissionsListener
        )
    }

    /**
     * Only Connected and Disconnected change the layout; any other connection state leaves the
     * current UI as it is.
     */
    private fun handleUiState(newUiState: LandingState) {
        Log.w("test123", "handleUiState " + newUiState.connectionState.toString())
        when (newUiState.connectionState) {
            is ConnectionState.Connected -> {
                handleConnected(
                    newUiState.connectionState.device,
                    newUiState.remoteProfile,
                    newUiState.apsOn
                )
            }

            ConnectionState.Disconnected -> {
                handleDisconnected()
            }

            else -> {}
        }
    }

    /**
     * hideProgressBar makes the start button visible, and showConnectedUi then hides it again. The
     * net result is that both the progress bar and the start button are hidden.
     */
    private fun handleConnected(
        device: AudioDevice,
        remoteProfile: ProfileData?,
        apsOn: Boolean,
    ) {
        hideProgressBar()
        showConnectedUi(device, remoteProfile, apsOn)
    }

    private fun handleDisconnected() {
        showDisconnectedUi()
    }

    /**
     * Every branch, including the empty ones, falls through to scanningEventHandled, so the view
     * model is told about each event once it has been processed.
     */
    internal fun handleScanningEvent(event: AudioDeviceConnectionEvent) {
        Log.d(TAG, "Event $event received in ${javaClass}")

        when (event) {
            is AudioDeviceConnectionEvent.ScanningStarted -> {
                handleScanningStarted()
            }
            is AudioDeviceConnectionEvent.DeviceDiscovered -> {
                // The adapter's list is replaced with the full list carried by the event.
                handleDeviceDiscovered(event.foundDevices)
            }
            AudioDeviceConnectionEvent.ScanDeviceTimeout -> {
                handleScanDeviceTimeout()
            }
            is AudioDeviceConnectionEvent.DeviceConnecting -> {
                handleDeviceConnecting(event.audioDevice)
            }
            is AudioDeviceConnectionEvent.DeviceConnectionFailed -> {
                handleDeviceConnectionFailed()
            }
            is AudioDeviceConnectionEvent.DeviceConnectionSuccessful -> {
                // Nothing to do as the devices state update will call handleConnected()
            }
            is AudioDeviceConnectionEvent.DeviceDisconnected -> {
                // Nothing to do as the devices state update will call handleDisconnected()
            }
            // Covers the case where the permission request needs Bluetooth on; the request is
            // repeated only if a scan is still waiting on permissions.
            AudioDeviceConnectionEvent.BluetoothOn -> {
                // Prompt the user to allow permissions, which is required for scanning to be possible
                if (scanningAwaitingPermission) {
                    requestPermissions()
                }
            }
            AudioDeviceConnectionEvent.BluetoothOff -> {
            }
        }

        viewModel.scanningEventHandled()
    }

    private fun handleDeviceDiscovered(foundDevices: List<AudioDevice>) {
        scanListAdapter.updateDevices(foundDevices)
    }

    private fun handleDeviceConnectionFailed() {
        hideProgressBar()
    }

    private fun handleDeviceConnecting(audioDevice: AudioDevice) {
        showProgressBar()
    }

    private fun handleScanningStarted() {
        showProgressBar()
        // The disconnected header text is reset to no_headphones by showDisconnectedUi.
        binding.headphonesDisconnectedHeader.text = resources.getText(R.string.searching)
    }

    /**
     * Trace: hideProgressBar shows the start button, then showDisconnectedUi hides it and the
     * progress bar. Both end hidden, with the device list emptied.
     */
    private fun handleScanDeviceTimeout() {
        hideProgressBar()
        showDisconnectedUi()
    }

    /**
     * Clears and hides the scan list, shows the device name and profile, and builds the EQ helper
     * only on the view's first connection that supports EQ. Later connections reuse it and only
     * call setConnectedView.
     */
    private fun showConnectedUi(
        audioDevice: AudioDevice,
        remoteProfile: ProfileData?,
        apsOn: Boolean,
    ) {

        scanListAdapter.updateDevices(emptyList())
        binding.scanningDeviceList.isVisible = false
        binding.headphonesDisconnectedHeader.isVisible = false
        binding.headphonesConnectedDevice.text = audioDevice.name
        binding.headphonesConnectedContainer.isVisible = true
        binding.scanningStartBtn.isVisible = false
        setProfileGraphConnectedView(remoteProfile, apsOn)

        if (viewModel.supportsEqFunctionality()) {
            if (eqHelper == null) setupEq()
            eqHelper?.setConnectedView()
        } else {
            binding.headphonesEqView.isVisible = false
        }

        // The EQ divider and the safe-listening view are hidden on every connected update,
        // whatever the device supports.
        binding.headphonesEqDivider.isVisible = false

        binding.headphonesSafeListeningView.isVisible = false


    }





    /**
     * With a profile, it shows the profile container, name and graph, and syncs the APS switch
     * without triggering setApsActive. Without one, both the profile and no-profile containers are
     * hidden while the remote container stays visible.
     */
    private fun setProfileGraphConnectedView(remoteProfile: ProfileData?, apsOn: Boolean) {
        if (remoteProfile != null) {
            bindingProfile.remoteProfileContainer.isVisible = true
            binding.headphonesNoProfileContainer.isVisible = false
            binding.headphonesProfileContainer.isVisible = true
            binding.telvazaNewProfileBtn.isVisible = true
            bindingProfile.profileName.text = remoteProfile.name
            resetApsSwitch(apsOn)
            bindingProfile.profileGraph.bindGraph(remoteProfile, true)
        } else {
            binding.headphonesProfileContainer.isVisible = false
            binding.headphonesNoProfileContainer.isVisible = false
            bindingProfile.remoteProfileContainer.isVisible = true
            binding.telvazaNewProfileBtn.isVisible = true
            binding.headphonesNewProfileBtn.isEnabled = true
        }


    }

    /**
     * The header text is updated to no_headphones even though the header itself is left hidden.
     * The connected container stays visible, and scanning controls are all hidden.
     */
    private fun showDisconnectedUi() {
        scanListAdapter.updateDevices(emptyList())
        binding.headphonesConnectedContainer.isVisible = true
        binding.headphonesDisconnectedHeader.isVisible = false
        binding.headphonesDisconnectedHeader.text = resources.getText(R.string.no_headphones)
        binding.scanningProgressbar.isVisible = false
        binding.scanningDeviceList.isVisible = false
        binding.scanningStartBtn.isVisible = false
    }

    /**
     * showProgressBar and hideProgressBar always leave exactly one of the start button and the
     * progress bar visible.
     */
    private fun showProgressBar() {
        binding.scanningStartBtn.isVisible = false
        binding.scanningProgressbar.isVisible = true
    }

    private fun hideProgressBar() {
        binding.scanningStartBtn.isVisible = true
        binding.scanningProgressbar.isVisible = false
    }

    private fun hidePermissionBlockedUi() {
        binding.permissionBlockedContainer.isVisible = false
    }

    private fun showPermissionBlockedUi() {
        binding.permissionBlockedContainer.isVisible = true
    }

    /**
     * Only starts the connection. Progress and the result arrive later as scanning events and
     * uiState updates.
     */
    override fun deviceSelected(audioDevice: AudioDevice) {
        Log.d(TAG, "Device selected: $audioDevice")

        viewModel.connectToDevice(audioDevice)
    }

    /**
     * Opens the system details screen for this app's package, where the user can grant permissions
     * that were blocked from in-app requests.
     */
    private fun openPermissionsAppSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    // Receives the outcome of the scanning permission requests.
    private inner class PermissionsResultListener : PermissionsListener {
        override fun permissionsGranted() {
            // The guard means a grant only starts scanning when a scan was actually requested and
            // left pending.
            if (scanningAwaitingPermission) {
                Log.d(TAG, "All permissions resolved. Starting scanning")
                hidePermissionBlockedUi()
                scanningAwaitingPermission = false
                viewModel.startScanning()
            }
        }

        /**
         * Shows the blocked container, whose settings button leads to openPermissionsAppSettings.
         */
        override fun permissionsBlocked() {
            Log.d(TAG, "Setting UI to permission blocked")
            showPermissionBlockedUi()
        }
    }

    // Registers the multiple-permission request launcher and forwards its results to PermissionsUtil
    private fun setupPermissionResultLauncher() {
        permissionResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // The callback reads permissionResultLauncher, which is already assigned by the
                // time any result can be delivered.
                PermissionsUtil.handlePermissionResults(
                    permissionResultLauncher,
                    permissionsListener,
                    requireActivity(),
                    it
                )
            }
    }

    /**
     * Example: the switch is on, the user turns it off, and setApsActive(false) returns false.
     * resetApsSwitch(true) then sees isChecked false, detaches the listener, sets it back to on
     * and reattaches it, so no second call reaches the view model.
     */
    private fun resetApsSwitch(state: Boolean) {
        bindingProfile.profileApsToggle.apply {
            // Returning early when the state already matches avoids touching the listener at all.
            if (isChecked == state) {
                return@apply
            }
            setOnCheckedChangeListener(null)
            isChecked = state
            setOnCheckedChangeListener(apsSwitchListener)
        }
    }

    private fun setupEq() {
        // The connected container is registered with the touch controller that is handed to the EQ
        // helper.
        touchController = TouchEventController().apply {
            addView(binding.headphonesConnectedContainer)

        }
        val eqViewHelper = EQViewHelper(
            binding.headphonesEqView,
            touchController,
            EqButtonCallbacks(),
            EqEvents()
        )
        eqHelper = eqViewHelper


        // Seeds the helper with the profiles and current EQ id already known before the observers
        // start, so the view is filled even if no new value is emitted.
        EqualizerProcessor.getInstance().eqProfiles.value?.let {
            eqHelper?.updateEqProfiles(
                it,
                EqualizerProcessor.getInstance().currentEq.value?.id
            )
        }
        setupEqObservers()
    }

    /**
     * Forwards each EQ UI action one-to-one to the matching view-model call.
     */
    private inner class EqButtonCallbacks : EQViewHelper.EqButtonCallbacks {

        override fun eqActivateClicked() {
            viewModel.activateEqualizer()
        }

        override fun eqDeactivateClicked() {
            viewModel.deactivateEqualizer()
        }

        override fun setEqConfiguration(config: EQConfig) {
            viewModel.setEqConfiguration(config)
        }

        override fun saveEqConfigurationOnInit(settings: EQSettings) {
            viewModel.saveEqualizerSettingsLocallyOnInit(settings)
        }

        override fun saveEqConfiguration(settings: EQSettings) {
            viewModel.saveEqConfToLocalAndHeadphones(settings)
        }

        override fun eqResetClicked() {
            viewModel.resetEq()
        }

        override fun eqProfileClicked(eqProfile: EqualizerProfile) {
            viewModel.setRemoteEqProfile(eqProfile)
        }

        override fun deleteCurrentEqClicked() {
            viewModel.deleteCurrentEq()
        }

        override fun renameEqClicked(eq: EqualizerProfile, newName: String) {
            viewModel.renameEq(eq, newName)
        }

        override fun saveEqAsNew(
            unsavedChanges: EqualizerConfiguration,
            positions: EqualizerPositions,
            newName: String
        ) {
            viewModel.createNewEq(unsavedChanges, positions, newName)
        }

        override fun saveChangesToCurrentEq(
            unsavedChanges: EqualizerConfiguration,
            positions: EqualizerPositions
        ) {
            viewModel.saveChangesToCurrentEq(unsavedChanges, positions)
        }
    }

    /**
     * These are registered once per view, when its helper is created, and are bound to the view
     * lifecycle.
     */
    private fun setupEqObservers() {
        EqualizerProcessor.getInstance().eqProfiles.observe(viewLifecycleOwner) {
            eqHelper?.updateEqProfiles(
                it,
                EqualizerProcessor.getInstance().currentEq.value?.id
            )
        }

        EqualizerProcessor.getInstance().configComparator.observe(viewLifecycleOwner) {
            binding.headphonesEqView.apply {
                // The update runs at once only if the EQ view is laid out with no pending layout.
                // Otherwise it is deferred to the next layout pass through a one-shot listener,
                // and each deferred change adds its own listener.
                if (isLaidOut && !isLayoutRequested) {
                    eqHelper?.updateEqualizerData()
                } else {
                    addOnLayoutChangeListener(eqLayoutChangeListener())
                }
            }
        }

        EqualizerProcessor.getInstance().currentEq.observe(viewLifecycleOwner) {
            eqHelper?.updateCurrentEq(it)
        }

        EqualizerProcessor.getInstance().eqActive.observe(viewLifecycleOwner) {
            eqHelper?.setEqActive(it)
        }

        // When the bypass is removed, the helper receives the current eqActive value so it can
        // restore the matching state.
        EqualizerProcessor.getInstance().eqBypassed.observe(viewLifecycleOwner) {
            if (it) {
                eqHelper?.eqBypassed()
            } else eqHelper?.eqBypassRemoved(EqualizerProcessor.getInstance().eqActive.value!!)
        }
    }

    /**
     * Builds a listener that runs the EQ data update once and then removes itself from the EQ
     * view.
     */
    private fun HeadphonesFragment.eqLayoutChangeListener() =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                eqHelper?.updateEqualizerData()
                binding.headphonesEqView.removeOnLayoutChangeListener(this)
            }
        }

    /**
     * Lets the helper pull the current EqualizerProcessor values on demand. When no comparator
     * exists yet, getEqConfig returns one built from three nulls.
     */
    private inner class EqEvents : EQViewHelper.EqEvents {
        override fun getEqConfig(): EQConfigComparator {
            return EqualizerProcessor.getInstance().configComparator.value
                ?: EQConfigComparator(null, null, null)
        }

        override fun getFragmentManager(): FragmentManager {
            // The manager that holds this fragment, so any fragments the helper shows are added
            // alongside this tab.
            return this@HeadphonesFragment.parentFragmentManager
        }

        override fun getCurrentEq(): EqualizerProfile? {
            return EqualizerProcessor.getInstance().currentEq.value
        }

        override fun getAllEqs(): List<EqualizerProfile>? {
            return EqualizerProcessor.getInstance().eqProfiles.value
        }

    }

    /**
     * Forwards the safe-listening view's limit and on/off changes to the view model.
     */
    private inner class SafeLCallbacks : SafeListeningView.SafeListeningCallbacks {
        override fun setVolumeLimit(limit: Int) {
            viewModel.setSafeListeningVolumeLimit(limit)
        }

        override fun setIsActive(isActive: Boolean) {
            viewModel.setIsSafeListeningActive(isActive)
        }
    }

    private fun setupSafeListening() {

        // Callbacks and the maximum volume are set before the observers are attached, so the first
        // observed values apply to a fully configured view.
        binding.headphonesSafeListeningView.callbacks = SafeLCallbacks()
        binding.headphonesSafeListeningView.setVolumeMax(viewModel.getSafeListeningVolumeMax())
        setupSafeListeningObservers()
    }

    private fun setupSafeListeningObservers() {
        viewModel.safeListening.isSafeListeningActive.observe(viewLifecycleOwner) {
            // A null active value is shown as inactive.
            binding.headphonesSafeListeningView.setIsActive(it ?: false)
        }
        viewModel.safeListening.volumeLimit.observe(viewLifecycleOwner) {
            binding.headphonesSafeListeningView.setVolumeLimit(it)
        }
    }

    companion object {
        private const val TAG = "HeadphonesFragment"
    }

}
