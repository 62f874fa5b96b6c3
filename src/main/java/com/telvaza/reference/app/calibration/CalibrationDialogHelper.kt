/*
 * Keeps at most one calibration status dialog and one exit confirmation on screen, and decides
 * which new dialog type may take over from the current one. showCalibrationDialog filters each
 * request through shouldProceed and builds content whose builder also rewrites the shared button
 * callbacks. It then either swaps the content into the dialog already shown or dismisses
 * everything and shows a fresh AppDialog. Button presses go through AppDialogCallbacks, which
 * reads the callback fields at press time, so the most recently built content decides what each
 * button does. currentTypeShowing tracks the type on screen and is cleared only by dismissDialog.
 */
package com.telvaza.reference.app.calibration

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.telvaza.reference.app.customviews.AppDialog
import com.obririx.nuarl.R

/**
 * Helper class for Hearing calibration dialogs
 *
 * Handles the different dialog types overriding each other
 *
 */
class CalibrationDialogHelper(private val context: Context, private val listener: CalibrationDialogListener) {

    private val resources = context.resources
    private var currentCalibrationDialog: AppDialog? = null
    private var currentExitAlert: AlertDialog? = null
    /**
     * Null when nothing is shown, and reset together with both dialog references in dismissDialog.
     */
    private var currentTypeShowing: CalibrationDialogType? = null

    /**
     * Reassigned by each content builder and read at press time by AppDialogCallbacks, so an
     * in-place content update also changes what the buttons do.
     */
    private var primaryButtonCallback: (() -> Unit)? = null
    private var minorButtonCallback: (() -> Unit)? = null
    /**
     * Assigned only by the TWS disconnect content, where it opens the exit confirmation.
     */
    private var exitButtonCallback: (() -> Unit)? = null

    fun showCalibrationDialog(type: CalibrationDialogType, parentFragmentManager: FragmentManager) {
        if (!shouldProceed(type)) { return }
        Log.v(TAG, "Show dialog $type")

        // Built even when the existing dialog is reused, because building the content is what
        // updates the button callbacks.
        val dialog = getDialog(type)
        // For example, if LOST_CONNECTION_GENERAL is showing and RECONNECTED arrives,
        // shouldProceed accepts it and canReplacePreviousType is true, so the open dialog just
        // receives the reconnected content and no new fragment is shown.
        if (canReplacePreviousType(type) && dialog.content != null) {
            currentCalibrationDialog!!.updateViews(dialog.content!!)
        } else {
            dismissDialog()
            currentCalibrationDialog = dialog
            dialog.show(parentFragmentManager, null)
        }
        currentTypeShowing = type
    }

    fun showExitAlert(context: Context) {
        // The alert is allowed when no calibration dialog is attached, or on top of the TWS
        // disconnect dialog, whose exit button calls this method.
        if (isCalibrationDialogShowing() && currentTypeShowing != CalibrationDialogType.LOST_CONNECTION_TWS) {
            return
        }
        val exitAlert = getExitAlert(context, listener::onDialogExitPressed)
        Log.v(TAG, "Show dialog exit dialog")
        exitAlert.show()
        // Stored so that dismissDialog can close it along with the calibration dialog.
        currentExitAlert = exitAlert
    }

    private fun shouldProceed(showType: CalibrationDialogType): Boolean {
        // A repeated request for the type already on screen is ignored, so the dialog is not
        // rebuilt.
        if (showType == currentTypeShowing) { return false } // Already showing
        if (showType == CalibrationDialogType.INTERRUPTED &&
            currentTypeShowing != null && isLostOrFailedConnection(currentTypeShowing!!)
        ) {
            Log.v(TAG, "Got interrupted dialog, but wont show while lost connection dialog is showing")
            return false // Don't show interruptions while connection is lost
        }
        // Reconnection outcomes only apply on top of a lost or failed connection dialog, so
        // RECONNECTED arriving while INTERRUPTED is showing is dropped.
        if (showType == CalibrationDialogType.RECONNECTED || showType == CalibrationDialogType.RECONNECT_FAILED_GENERAL) {
            if (currentTypeShowing == null || !isLostOrFailedConnection(currentTypeShowing!!)) {
                Log.e(TAG, "No lost or failed connection dialog showing. No need to show dialog type $showType")
                return false
            }
        }
        return true
    }

    private fun getDialog(type: CalibrationDialogType): AppDialog {
        val content =
            when (type) {
                CalibrationDialogType.LOST_CONNECTION_GENERAL -> getDisconnectedContentGeneral()
                CalibrationDialogType.LOST_CONNECTION_TWS -> getDisconnectedContentTws()
                CalibrationDialogType.RECONNECTED -> getReconnectedContent()
                CalibrationDialogType.RECONNECT_FAILED_GENERAL -> getReconnectFailedGeneralContent()
                CalibrationDialogType.INTERRUPTED -> getInterruptedErrorContent()
            }
        return AppDialog.newInstance(content).apply { setListener(AppDialogCallbacks()) }
    }

    private fun getDisconnectedContentGeneral(): AppDialog.DialogContent {
        // The primary text is null and the primary callback is cleared, so only the minor button,
        // labelled with the exit text, is wired.
        primaryButtonCallback = null
        minorButtonCallback = listener::onDialogExitPressed
        val disconnectedTitle = resources.getString(R.string.hearing_calibration_reconnecting)
        val disconnectedText = resources.getString(R.string.hearing_calibration_reconnecting_text)
        val exitButtonText = resources.getString(R.string.hearing_calibration_exit_button)

        return AppDialog.DialogContent(
            disconnectedTitle, disconnectedText, null, exitButtonText,
            R.drawable.vector_connection_lost, true, false
        )
    }

