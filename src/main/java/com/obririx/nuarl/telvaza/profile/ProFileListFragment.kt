/*
 * Shows the headset's current hearing profile (name, graph and the personal-sound switch) above the
 * profiles stored on the phone, and a control that starts a new hearing test. The screen follows
 * the hearing layer: the stored list, the remote profile and the personal-sound state are LiveData
 * of the processors, and remote profile events that store a headset's profile on the phone reload
 * the list. Tapping a stored profile makes it the headset's profile with personal sound on.
 */
package com.obririx.nuarl.telvaza.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telvaza.aspen.ProfileData
import com.telvaza.reference.app.calibration.HearingCalibrationActivity
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.RemoteProfileEvent
import com.telvaza.reference.processor.RemoteProfileProcessor
import com.obririx.nuarl.databinding.FragmentProfileListBinding
import kotlinx.coroutines.launch

class ProFileListFragment : Fragment() {

    private lateinit var binding: FragmentProfileListBinding
    private val remoteProfiles = RemoteProfileProcessor.getInstance()
    private val localProfiles = ProfileServiceProcessor.getInstance()
    private val profilesAdapter = ProfilesAdapter(::onClickProfile)

    /**
     * A request the headset refuses puts the switch back; a granted one is confirmed by apsActive.
     */
    private val apsSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        val done = if (isChecked) remoteProfiles.activatePersonalSound() else remoteProfiles.deactivatePersonalSound()
        if (!done) {
            resetApsSwitch(!isChecked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileListBinding.inflate(inflater, container, false)
        binding.telvazaProfilesList.adapter = profilesAdapter
        binding.profileApsToggle.setOnCheckedChangeListener(apsSwitchListener)
        binding.viewGoTest.setOnClickListener { navigateToHearingCalibration() }
        binding.tvGoTest.setOnClickListener { navigateToHearingCalibration() }
        setupObservers()
        localProfiles.loadApsProfiles()
        return binding.root
    }

    /**
     * Changes are shown in a posted update, so that a change the adapter itself causes (deleting a
     * profile) reaches it only after the adapter has finished handling it with the list it had.
     */
    private val updateTask = Runnable { updateView() }

    private fun scheduleUpdate() {
        binding.root.removeCallbacks(updateTask)
        binding.root.post(updateTask)
    }

    private fun setupObservers() {
        localProfiles.apsProfiles.observe(viewLifecycleOwner) { scheduleUpdate() }
        remoteProfiles.remoteProfile.observe(viewLifecycleOwner) { scheduleUpdate() }
        remoteProfiles.apsActive.observe(viewLifecycleOwner) { scheduleUpdate() }
        viewLifecycleOwner.lifecycleScope.launch {
            remoteProfiles.remoteProfileEvent.collect { event ->
                // The headset's profile has been stored on the phone (accepted or differing copy).
                if (event is RemoteProfileEvent.ExistingRemoteProfile || event is RemoteProfileEvent.DifferingExistingRemoteProfile) {
                    localProfiles.loadApsProfiles()
                }
            }
        }
    }

    private fun updateView() {
        val connected = BluetoothConnectionManager.getInstance().isConnected
        val remoteProfile = remoteProfiles.remoteProfile.value
        val apsOn = remoteProfiles.apsActive.value == true
        binding.remoteProfileContainer.isVisible = remoteProfile != null
        if (remoteProfile != null) {
            binding.profileName.text = remoteProfile.name
            binding.profileGraph.bindGraph(remoteProfile, true, apsOn)
        }
        binding.profileApsToggle.isEnabled = connected
        resetApsSwitch(apsOn)
        // The adapter keeps and may change the list it is given, so it gets its own copy.
        profilesAdapter.updateProfiles(localProfiles.apsProfiles.value.orEmpty().toMutableList(), connected, remoteProfile)
    }

    /**
     * Sets the switch without reporting the change back to the headset.
     */
    private fun resetApsSwitch(state: Boolean) {
        if (binding.profileApsToggle.isChecked == state) {
            return
        }
        binding.profileApsToggle.setOnCheckedChangeListener(null)
        binding.profileApsToggle.isChecked = state
        binding.profileApsToggle.setOnCheckedChangeListener(apsSwitchListener)
    }

    private fun onClickProfile(profile: ProfileData) {
        remoteProfiles.setProfileAndActivatePersonalSound(profile)
    }

    private fun navigateToHearingCalibration() {
        // Request code 1000, as LandingActivity starts the test.
        requireActivity().startActivityForResult(Intent(requireContext(), HearingCalibrationActivity::class.java), 1000)
    }
}
