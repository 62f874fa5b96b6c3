/*
 * The tone test. It asks media audio focus, then plays CalibrationViewModel's tones one by one
 * through TonePlayer, ear by ear over the six frequencies, and passes each heard / not heard
 * answer to the view model, which finds the thresholds. CalibrationAnimationHelper and
 * CalibrationProgressView follow the test (preparing, first tone, tone playing / silent, frequency
 * and ear complete). When the headset's connection drops (hearing layer callbacks) the test stops
 * and CalibrationDialogHelper shows the reconnecting dialog; the connection coming back within
 * auto_reconnect_calibration_timeout offers a restart, else the reconnect-failed dialog offers a
 * new try or the exit. A phone call (checked before each tone), refused audio focus or leaving
 * the screen stops the test with the interrupted dialog; its start button runs the test again from
 * the beginning. After the last answer it goes on to the save-profile form.
 */
package com.telvaza.reference.app.calibration

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.telvaza.reference.app.calibration.CalibrationViewModel.Step
import com.telvaza.reference.bluetooth.AudioDevice
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.bluetooth.BluetoothConnectionStatusCallback
import com.telvaza.reference.bluetooth.RunningAwareTimer
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.LayoutHearingCalibrationPerformCalibrationBinding

class CalibrationFragment : CalibrationCommonFragment(), CalibrationDialogHelper.CalibrationDialogListener {

    companion object {
        private const val TONE_MS = 1000
        /** Silence between an answer and the next tone. */
        private const val PAUSE_MS = 800L
    }

    private lateinit var binding: LayoutHearingCalibrationPerformCalibrationBinding
    private val viewModel: CalibrationViewModel by activityViewModels()

    private lateinit var audioManager: AudioManager
    private lateinit var animationHelper: CalibrationAnimationHelper
    private lateinit var dialogHelper: CalibrationDialogHelper
    private val tonePlayer = TonePlayer()
    private val handler = Handler(Looper.getMainLooper())
    private val nextTone = Runnable { playTone() }
    private val toneEnd = Runnable { endTone() }

    private val bcm = BluetoothConnectionManager.getInstance()
    private val connectionCallback = ConnectionCallback()
    private val reconnectTimer = RunningAwareTimer()
    private var lostDevice: AudioDevice? = null

    /** True from audio focus granted until the last answer, unless stopped. */
    private var testRunning = false
    private var tonePlaying = false

