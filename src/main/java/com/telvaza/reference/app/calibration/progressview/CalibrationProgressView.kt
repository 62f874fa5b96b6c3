/*
 * Shows calibration progress as a horizontal row of six FrequencyCircleView circles, one per tone
 * frequency, separated by stretching spaces, first for the left channel and then for the right.
 * Callers drive it in order: updateProgress grows the fill of the circle at currentFrequency,
 * onFrequencyComplete checks that circle and moves on to the next, and onChannelComplete or
 * resetProgress returns to the first circle using the right or left channel color.
 * currentFrequency and the channel color persist between calls. Every recolor and reset is posted
 * with a delay equal to the fill animation length, so the final fill stays visible before it is
 * cleared.
 */
package com.telvaza.reference.app.calibration.progressview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.obririx.nuarl.R

/**
 * View for animating the progress of the calibration module tone fills
 *
 * @param context application context
 * @param attrs AttributeSet
 */
class CalibrationProgressView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Overview of the tracked elements in this custom view
     *
     * @property frequencies a list of the FrequencyCircleView's inflated via #buildFrequencyImageViews
     * @property checkmarkColor color of the checkmark drawn on completed frequencies
     * @property currentChannelColor color of the current channels fill image
     * @property currentFrequency integer progress of frequencies, 0 will finish with 5 = complete
     * @property toneProgress integer progress of a given tone, -1 when reset
     */
    private val frequencies = arrayListOf<FrequencyCircleView>()
    private var checkmarkColor = 0
    private var currentChannelColor = 0
    /**
     * Index into frequencies of the circle that receives fill updates; the code here keeps it
     * between 0 and FREQUENCIES - 1.
     */
    private var currentFrequency = 0
    private var toneProgress = TONE_RESET

    // time in ms to wait before fully highlighting and resetting progress of a frequency
    // for visibility purposes when a tone has no timed between increasing the circle fill
    private val highlightFrequencyDelayMs = resources.getInteger(R.integer.calibration_freq_circle_fill_animation_ms)


    // color left/right/not started as found in color resources
    private val leftChannelColor = resources.getColor(R.color.calibration_progress_left, null)
    /**
     * Channel colors are resolved once at construction, so a later change to the resources does
     * not affect this view.
     */
    private val rightChannelColor = resources.getColor(R.color.calibration_progress_right, null)
    private val nonActiveColor = resources.getColor(R.color.calibration_progress_not_started, null)

    init {
        // The checkmark color is fixed and is applied to every completed circle, whichever channel
        // is active.
        checkmarkColor = ContextCompat.getColor(context, R.color.black_900)
        // default to left channel color
        currentChannelColor = leftChannelColor

        // set orientation, build the child element views, and reset their progress image states
        orientation = HORIZONTAL
        buildFrequencyImageViews()
        // The circles must exist before resetProgress, because it posts a tint for each of them.
        resetProgress()
    }

    /**
     * Inflates FrequencyCircleView images for frequency tone progress
     */
    private fun buildFrequencyImageViews() {
        // Each circle is an mSize square. The spaces have zero width and weight 1, so the width
        // left after the circles is split evenly across the five gaps.
        val mSize: Int = resources.getDimensionPixelSize(R.dimen.calibration_freq_circle_size)
        // parameters used to set a certain size of the view and Space separating each frequency
        // all elements stretch equally for a certain width of the given parent view
        val spaceParams = LayoutParams(0, mSize, 1f)
        // set specific size for view
        val autoParams = LayoutParams(mSize, mSize)
        // build frequencies views for each
        for (position in 0 until FREQUENCIES) {
            // Every circle starts in the not-started color; resetProgress then posts the first
            // circle's change to the channel color.
            val img = FrequencyCircleView(context, nonActiveColor)
            addView(img, autoParams)
            // frequencies holds only the circles, so its index matches the frequency index, while
            // this layout's child indexes also count the spaces.
            frequencies.add(position, img)

            // Space element used to separate each frequency image for formatting purposes
            when {
                (position != FREQUENCIES - 1) -> {
                    // The last circle gets no space after it, so the row has six circles and five
                    // spaces.
                    addView(Space(context), spaceParams)
                }
            }
        }
    }

    /**
     * Resets the values tracking the progress of frequencies' completion and frequencies' Views
     *
     * We set the background for each frequency based on the current channel / if it's currently
     * active, the first frequency gets the channel color and the others the non active color
     */
    fun resetProgress() {
        // reset the current frequency to the first one
        currentFrequency = FREQUENCY_RESET
        // currentChannelColor is progress color, default it's the left channel
        currentChannelColor = leftChannelColor
        // reset the fill and tint of every frequency image
        setFrequencyImagesForNewChannel()
    }

    /**
     * Updates the progress of the given tone by expanding the frequency FrequencyCircleView
     *
     * @param toneDoneIndex index of the given progress
     * @param tonesCount total number of intervals expected in this progress
     */
    fun updateProgress(toneDoneIndex: Int, tonesCount: Int) {
        // update for sanity check on progress
        toneProgress = toneDoneIndex
        // The fill always goes to the circle at currentFrequency. After the last frequency
        // completes, tone updates still target the final circle until a channel reset or a full
        // reset.
        animateToneCircle(toneDoneIndex, tonesCount)
    }

    /**
     * Animates a circle fill based on the progress of a given tone
     *
     * @param fillPosition fill to be displayed, this is based on the tone progress
     * @param totalIntervals number of expected steps before tone completed
     */
    private fun animateToneCircle(fillPosition: Int, totalIntervals: Int) {
        val circle = frequencies[currentFrequency]
        // updateFillSize ignores targets that would not grow the fill, so a repeated or lower tone
        // index changes nothing.
        circle.updateFillSize(fillPosition, totalIntervals)
    }

    /**
     * Marks the most recent updateProgress() as complete, and monitors / resets other tone progressImages
     *
     * This method expects to be called once a frequency is done, at that point we can call the
     * resets and highlight logic. Specifically it will highlight the next correct view after the
     * last completed index given via the [frequencyCompletedIndex] parameter
     *
     * @param frequencyCompletedIndex index of the given progress
     */
    fun onFrequencyComplete(frequencyCompletedIndex: Int) {
        // mark the completed frequency with a checkmark
        frequencies[frequencyCompletedIndex].setAsCompleted(checkmarkColor)

        // Completing index 2, for example, makes 3 current and posts its recolor to the channel
        // color. Completing the last index (5) has no next circle, so nothing moves until
        // onChannelComplete or resetProgress.
        if (frequencyCompletedIndex != frequencies.size - 1) {
            // set currentFrequency to the next one after the completed one
            currentFrequency = frequencyCompletedIndex + 1
            // queue a reset for the current progressImage, using the channel color as the color to
            // restore the tones to after they're done being cycled
            tintAndResetFrequencyImage(progress = currentFrequency, newTint = currentChannelColor)
        }
    }

    /**
     * Resets all the frequencyImages for a new channel
     *
     * Resets the progress values (toneProgress, currentFrequency) to their base values, switches
     * to the right channel color and resets the tint and fill of every frequency image
     */
    fun onChannelComplete() {
        // 1 - reset all default values for the next channel
        currentFrequency = FREQUENCY_RESET
        // From here on, the right channel color is used for the first circle and for each circle
        // that onFrequencyComplete makes current; only resetProgress switches back to the left
        // color.
        toneProgress = TONE_RESET
        // we have also reached the max frequency (frequency 5) of the left channel,
        // set channel fill color to the right channel
        currentChannelColor = rightChannelColor

        // 2 - reset each frequencies tint and fill
        setFrequencyImagesForNewChannel()
    }

    /**
     * Start of new channel and reset of all single tone fills for each frequency
     */
    private fun setFrequencyImagesForNewChannel() {
        for (index in frequencies.indices) {
            // Index 0 gets the channel color as the active circle, and every other circle gets the
            // not-started color. Because each reset is delayed, the previous channel's fills and
            // checkmarks stay visible for one animation length.
            when (index) {
                // base first one to be of channel color which we reset here
                FREQUENCY_RESET -> {
                    // reset images toneProgress size and background color
                    tintAndResetFrequencyImage(index, currentChannelColor)
                }
                else -> {
                    // other frequencies set at the non active color
                    tintAndResetFrequencyImage(index, nonActiveColor)
                }
            }
        }
    }

    /**
     * Resets the given frequency image to a new [newTint] and reset progress fill
     *
     * @param progress progressImage to reset
     * @param newTint color the progressImage will be on the next channel
     */
    private fun tintAndResetFrequencyImage(progress: Int, newTint: Int) {
        // delay this so we can see final progress while its visible
        this.postDelayed(
            {
                // Runs on the UI thread after the delay; resetFillAndTint removes the checkmark,
                // shrinks the fill and recolors the circle.
                frequencies[progress].resetFillAndTint(newTint)
            },
            highlightFrequencyDelayMs.toLong()
        )
    }

    companion object {
        /**
         * @property FREQUENCIES number of tone frequencies helper class uses
         * @property FREQUENCY_RESET base position used by the tracker on reset (first)
         * @property TONE_RESET toneProgress reset value is index based, 0 would be first so we use -1
         */
        private const val FREQUENCIES = 6
        /**
         * setFrequencyImagesForNewChannel also matches against this value to choose which circle
         * gets the active color.
         */
        private const val FREQUENCY_RESET = 0
        private const val TONE_RESET = -1
    }
}
