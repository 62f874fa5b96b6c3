/*
 * Wires a SpatialAudioView to the SpatialViewModel shared with the host activity. LiveData from
 * viewModel.spatialAudio drives the view's toggle and mode display. The view's user actions flow
 * back to the view model through SpatialAudioButtonCallbacks, so the view model stays the single
 * source of state.
 */
package com.obririx.nuarl.telvaza.spatial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.telvaza.aspen.SpatializerMode
import com.obririx.nuarl.databinding.FragmentSpatialBinding

class SpatialFragment : Fragment() {

    private lateinit var binding: FragmentSpatialBinding
    private val viewModel: SpatialViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpatialBinding.inflate(inflater, container, false)
        setupContent()

        return binding.root
    }

    private fun setupContent() {
        setupSpatialAudio()
    }

    private fun setupSpatialAudio() {
        binding.headphonesSpatialView.callbacks = SpatialAudioButtonCallbacks()
        setupSpatialAudioObservers()
    }

    private fun setupSpatialAudioObservers() {
        val spatialActive: LiveData<Boolean> = viewModel.spatialAudio.getSpatialActive()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding of a destroyed view is never touched. A null value throws here because of !!.
        spatialActive.observe(viewLifecycleOwner) { isActive: Boolean? ->
            binding.headphonesSpatialView.setIsSpatialAudioActive(isActive!!)
        }

        val spatialAudioMode: LiveData<SpatializerMode> = viewModel.spatialAudio.getSpatialAudioMode()
        spatialAudioMode.observe(viewLifecycleOwner) { mode: SpatializerMode? ->
            binding.headphonesSpatialView.updateUiToMode(mode)
        }
    }

    /** Button listener that passes the button state to the view model. */
    inner class SpatialAudioButtonCallbacks : SpatialAudioView.SpatialAudioCallbacks {
        /**
         * Called only for user toggles, so values pushed by the observer above never echo back
         * into the view model.
         */
        override fun setIsActive(isActive: Boolean) {
            viewModel.setIsSpatialAudioActive(isActive)
        }

        override fun setSpatialAudioMode(mode: SpatializerMode) {
            viewModel.setSpatialAudioMode(mode)
        }
    }
}