    override val contentView: ViewGroup get() = binding.hearingCalibrationCoordinator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutHearingCalibrationPerformCalibrationBinding.inflate(inflater, container, false)
        audioManager = requireContext().getSystemService(AudioManager::class.java)
        binding.toneHeardButton.setOnClickListener { onAnswer(true) }
        binding.toneNotHeardButton.setOnClickListener { onAnswer(false) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationHelper = CalibrationAnimationHelper(
            binding.hearingCalibrationLeftEar, binding.hearingCalibrationRightEar,
            binding.hearingCalibrationPulseBgLeft, binding.hearingCalibrationPulseBgRight
        )
        dialogHelper = CalibrationDialogHelper(requireContext(), this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dialogHelper.showExitAlert(requireContext())
            }
        })
        bcm.addStatusCallback(connectionCallback)
        startTest()
    }

    override fun onPause() {
        super.onPause()
        // The tones are timed and must be heard: leaving the screen (an incoming call's screen
        // among others) stops the test.
        if (testRunning && !requireActivity().isFinishing) interrupt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTest()
        reconnectTimer.stop()
        bcm.removeStatusCallback(connectionCallback)
    }

    /**
     * From the beginning: progress and ears reset, then audio focus is asked.
     */
    private fun startTest() {
        stopTest()
        viewModel.startTest()
        binding.progressview.resetProgress()
        animationHelper.onPreparing()
        binding.hearingCalibrationTitle.setText(R.string.hearing_calibration_preparing_title)
        when {
            !bcm.isConnected -> showConnectionLost(AudioDevice.getLatestSavedDevice())
            isPhoneCallOnGoing(audioManager) -> interrupt()
            else -> requestAudioFocus(audioManager)
        }
    }

    override fun audioFocusGranted() {
        testRunning = true
        handler.postDelayed({
            animationHelper.onFirstTone()
            binding.hearingCalibrationTitle.setText(R.string.hearing_calibration_calibration_title)
            playTone()
        }, resources.getInteger(R.integer.calibration_prepare_to_tone_playing_anim_time).toLong())
    }

    override fun audioFocusFailed() {
        interrupt()
    }

    private fun playTone() {
        if (isPhoneCallOnGoing(audioManager)) {
            interrupt()
            return
        }
        tonePlayer.play(viewModel.frequencyHz, viewModel.level, viewModel.ear == CalibrationViewModel.Ear.LEFT, TONE_MS)
        tonePlaying = true
        animationHelper.onTonePlaying()
        setAnswerButtonsEnabled(true)
        handler.postDelayed(toneEnd, TONE_MS.toLong())
    }

    private fun endTone() {
        handler.removeCallbacks(toneEnd)
        tonePlayer.stop()
        if (tonePlaying) animationHelper.onToneSilent()
        tonePlaying = false
    }

    /**
     * An answer may come while the tone plays or after it; either ends it.
     */
    private fun onAnswer(heard: Boolean) {
        if (!testRunning) return
        endTone()
        setAnswerButtonsEnabled(false)
        val frequencyIndex = viewModel.frequencyIndex
        when (viewModel.answer(heard)) {
            Step.NEXT_TONE -> {
                binding.progressview.updateProgress(viewModel.tonesDone, CalibrationViewModel.TONES_PER_FREQUENCY)
                handler.postDelayed(nextTone, PAUSE_MS)
            }
            Step.NEXT_FREQUENCY -> {
                binding.progressview.onFrequencyComplete(frequencyIndex)
                handler.postDelayed(nextTone, PAUSE_MS)
            }
            Step.NEXT_EAR -> {
                binding.progressview.onFrequencyComplete(frequencyIndex)
                binding.progressview.onChannelComplete()
                animationHelper.onChannelComplete()
                handler.postDelayed(nextTone, PAUSE_MS + resources.getInteger(R.integer.calibration_prepare_to_tone_playing_anim_time))
            }
            Step.DONE -> {
                binding.progressview.onFrequencyComplete(frequencyIndex)
                stopTest()
                // The last circle fills before the page changes.
                handler.postDelayed({
                    findNavController().navigate(CalibrationFragmentDirections.actionCalibrationToSaveProfile())
                }, resources.getInteger(R.integer.calibration_freq_circle_fill_animation_ms).toLong())
            }
        }
    }

    private fun stopTest() {
        handler.removeCallbacksAndMessages(null)
        endTone()
        setAnswerButtonsEnabled(false)
        if (testRunning) abandonAudioFocus(audioManager)
        testRunning = false
    }

    private fun interrupt() {
        stopTest()
        dialogHelper.showCalibrationDialog(CalibrationDialogType.INTERRUPTED, parentFragmentManager)
    }

    private fun showConnectionLost(device: AudioDevice?) {
        stopTest()
        lostDevice = device
        dialogHelper.showCalibrationDialog(CalibrationDialogType.LOST_CONNECTION_GENERAL, parentFragmentManager)
        reconnectTimer.start(resources.getInteger(R.integer.auto_reconnect_calibration_timeout).toLong()) {
            dialogHelper.showCalibrationDialog(CalibrationDialogType.RECONNECT_FAILED_GENERAL, parentFragmentManager)
        }
    }

    private fun setAnswerButtonsEnabled(enabled: Boolean) {
        binding.toneHeardButton.isEnabled = enabled
        binding.toneNotHeardButton.isEnabled = enabled
    }

    override fun onDialogStartPressed() {
        dialogHelper.dismissDialog()
        startTest()
    }

    override fun onDialogReconnectPressed() {
        val device = lostDevice ?: AudioDevice.getLatestSavedDevice()
        showConnectionLost(device)
        // Posted, so that the reconnecting dialog is on screen before the outcome updates it.
        device?.let { handler.post { bcm.connectToDevice(it) } }
    }

    override fun onDialogExitPressed() {
        dialogHelper.dismissDialog()
        onAbortButton()
    }

    /**
     * The hearing layer calls back on the main thread.
     */
    private inner class ConnectionCallback : BluetoothConnectionStatusCallback {
        override fun deviceDisconnected(audioDevice: AudioDevice) {
            showConnectionLost(audioDevice)
        }

        override fun bluetoothOff() {
            showConnectionLost(lostDevice ?: AudioDevice.getLatestSavedDevice())
        }

        override fun deviceConnectionSuccessful(audioDevice: AudioDevice) {
            reconnectTimer.stop()
            // Shown only over a lost or failed connection dialog (CalibrationDialogHelper's rule).
            dialogHelper.showCalibrationDialog(CalibrationDialogType.RECONNECTED, parentFragmentManager)
        }

        override fun deviceConnectionFailed(audioDevice: AudioDevice) {
            if (!reconnectTimer.isRunning) return
            reconnectTimer.stop()
            dialogHelper.showCalibrationDialog(CalibrationDialogType.RECONNECT_FAILED_GENERAL, parentFragmentManager)
        }

        override fun deviceConnecting(audioDevice: AudioDevice) { }
        override fun bluetoothOn() { }
        override fun deviceDiscovered(foundDevices: List<AudioDevice>) { }
    }
}
