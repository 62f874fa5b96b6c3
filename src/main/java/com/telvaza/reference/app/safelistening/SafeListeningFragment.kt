/*
 * Shows the safe-listening controls for the connected headphones and keeps them in step with the
 * activity-scoped LandingViewModel. uiState is observed from onCreateView. The first Connected
 * state of each view that reports support shows the view and wires it: callbacks, maximum, then
 * observers that push the active flag and limit into it. User edits travel back to the view model
 * through SafeLCallbacks.
 */
package com.telvaza.reference.app.safelistening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import com.telvaza.aspen.ProfileData
import com.telvaza.reference.app.landing.ConnectionState
import com.telvaza.reference.app.landing.LandingState
import com.telvaza.reference.app.landing.LandingTabMenuFragment
import com.telvaza.reference.app.landing.LandingViewModel
import com.telvaza.reference.bluetooth.AudioDevice
import com.obririx.nuarl.R
import com.obririx.nuarl.controller.TelvaZaController
import com.obririx.nuarl.databinding.FragmentSafelisteningBinding

class SafeListeningFragment : LandingTabMenuFragment() {
    private val viewModel: LandingViewModel by activityViewModels()
    private lateinit var binding: FragmentSafelisteningBinding
    private lateinit var headerButton: ImageButton
    /**
     * Set on the first supported Connected state of each view, so callbacks and observers attach
     * only once per view even though uiState emits again on every change. Cleared in onDestroyView.
     */
    private var isSafeListeningSetup: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = (FragmentSafelisteningBinding.inflate(
            inflater,
            container,
            false
        ))
        setupGeneralObservers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the shared header layout into the root. Its abort button is hidden but would still
        // finish the activity if shown.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_headphone_header, binding.root, true)
        headerButton = binding.root.findViewById<ImageButton>(R.id.abort_button).apply {
            visibility = View.GONE
        }
        headerButton.setOnClickListener {
            activity?.finish()
        }
        binding.ivBack.setOnClickListener { activity?.finish() }

        // Re-apply the current device's connection once the view has been laid out
        binding.headphonesSafeListeningView.postDelayed({
// The task runs 200 ms later and calls setDevConnect only when a current device exists.
if (TelvaZaController.getInstance().curAudioDevice != null)
    viewModel.setDevConnect(TelvaZaController.getInstance().curAudioDevice)
        },200)
              }

    override fun onDestroyView() {
        super.onDestroyView()
        isSafeListeningSetup = false
    }

    private fun setupGeneralObservers() {
        viewModel.uiState.observe(viewLifecycleOwner, ::handleUiState)
    }

    private fun handleUiState(state: LandingState) {
        // Disconnected runs an empty handler and other states fall through, so the view keeps
        // whatever visibility it last had.
        when (state.connectionState){
            ConnectionState.Disconnected -> handleDisconnected()
            is ConnectionState.Connected -> handleConnected(
                state.connectionState.device,
                state.remoteProfile,
                state.apsOn
            )
            else -> {}
        }
    }

    private fun handleConnected(audioDevice: AudioDevice, remoteProfile: ProfileData?, apsOn: Boolean) {
        // Visibility is re-checked on every Connected emission, while setup runs only on the first
        // supported one.
        if (viewModel.supportsSafeListening()) {
            binding.headphonesSafeListeningView.visibility = View.VISIBLE
            if (!isSafeListeningSetup) {
                isSafeListeningSetup = true
                setupSafeListening()
            }
        } else {
            binding.headphonesSafeListeningView.visibility = View.GONE
        }
    }

    private fun setupSafeListening() {
        binding.headphonesSafeListeningView.callbacks = SafeLCallbacks()
        // The maximum is applied before the observers start, so the first limit is clamped to the
        // device's range rather than the default 110.
        binding.headphonesSafeListeningView.setVolumeMax(viewModel.getSafeListeningVolumeMax())
        setupSafeListeningObservers()
     }

    private fun setupSafeListeningObservers() {
        // A null value counts as off. Setting the toggle fires the view's checked listener only
        // when the state actually changes, and that listener sends the value back to
        // setIsSafeListeningActive.
        viewModel.safeListening.isSafeListeningActive.observe(viewLifecycleOwner) { isActive ->
            binding.headphonesSafeListeningView.setIsActive(isActive == true)
        }
        viewModel.safeListening.volumeLimit.observe(viewLifecycleOwner) { limit ->
            binding.headphonesSafeListeningView.setVolumeLimit(limit)
        }
    }

    /**
     * Inner so it can forward the view's user edits straight to the fragment's view model.
     */
    private inner class SafeLCallbacks : SafeListeningView.SafeListeningCallbacks {
        override fun setVolumeLimit(limit: Int) =
            viewModel.setSafeListeningVolumeLimit(limit)

        override fun setIsActive(isActive: Boolean) =
            viewModel.setIsSafeListeningActive(isActive)
    }

    private fun handleDisconnected() {}

    companion object {
        private const val TAG = "SafeListeningFragment"
    }


}
