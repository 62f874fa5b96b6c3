/*
 * Shows one reusable dialog with a text field for naming a profile, checks the name on every
 * keystroke and enables Save only while the name passes. Both show methods set the shared state
 * first: the uniqueness flag and the list of other names. They then load the field while it
 * carries the tag, so the watcher skips that change. Last, they bind the positive button to the
 * caller's callback and show the dialog. Names must meet a minimum length taken from resources,
 * and when renaming they must also differ from every name in the given list.
 */
package com.obririx.nuarl.telvaza.profile

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.telvaza.aspen.ProfileData
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.LayoutSaveEqnameTextinputlayoutBinding

/**
 * Helper class for showing an Alert when renaming/adding new Profile.
 */
class ProfileRenameAlertHelper(private val context: Context) {

    /**
     * Compared against the field's tag in the watcher, so the tag must be set to this value before
     * a programmatic setText and cleared right after.
     */
    companion object {
        // Tag used to identify programmatically setting Text to the Edit Text because this is then handled in the Text Change listener
        private const val EDIT_TEXT_SET_PROGRAMMATICALLY = "edit_text_set_programmatically"
    }

    /**
     * Inflated once without a parent and used as the dialog's content view, so the same field and
     * its listener serve every showing of the dialog.
     */
    private var nameInputLayout: LayoutSaveEqnameTextinputlayoutBinding = LayoutSaveEqnameTextinputlayoutBinding.inflate(
        LayoutInflater.from(context)
    )
    private var validateUniqueName: Boolean = false
    /**
     * Stays null when the caller passes a null list, and isNameUnique then treats every name as
     * unique.
     */
    private var otherProfileNames: List<String>? = emptyList()
    private val minChars: Int = context.resources.getInteger(R.integer.profile_name_min_chars)
    private val minCharsError: String = context.resources.getString(R.string.profile_name_min_chars_required)
    private val nameNotUniqueError: String = context.resources.getString(R.string.profile_name_already_exist_error)

    /**
     * Built with no positive button, because each show method adds one bound to its own callback.
     */
    private val nameAlert: AlertDialog = AlertDialog.Builder(context)
        .setTitle(context.resources.getString(R.string.profile_name_alert_title))
        .setView(nameInputLayout.root)
        .setNegativeButton(context.resources.getString(R.string.button_cancel), { _, _ -> })
        .create()

    init {
        with(nameInputLayout.textinputlayoutEdittext) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // The positive button is looked up with a null-safe call because it may not exist
                // yet; its enabled state changes here and when showNameAlert empties the field.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (nameInputLayout.textinputlayoutEdittext.tag != EDIT_TEXT_SET_PROGRAMMATICALLY) {
                        // update the positive button accordingly
                        nameAlert.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = validateName(s.toString())
                    }
                }
            })
        }
    }

    /**
     * Method for showing the alert for adding/saving new Profile.
     *
     * @param otherProfiles List of existing Profiles.
     * @param nameCallback Callback triggered when positive button is tapped. Called with the new saved Profile name.
     */
    fun showNameAlert(otherProfiles: List<ProfileData>?, nameCallback: (name: String) -> Unit) {
        // New names skip the uniqueness check, so only the length rule applies.
        validateUniqueName = false
        otherProfileNames = otherProfiles?.map { it.name }
        with(nameInputLayout.textinputlayoutEdittext) {
            // The tag is set only for the duration of setText, so this reset does not run
            // validation or change the button or the error text.
            tag = EDIT_TEXT_SET_PROGRAMMATICALLY
            setText(null)
            tag = null
        }
        // Setting the positive button again replaces the listener left from an earlier call, so
        // only the newest callback fires.
        nameAlert.setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.save)) { _, _ ->
            nameCallback(nameInputLayout.textinputlayoutEdittext.text.toString())
        }
        nameAlert.show()
        // The emptied field fails the length rule, so Save waits for a valid name.
        nameAlert.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
    }



    /**
     * Method for showing the alert for renaming an existing Profile.
     *
     * @param currentProfile The Profile to be renamed.
     * @param otherProfiles List of existing Profiles.
     * @param renameCallback Callback triggered when positive button is tapped. Called with the Profile to be renamed and the new chosen name.
     */
    fun showRenameAlert(currentProfile: ProfileData, otherProfiles: List<ProfileData>?, renameCallback: (profile: ProfileData, name: String) -> Unit) {
        validateUniqueName = true
        otherProfileNames = otherProfiles?.map { it.name }
        with(nameInputLayout.textinputlayoutEdittext) {
            tag = EDIT_TEXT_SET_PROGRAMMATICALLY
            // The existing name is loaded without validation, so the button keeps whatever enabled
            // state it already had until the user edits the text.
            setText(currentProfile.name)
            tag = null
        }
        nameAlert.setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.save)) { _, _ ->
            renameCallback(currentProfile, nameInputLayout.textinputlayoutEdittext.text.toString())
        }
        nameAlert.show()
    }

    /**
     * The length rule is checked before uniqueness, so a short duplicate shows only the length
     * error. Each result also sets or clears the error text on the input layout.
     */
    private fun validateName(name: String): Boolean {
        return if (!isNameNotEmpty(name)) {
            nameInputLayout.textinputlayout.error = minCharsError
            false
        }
        else if (validateUniqueName && !isNameUnique(name)) {
            nameInputLayout.textinputlayout.error = nameNotUniqueError
            false
        }
        else {
            nameInputLayout.textinputlayout.error = null
            true
        }
    }

    private fun isNameUnique(name: String): Boolean {
        // Uses an exact, case-sensitive match. The adapter's list includes the profile being
        // renamed, so typing back its current name counts as a duplicate.
        return !(otherProfileNames?.contains(name) ?: false)
    }

    private fun isNameNotEmpty(name: String?): Boolean {
        // A name of only spaces fails even when it is long enough, while surrounding spaces still
        // count toward the length; for example, with a minimum of 3, " ab" passes.
        return !(name.isNullOrBlank() || (name.length < minChars))
    }
}
