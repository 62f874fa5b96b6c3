/*
 * Checks profile-name and profile-age fields held in Material TextInputLayouts against bounds read
 * from integer resources, and shows or clears each layout's error text as a side effect.
 * validateProfileName runs the minimum-length check first and runs the maximum-length check only
 * if that passes; each check writes or clears the error itself, so the last check run decides what
 * the field shows. validateProfileAge parses the text as an integer and accepts it only inside an
 * inclusive resource range. updateError is the one place that sets the error text and the error
 * state.
 */
package com.telvaza.reference.app.calibration

import com.obririx.nuarl.R
import com.google.android.material.textfield.TextInputLayout

/** Helper object to validate profile name and profile age*/
object ValidationHelper {

    /** Validates the profile name
     * @param textInputLayout containing the profile name input
     * @return true if profile name is valid */
    fun validateProfileName(textInputLayout: TextInputLayout): Boolean {
        // Because && short-circuits, a too-short name keeps the minimum message, and the maximum
        // check, which could clear that message, never runs.
        return hasProfileMinCharsAndNoErrors(textInputLayout) && hasProfileMaxCharAndNoErrors(textInputLayout)
    }

    /** Checks if the profile name has at least some characters
     * @param textInputLayout containing the profile name input
     * @return true if the profile name has at least the configured minimum of characters */
    private fun hasProfileMinCharsAndNoErrors(textInputLayout: TextInputLayout): Boolean {
        // Holds the configured minimum length, read from resources on every call.
        val minProfileName = textInputLayout.resources.getInteger(R.integer.profile_name_min_chars)
        val profileNameError = textInputLayout.resources.getString(R.string.profile_name_min_chars_required)

        // check if null or empty
        if (textInputLayout.editText?.text == null || textInputLayout.editText?.text?.isBlank() == true || textInputLayout.editText?.text?.count() == 0) {
            // Text that is only whitespace fails here with the minimum message, even if its length
            // would pass the length check below.
            updateError(textInputLayout, profileNameError)
            return false
        }

        // check against minimum
        if (textInputLayout.editText!!.text.length < minProfileName) {
            // Length counts whitespace once the text is not blank, so "  a" passes a minimum of 3.
            updateError(textInputLayout, profileNameError)
            return false
        }

        // Clears an earlier error so a corrected field stops showing the message.
        updateError(textInputLayout, null)
        return true
    }

    /** Checks if the profile name has at most some characters
     * @param textInputLayout containing the profile name input
     * @return true if the profile name has at most the configured maximum of characters */
    private fun hasProfileMaxCharAndNoErrors(textInputLayout: TextInputLayout): Boolean {
        // The upper bound is inclusive: a name exactly this long passes.
        val maxProfileName = textInputLayout.resources.getInteger(R.integer.profile_name_max_chars)
        val profileNameError = textInputLayout.resources.getString(R.string.profile_name_max_chars_reached)

        //validate max
        if (textInputLayout.editText?.text == null || textInputLayout.editText!!.text.length > maxProfileName) {
            // A null text is treated as too long here, although the minimum check has already
            // rejected it when called through validateProfileName.
            updateError(textInputLayout, profileNameError)
            return false
        }

        updateError(textInputLayout, null)
        return true
    }

    /** Validates the profile age
     * @param textInputLayout containing the profile age input
     * @return true if the profile age is in a defined range*/
    fun validateProfileAge(textInputLayout: TextInputLayout): Boolean {
        // Both bounds are inclusive through IntRange. If they were 18 and 99, "18" and "99" would
        // pass, while "17", "100", "" or "abc" would fail.
        val minProfileAge = textInputLayout.resources.getInteger(R.integer.profile_age_min)
        val maxProfileAge = textInputLayout.resources.getInteger(R.integer.profile_age_max)

        if (textInputLayout.editText?.text != null) {
            // toIntOrNull returns null for empty, non-numeric or out-of-Int-range text, so all of
            // these fall through to the error below.
            val age = textInputLayout.editText!!.text.toString().toIntOrNull()
            if (age != null && IntRange(minProfileAge, maxProfileAge).contains(age)) {
                updateError(textInputLayout, null)
                return true
            }
        }

        // The bounds are passed as format arguments so that the message can state the accepted
        // range.
        val profileAgeError = textInputLayout.resources.getString(R.string.profile_age_not_valid, minProfileAge, maxProfileAge)
        updateError(textInputLayout, profileAgeError)
        return false
    }

    /** Updates the view based on validation errors
     * @param textInputLayout containing the profile form input
     * @param errorText error message to show, if null error messages are cleared */
    fun updateError(textInputLayout: TextInputLayout, errorText: String?) {
        textInputLayout.error = errorText
        // The enabled flag follows errorText, so passing null both removes the message and turns
        // the error state off.
        textInputLayout.isErrorEnabled = errorText != null
    }

}