    private fun getDisconnectedContentTws(): AppDialog.DialogContent {
        primaryButtonCallback = null
        minorButtonCallback = listener::onDialogExitPressed
        exitButtonCallback = { showExitAlert(context) }

        val disconnectedTitle = resources.getString(R.string.hearing_calibration_peer_disconnected_title)
        val disconnectedText = resources.getString(R.string.hearing_calibration_peer_disconnected_text)

        return AppDialog.DialogContent(
            disconnectedTitle, disconnectedText, null, null,
            R.drawable.vector_bud_missing, false, false, true, true
        )
    }

    private fun getReconnectedContent(): AppDialog.DialogContent {
        primaryButtonCallback = listener::onDialogStartPressed
        minorButtonCallback = listener::onDialogExitPressed

        return AppDialog.DialogContent(
            resources.getString(R.string.hearing_calibration_reconnected_title),
            resources.getString(R.string.hearing_calibration_reconnected_text),
            resources.getString(R.string.start),
            resources.getString(R.string.hearing_calibration_exit_button),
            R.drawable.vector_connection_solved, false, false
        )
    }

    private fun getReconnectFailedGeneralContent(): AppDialog.DialogContent {
        // Button roles are swapped compared with the other contents: the primary button, labelled
        // exit, exits, and the minor button retries the connection.
        primaryButtonCallback = listener::onDialogExitPressed
        minorButtonCallback = listener::onDialogReconnectPressed

        return AppDialog.DialogContent(
            resources.getString(R.string.hearing_calibration_reconnect_fail_title),
            resources.getString(R.string.hearing_calibration_reconnect_fail_text),
            resources.getString(R.string.exit),
            resources.getString(R.string.hearing_calibration_reconnect_button),
            R.drawable.vector_connection_lost, false, false
        )
    }

    private fun getInterruptedErrorContent(): AppDialog.DialogContent {
        primaryButtonCallback = listener::onDialogStartPressed
        minorButtonCallback = listener::onDialogExitPressed

        return AppDialog.DialogContent(
            resources.getString(R.string.hearing_calibration_interrupted),
            resources.getString(R.string.hearing_calibration_restart_text),
            resources.getString(R.string.start),
            resources.getString(R.string.hearing_calibration_exit_button),
            R.drawable.vector_calibration_interrupted, false, false
        )
    }

    /**
     * An inner class, so each press reads the helper's current callback fields rather than values
     * captured when the dialog was created.
     */
    private inner class AppDialogCallbacks : AppDialog.AppDialogListener {
        override fun onPrimaryButtonPressed() {
            primaryButtonCallback?.invoke()
        }

        override fun onMinorButtonPressed() {
            minorButtonCallback?.invoke()
        }

        override fun onExitButtonPressed() {
            exitButtonCallback?.invoke()
        }
    }

    /**
     * Checks if the calibration dialog currently selected is showing
     */
    fun isCalibrationDialogShowing(): Boolean {
        // Uses isAdded, meaning whether the dialog fragment is attached to its manager, rather
        // than checking whether it is visible.
        return currentCalibrationDialog != null && currentCalibrationDialog!!.isAdded
    }

    fun dismissDialog() {
        if (isCalibrationDialogShowing())
            currentCalibrationDialog?.dismiss()
        if (currentExitAlert != null && currentExitAlert!!.isShowing)
            currentExitAlert?.dismiss()
        currentCalibrationDialog = null
        currentExitAlert = null
        // With the type cleared, shouldProceed lets any following type through except RECONNECTED
        // and RECONNECT_FAILED_GENERAL, which need a lost-connection type to be current.
        currentTypeShowing = null
    }

    fun updateDialogButton(enableButton: Boolean) {
        if (isCalibrationDialogShowing()) {
            // Has no effect when no calibration dialog is attached.
            currentCalibrationDialog?.primaryButton?.isEnabled = enableButton
        }
    }

    /**
     * RECONNECT_FAILED_GENERAL counts as a lost connection, so INTERRUPTED stays suppressed and a
     * later RECONNECTED can still replace it.
     */
    private fun isLostOrFailedConnection(type: CalibrationDialogType): Boolean =
        (type == CalibrationDialogType.LOST_CONNECTION_GENERAL) ||
            (type == CalibrationDialogType.LOST_CONNECTION_TWS) ||
            (type == CalibrationDialogType.RECONNECT_FAILED_GENERAL)

    /**
     * Only reconnection outcomes update an attached dialog in place, and every other type replaces
     * it.
     */
    private fun canReplacePreviousType(showType: CalibrationDialogType) =
        (showType == CalibrationDialogType.RECONNECTED ||
            showType == CalibrationDialogType.RECONNECT_FAILED_GENERAL)
        && isCalibrationDialogShowing()

    interface CalibrationDialogListener {
        fun onDialogStartPressed()
        fun onDialogReconnectPressed()
        fun onDialogExitPressed()
    }

    companion object {
        private val TAG = "CalibrationDialogHelper"

        /**
         * Shared with CalibrationCommonFragment. confirmCallback runs only for the positive
         * button, while the negative button has an empty handler and just closes the alert.
         */
        fun getExitAlert(context: Context, confirmCallback: () -> Unit): AlertDialog {
            return AlertDialog.Builder(context)
                .setTitle(context.resources.getString(R.string.exit_question))
                .setMessage(context.resources.getString(R.string.hearing_calibration_exit_popup_text))
                .setPositiveButton(context.resources.getString(R.string.exit)) { _, _ ->
                    confirmCallback.invoke()
                }
                .setNegativeButton(context.resources.getString(R.string.stay)) { _, _ -> }
                .create()
        }
    }
}
