/*
 * Provides the shared base for calibration screens. Once the subclass view exists, it inflates a
 * header into the subclass-supplied contentView and wires the header's abort button to an exit
 * confirmation. Confirming that ends the test in the hosting HearingCalibrationActivity.
 * Subclasses ask for media audio focus through requestAudioFocus and get the outcome through
 * audioFocusGranted or audioFocusFailed. The built request is kept so that abandonAudioFocus
 * releases that same request.
 */
package com.telvaza.reference.app.calibration

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.obririx.nuarl.R

/**
 * Base class for Calibration fragments
 */
abstract class CalibrationCommonFragment : Fragment() {

    /**
     * Must already be part of the view hierarchy by onViewCreated, because the header is inflated
     * straight into it with attachToRoot set to true.
     */
    abstract val contentView: ViewGroup
    /**
     * Set only in onViewCreated, so calling switchHeaderTheme before that throws because the
     * lateinit is still unset.
     */
    private lateinit var headerButton: ImageButton
    /**
     * Holds the last built request and stays null until requestAudioFocus runs; while it is null,
     * abandonAudioFocus does nothing.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    abstract fun audioFocusGranted()
    abstract fun audioFocusFailed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        LayoutInflater.from(context).inflate(R.layout.layout_hearing_calibration_header, contentView, true)
        headerButton = contentView.findViewById(R.id.abort_button)
        headerButton.setOnClickListener {
            onHeaderButtonPressed() }
    }

    /**
     * Header button triggers an exit dialog
     */
    protected open fun onHeaderButtonPressed() {
        CalibrationDialogHelper.getExitAlert(requireContext()) {
            onAbortButton()
        }.show()
    }
    /**
     * Assumes the host activity is HearingCalibrationActivity, and the cast throws otherwise.
     */
    protected open fun onAbortButton() {
        (activity as HearingCalibrationActivity).toExitTest()
    }

    protected open fun switchHeaderTheme(toDarkOnLight : Boolean) {
        if (toDarkOnLight) headerButton.imageTintList = requireContext().getColorStateList(R.color.text_color_selector)
        else headerButton.imageTintList = requireContext().getColorStateList(R.color.text_color_selector_lightondark)
    }

    /**
     * Treats ringing, an active call, call screening and communication mode all as a call in
     * progress.
     */
    protected fun isPhoneCallOnGoing(audioManager: AudioManager): Boolean {
        val mode = audioManager.mode
        return (mode == AudioManager.MODE_RINGTONE ||
            mode == AudioManager.MODE_IN_CALL ||
            mode == AudioManager.MODE_CALL_SCREENING ||
            mode == AudioManager.MODE_IN_COMMUNICATION)
    }

    /**
     * Request audio focus
     */
    protected fun requestAudioFocus(audioManager: AudioManager) {
        requestAudioFocusCurrentApi(audioManager)
    }

    protected fun abandonAudioFocus(audioManager: AudioManager) {
        Log.d(TAG, "Abandoning audio focus")
        audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
    }

    private fun requestAudioFocusCurrentApi(audioManager: AudioManager) {
        val requestBuilder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        val attr = AudioAttributes.Builder()
        attr.setUsage(AudioAttributes.USAGE_MEDIA)
        attr.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        requestBuilder.setAudioAttributes(attr.build())
        // Because delayed gain is refused, the request should resolve to granted or failed, and a
        // delayed result is still routed to audioFocusFailed below.
        requestBuilder.setAcceptsDelayedFocusGain(false)
        val request = requestBuilder.build()

        // Stored before the request is made so the same object can later be passed to
        // abandonAudioFocusRequest.
        audioFocusRequest = request

        handleFocusResult(audioManager.requestAudioFocus(request))
    }

    // Audio focus request through the deprecated stream based API
    @Suppress("DEPRECATION")
    private fun requestAudioFocusLegacy(audioManager: AudioManager) {
        handleFocusResult(audioManager.requestAudioFocus(
            { _ -> },
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN))
    }

    private fun handleFocusResult(result: Int) {
        // Any other result code triggers neither callback.
        when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                audioFocusGranted()
            }
            AudioManager.AUDIOFOCUS_REQUEST_FAILED,
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                audioFocusFailed()
            }
        }
    }

    companion object {
        private val TAG = "CalibrationCommonFragment"
    }

}
