/*
 * State of one hearing test, shared by the pages of HearingCalibrationActivity. It walks the test
 * ear by ear (left, then right) over FREQUENCIES, holds the level of the tone to play next, takes
 * the heard / not heard answers and keeps the threshold found per ear and frequency. saveProfile
 * stores those thresholds as the audiogram of a new hearing profile through the hearing layer and
 * reports it in profileSaved.
 *
 * Threshold rule (a fixed-length up/down staircase): each frequency starts at START_LEVEL_DB.
 * After each answer the level moves by the next step of STEPS_DB, down when the tone was heard and
 * up when it was not; after the last step one more tone is played. The threshold is the lowest
 * level that was heard, or NOT_HEARD_LEVEL_DB when none was. So every frequency takes
 * TONES_PER_FREQUENCY tones and the threshold is found to within the last step (5 dB).
 * Example: 40 heard, 20 not heard, 30 heard, 25 not heard gives 30 dB.
 */
package com.telvaza.reference.app.calibration

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvaza.aspen.Audiogram
import com.telvaza.aspen.Gender
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.RemoteProfileProcessor

class CalibrationViewModel : ViewModel() {

    companion object {
        private const val TAG = "CalibrationViewModel"

        /** Test frequencies in Hz: the six circles that CalibrationProgressView shows per ear. */
        val FREQUENCIES = intArrayOf(250, 500, 1000, 2000, 4000, 8000)
        const val START_LEVEL_DB = 40f
        private val STEPS_DB = floatArrayOf(20f, 10f, 5f)
        val TONES_PER_FREQUENCY = STEPS_DB.size + 1
        /** Reported for a frequency where no tone was heard: above the loudest level played. */
        const val NOT_HEARD_LEVEL_DB = 80f
    }

    enum class Ear { LEFT, RIGHT }

    /** What follows an answer. */
    enum class Step { NEXT_TONE, NEXT_FREQUENCY, NEXT_EAR, DONE }

    var ear = Ear.LEFT
        private set
    var frequencyIndex = 0
        private set
    /** Tones already answered at the current frequency. */
    var tonesDone = 0
        private set
    /** Level, in dB HL on the test's scale, of the tone to play next. */
    var level = START_LEVEL_DB
        private set
    private var lowestHeard: Float? = null

    private val thresholds = Ear.values().associateWith { FloatArray(FREQUENCIES.size) { NOT_HEARD_LEVEL_DB } }

    private val _profileSaved = MutableLiveData(false)
    val profileSaved: LiveData<Boolean> = _profileSaved

    val frequencyHz: Int
        get() = FREQUENCIES[frequencyIndex]

    fun threshold(ear: Ear, frequencyIndex: Int): Float = thresholds.getValue(ear)[frequencyIndex]

    /** Starts over from the left ear's first frequency. */
    fun startTest() {
        ear = Ear.LEFT
        frequencyIndex = 0
        startFrequency()
        thresholds.values.forEach { it.fill(NOT_HEARD_LEVEL_DB) }
    }

    /**
     * Takes the answer to the tone just played (at [level]) and moves on by the threshold rule.
     */
    fun answer(heard: Boolean): Step {
        if (heard) lowestHeard = minOf(lowestHeard ?: level, level)
        if (tonesDone < STEPS_DB.size) {
            level += if (heard) -STEPS_DB[tonesDone] else STEPS_DB[tonesDone]
            tonesDone++
            return Step.NEXT_TONE
        }
        thresholds.getValue(ear)[frequencyIndex] = lowestHeard ?: NOT_HEARD_LEVEL_DB
        Log.d(TAG, "$ear ear, $frequencyHz Hz: threshold ${threshold(ear, frequencyIndex)} dB")
        return when {
            frequencyIndex < FREQUENCIES.size - 1 -> {
                frequencyIndex++
                startFrequency()
                Step.NEXT_FREQUENCY
            }
            ear == Ear.LEFT -> {
                ear = Ear.RIGHT
                frequencyIndex = 0
                startFrequency()
                Step.NEXT_EAR
            }
            else -> Step.DONE
        }
    }

    private fun startFrequency() {
        tonesDone = 0
        level = START_LEVEL_DB
        lowestHeard = null
    }

    /**
     * Stores a new hearing profile with the measured audiogram and makes it the headset's profile
     * (set and personal sound on). The SDK's profile keeps no age; the form checks it only.
     */
    fun saveProfile(name: String, age: Int, gender: Gender) {
        val audiogram = Audiogram(thresholds.getValue(Ear.LEFT), thresholds.getValue(Ear.RIGHT), FREQUENCIES)
        val profile = ProfileServiceProcessor.getInstance().addProfile(name, gender, audiogram)
        if (profile == null) {
            Log.e(TAG, "Profile $name (age $age) could not be stored")
            return
        }
        RemoteProfileProcessor.getInstance().setProfileAndActivatePersonalSound(profile)
        _profileSaved.value = true
    }
}
