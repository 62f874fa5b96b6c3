/*
 * Collects a profile name, age and gender, then asks the activity-scoped CalibrationViewModel to
 * save them; when its profileSaved LiveData emits true, the hosting HearingCalibrationActivity
 * navigates onward. When the name or age field loses focus, ValidationHelper runs on it and then
 * checkContinue, which enables Continue only when neither input layout shows an error and a gender
 * is chosen. Gender comes from a bottom-sheet list whose adapter calls onGenderSelected. Keyboard
 * actions lead the user from name to gender to age to submission. The sheet and adapter are
 * lateinit and are created inside onCreateView, so every listener and onDestroyView depends on
 * that setup having run.
 */
package com.telvaza.reference.app.calibration

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.telvaza.aspen.Gender
import com.telvaza.reference.app.calibration.gender.GenderAdapter
import com.telvaza.reference.app.calibration.gender.GenderItem
import com.telvaza.reference.extentions.clearCurrentEditTextFocus
import com.telvaza.reference.extentions.closeKeyboard
import com.telvaza.reference.extentions.showKeyboard
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.FragmentSaveProfileBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class SaveProfileFragment : CalibrationCommonFragment() {
    companion object {
        private val TAG = SaveProfileFragment::class.java.simpleName
        /**
         * Minimum growth of the root's bottom edge, in pixels, that is read as the soft keyboard
         * closing.
         */
        private const val DETECT_KEYBOARD_VISIBILITY_THRESHOLD = 200
    }

    private lateinit var binding: FragmentSaveProfileBinding

    private val sharedViewModel: CalibrationViewModel by activityViewModels()

    private lateinit var genderSheet: BottomSheetDialog
    private lateinit var genderAdapter: GenderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSaveProfileBinding.inflate(inflater)

        // setupEditFields creates genderSheet and genderAdapter through setupGenderPicker, so
        // nothing that touches them may run before it.
        setupKeyboardListener()
        setupButtons()
        setupEditFields()
        setupObservers()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchHeaderTheme(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismisses the sheet so its dialog window is not left showing after the fragment's view
        // is gone.
        genderSheet.dismiss()
    }

    override val contentView: ViewGroup get() {
        return binding.saveProfileRoot
    }

    private fun setupKeyboardListener() {
        // The layout growing by more than the threshold means the keyboard was hidden
        binding.saveProfileRoot.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom - oldBottom > DETECT_KEYBOARD_VISIBILITY_THRESHOLD) activity?.clearCurrentEditTextFocus()
        }
    }

    private fun setupEditFields() {
        binding.profileName.apply {
            setOnEditorActionListener(getNameEditorActionListener())
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // The boolean result is discarded; checkContinue instead reads the error that
                    // is now set on the input layout.
                    ValidationHelper.validateProfileName(binding.profileNameInputLayout)
                    checkContinue()
                }
            }
        }

        binding.profileAge.apply {
            setOnEditorActionListener(getAgeEditorActionListener())
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    ValidationHelper.validateProfileAge(binding.profileAgeInputLayout)
                    checkContinue()
                }
            }
        }

        setupGenderPicker()
    }

    private fun setupButtons() {
        binding.saveProfileContinueButton.setOnClickListener { onContinueButton() }

        // Bound to viewLifecycleOwner, so the exit-alert callback is removed together with this
        // view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, getBackPressCallback())
    }

    private fun setupGenderPicker() {
        val genderItems = listOf(
            GenderItem(
                resources.getString(R.string.gender_male),
                Gender.MAN
            ),
            GenderItem(
                resources.getString(R.string.gender_female),
                Gender.WOMAN
            ),
            GenderItem(
                resources.getString(R.string.gender_non_binary),
                Gender.NON_BINARY
            ),
            GenderItem(
                resources.getString(R.string.gender_prefer_not_to_say),
                Gender.PREFER_NOT_TO_SAY
            )
        )

        genderAdapter = GenderAdapter(genderItems, ::onGenderSelected)

        genderSheet = BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.layout_gender_bottom_sheet)

            findViewById<RecyclerView>(R.id.gender_list)?.adapter = genderAdapter
        }

        // Shows the sheet on every touch event it receives, not only on a tap; returning true
        // consumes the touch so the text field never handles it itself.
        binding.profileGender.setOnTouchListener { view, _ ->
            view?.performClick()
            genderSheet.show()
            true
        }
    }

    private fun setupObservers() {
        // Emissions of false are ignored; only true leads to navigation.
        sharedViewModel.profileSaved.observe(viewLifecycleOwner) {
            if (it) onCalibrationSaved()
        }
    }

    private fun onContinueButton() {
        Log.v(TAG, "Pressed continue button")

        // The && chain short-circuits: if the name is invalid, the age is not validated and its
        // error is not refreshed.
        if (ValidationHelper.validateProfileName(binding.profileNameInputLayout) &&
            ValidationHelper.validateProfileAge(binding.profileAgeInputLayout) &&
            validateGender()
        ) {
            val name = "${binding.profileNameInputLayout.editText?.text}"
            val age = "${binding.profileAgeInputLayout.editText?.text}".toInt()
            // validateGender in the condition above has just confirmed selectedGender is non-null.
            val gender = genderAdapter.selectedGender!!.genderType

            sharedViewModel.saveProfile(name, age, gender)
        }

        // Disable the 'Continue' button after a press
        binding.saveProfileContinueButton.isEnabled = false
    }

    private fun onCalibrationSaved() {
        (activity as HearingCalibrationActivity).navigateToCallerOrLanding()
    }

    /**
     * Returns true exactly when it leaves the Continue button enabled.
     */
    private fun checkContinue(): Boolean {
        val hasErrors = anyEditFieldHasError()
        binding.saveProfileContinueButton.isEnabled = !hasErrors
        return !hasErrors
    }

    /**
     * The name and age are not revalidated here; only errors already set on the layouts count, so
     * a field that never lost focus passes as long as its error is null.
     */
    private fun anyEditFieldHasError(): Boolean {
        var error = false

        if (binding.profileNameInputLayout.error != null) error = true

        if (binding.profileAgeInputLayout.error != null) error = true

        if (!validateGender()) error = true

        return error
    }

    private fun validateGender(): Boolean {
        return genderAdapter.selectedGender != null
    }

    /**
     * Passed to GenderAdapter as a function reference and called when a list entry is picked.
     */
    internal fun onGenderSelected(gender: GenderItem) {
        genderSheet.hide()
        binding.profileGender.setText(gender.name)
        checkContinue()

        goFromGenderToNext()
    }

    private fun getNameEditorActionListener(): TextView.OnEditorActionListener {
        // Handles the IME Next and Done actions, and a hardware Enter on key-up; returning true
        // consumes the event.
        return TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                goFromNameToNext()
                true
            } else if (event != null && event.action == KeyEvent.ACTION_UP &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER) {
                goFromNameToNext()
                true
            } else {
                false
            }
        }
    }

    private fun getAgeEditorActionListener(): TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                goFromAgeToNext()
            }

            // Always returns false, so the IME's default handling of the action still takes place.
            false
        }
    }

    /**
     * Steps in order: open the gender sheet if no gender is chosen, otherwise focus an empty age
     * field, otherwise close the keyboard.
     */
    private fun goFromNameToNext() {
        if (!validateGender()) {
            view?.closeKeyboard()
            genderSheet.show()
        } else if (binding.profileAge.text.isNullOrEmpty()) {
            binding.profileAge.requestFocus()
            binding.profileAge.showKeyboard()
        } else if (validateGender()){
            view?.closeKeyboard()
        }
    }

    private fun goFromGenderToNext() {
        // Moves to the age field only while it is empty; an already filled age is left alone.
        if (binding.profileAge.text.isNullOrEmpty()) {
            binding.profileAge.requestFocus()
            binding.profileAge.showKeyboard()
        }
    }

    private fun goFromAgeToNext(): Boolean {
        // checkContinue only inspects existing errors; onContinueButton then runs full validation
        // before saving.
        if (checkContinue()) {
            onContinueButton()
            return true
        }

        return false
    }

    private fun getBackPressCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Confirming the exit alert finishes the whole activity, not just this fragment.
                CalibrationDialogHelper.getExitAlert(requireContext()) { activity?.finish() }.show()
            }
        }
    }

    /**
     * Audio focus results need no handling on this screen.
     */
    override fun audioFocusGranted() { }
    override fun audioFocusFailed() { }
}
