/*
 * Shows the equalizer curve screen for the headphones. It inflates the binding, attaches a profile
 * list whose clicks send a profile through the activity-scoped view model, and, when the view
 * model reports EQ support, builds an EQViewHelper around the EQ view. The helper reports user
 * actions back through EqButtonCallbacks, which forward them to the view model, and reads shared
 * state from the EqualizerProcessor singleton through EqEvents. LiveData observers on that
 * singleton keep the helper and the list in step with profiles, the current profile, activation
 * and bypass, and onPause saves the helper's settings.
 */
package com.obririx.nuarl.telvaza.eq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.common.TouchEventController
import com.telvaza.reference.app.eq.EQConfig
import com.telvaza.reference.app.eq.EQConfigComparator
import com.telvaza.reference.app.eq.EQSettings
import com.telvaza.reference.app.eq.EQViewHelper
import com.telvaza.reference.processor.EqualizerProcessor
import com.obririx.nuarl.databinding.FragmentEqCurveBinding

class EqCurveFragment : Fragment() {
    private lateinit var binding: FragmentEqCurveBinding
    /**
     * Scoped to the activity, so the same view model instance is shared with the activity and
     * outlives this fragment's view.
     */
    private val viewModel by activityViewModels<EqCurveViewModel>()
    private lateinit var touchController: TouchEventController
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * each time onCreateView runs; clicks go to onClickEQ.
     */
    private val eqCurveAdapter = EqCurveAdapter(::onClickEQ)

    /**
     * Stays null when the view model reports no EQ support, which is why every use goes through a
     * null-safe call. It drives one view, so it is dropped with that view.
     */
    private var eqHelper: EQViewHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEqCurveBinding.inflate(inflater, container, false)

        setupContent()

        return binding.root
    }

    /**
     * The helper is built only when none exists yet for this view, while setConnectedView runs on
     * every call; the adapter is attached whether or not EQ is supported.
     */
    fun setupContent() {
        if (viewModel.supportsEqFunctionality()) {
            if (eqHelper == null) {
                setupEq()
            }
            eqHelper?.setConnectedView()
        }

        setupAdapter()
    }

    private fun setupAdapter() {
        binding.telvazaEqList.adapter = eqCurveAdapter
    }

    private fun onClickEQ(eq: EqualizerProfile) {
        viewModel.setRemoteEqProfile(eq)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eqHelper = null
    }

    /**
     * Settings are saved only when EQ is supported and a helper exists to hold them.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.supportsEqFunctionality()) {
            val config = eqHelper?.eqSettings
            if (config != null) {
                viewModel.saveEqConfToLocalAndHeadphones(config)
            }
        }
    }

    /**
     * The touch controller must be created and given the center view before the helper, because
     * the helper is constructed with it.
     */
    private fun setupEq() {
        touchController = TouchEventController()
        touchController.addView(binding.viewCenter)

        eqHelper = EQViewHelper(
            eqView = binding.headphonesEqView,
            touchController = touchController,
            callbacks = EqButtonCallbacks(),
            events = EqEvents()
        )
        // Initial update of the EQ profiles
        EqualizerProcessor.instance.eqProfiles.value?.let {
            // Seeds the helper with profiles the processor already holds, passing the current
            // profile's id, or null when there is none.
            eqHelper?.updateEqProfiles(it, EqualizerProcessor.instance.currentEq.value?.id)
        }
        // setup observers
        setupEqObservers()
    }

    /**
     * Each callback only forwards the helper's action to the view model; no state is kept here.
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
     * Read-only views onto the processor's LiveData values, which the helper queries on demand.
     */
    private inner class EqEvents() : EQViewHelper.EqEvents {

        override fun getFragmentManager(): FragmentManager {
            return parentFragmentManager
        }

        override fun getCurrentEq(): EqualizerProfile? {
            return EqualizerProcessor.instance.currentEq.value
        }

        override fun getAllEqs(): List<EqualizerProfile>? {
            return EqualizerProcessor.instance.eqProfiles.value
        }

        override fun getEqConfig(): EQConfigComparator {
            // Falls back to a comparator built from three nulls when the processor has no value
            // yet, so the helper never receives null here.
            return EqualizerProcessor.instance.configComparator.value ?: EQConfigComparator(null, null, null)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view; this must run after the
     * binding and the helper exist.
     */
    private fun setupEqObservers() {
        EqualizerProcessor.instance.eqProfiles.observe(viewLifecycleOwner) { eqProfiles ->
            if (eqHelper != null) {
                eqHelper?.updateEqProfiles(
                    eqProfiles,
                    EqualizerProcessor.instance.currentEq.value?.id
                )
            }
            if (eqCurveAdapter != null) {
                // The adapter gets a mutable copy of the new list plus the current profile as read
                // through the helper's events.
                eqCurveAdapter?.updateEqs(eqProfiles.toMutableList(), eqHelper?.eqEvents?.getCurrentEq())
            }
        }
        EqualizerProcessor.instance.configComparator.observe(viewLifecycleOwner) { config ->
            if (binding.headphonesEqView.isLaidOut && !binding.headphonesEqView.isLayoutRequested) {
                eqHelper?.updateEqualizerData()
            } else {
                binding.headphonesEqView.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        eqHelper?.updateEqualizerData()
                    }
                })
            }
        }
        EqualizerProcessor.instance.currentEq.observe(viewLifecycleOwner) { value ->
            eqHelper?.updateCurrentEq(value)
            if (eqCurveAdapter != null) {
                // Here the list is read back from the processor through the helper's events
                // instead of coming from the observer's value.
                eqCurveAdapter?.updateEqs(
                    eqHelper?.eqEvents?.getAllEqs().orEmpty().toMutableList(),
                    eqHelper?.eqEvents?.getCurrentEq()
                )
            }
        }
        EqualizerProcessor.instance.eqActive.observe(viewLifecycleOwner) { value ->
            eqHelper?.setEqActive(value)
        }

        EqualizerProcessor.instance.eqBypassed.observe(viewLifecycleOwner) { value ->
            if (value) {
                eqHelper?.eqBypassed()
            } else {
                // When bypass ends, the helper receives the processor's current active flag.
                eqHelper?.eqBypassRemoved(EqualizerProcessor.instance.eqActive.value!!)
            }
        }

    }
}
