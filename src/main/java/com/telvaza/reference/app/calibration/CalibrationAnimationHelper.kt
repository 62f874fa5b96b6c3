/*
 * Drives the calibration screen's ear and pulse visuals in response to state callbacks from
 * outside. onPreparing resets everything, rebuilds the pulse scale animators and posts onInflated
 * to build the slide animators once layout is done. onFirstTone and onChannelComplete swap the
 * ears' scale and color, and onTonePlaying and onToneSilent start or shrink the pulse. The two
 * private flags, animationState and isLeftEarState, gate those callbacks and pick which pulse view
 * new animators target. onPreparing must run first, since pulseScaleAnim stays null until
 * resetPulseScaleAnim builds it.
 */
package com.telvaza.reference.app.calibration

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.Property
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import com.obririx.nuarl.R
import kotlin.math.abs

/*
    Helper/proxy that abstracts, creates and animated ears
 */
class CalibrationAnimationHelper(leftEar: ImageView, rightEar: ImageView, pulseLeft: ImageView, pulseRight: ImageView) {

    /**
     * PREPARING makes the next onTonePlaying only change state, and SWITCHING_CHANNELS makes
     * onToneSilent do nothing until the next onTonePlaying.
     */
    private enum class CalibrationUiState {
        PREPARING,
        EAR_PLAYING,
        SWITCHING_CHANNELS

    }

    private var context: Context = leftEar.context
    private var animationState: CalibrationUiState = CalibrationUiState.PREPARING
    /**
     * Read only when animators are built, so animators built earlier keep their old target view
     * when this flips.
     */
    private var isLeftEarState = true

    // outwards scaling pulse animation set
    private var pulseScaleAnim: AnimatorSet? = null
    /**
     * Length of the 0 to 1 enlarge step that opens each pulse sequence, read from an integer
     * resource in milliseconds.
     */
    private val pulseAnimDuration = context.resources.getInteger(R.integer.calibration_pulse_animation_ms).toLong()

    // to scale down pulse when button press
    private val pulseSingleScaleDownAnimDuration = context.resources.getInteger(R.integer.calibration_pulse_button_pressed_scale_down_ms).toLong()

    // pulse repeating animation
    private var repeatingPulseAnim: AnimatorSet? = null

    /**
     * Both stay null until the posted onInflated runs, and their safe-call starts do nothing
     * before then.
     */
    private var pulseLeftTranslateAnim: ObjectAnimator? = null
    private var pulseRightTranslateAnim: ObjectAnimator? = null

    private var translateAnimDuration: Long = context.resources.getInteger(R.integer.calibration_prepare_to_tone_playing_anim_time).toLong()

    //////////////////
    // ANIMATIONS
    private var earPrepToActiveScaleAnim: Animation =
        AnimationUtils.loadAnimation(context, R.anim.ear_scale_from_prep_to_active)
            .apply { fillAfter = true }
    /**
     * fillAfter keeps each ear at its final scale after the animation ends, until the next
     * animation replaces it.
     */
    private var earPrepToOffScaleAnim =
        AnimationUtils.loadAnimation(context, R.anim.ear_scale_from_prep_to_off)
            .apply { fillAfter = true }

    private var earIdleToActiveScaleAnim: Animation =
        AnimationUtils.loadAnimation(context, R.anim.ear_scale_from_off_to_active)
            .apply { fillAfter = true }
    private var earActiveToOffScaleAnim: Animation =
        AnimationUtils.loadAnimation(context, R.anim.ear_scale_from_active_to_off)
            .apply { fillAfter = true }

    /**
     * One Animation instance is started on both ears in resetAnimations; fillBefore applies its
     * starting values at once.
     */
    private var scaleAnimReset  =
        AnimationUtils.loadAnimation(context, R.anim.scale_reset)
            .apply { fillBefore = true }
    // Vector Animations, view changing animation
    private var leftEarOffToColorAnim = (ContextCompat.getDrawable(context, R.drawable.ear_left_off_to_color_animation_def)
            as AnimatedVectorDrawable)
    /**
     * Each drawable is set on its ImageView before start(), because an AnimatedVectorDrawable
     * animates only where it is drawn.
     */
    private var rightEarOffToColorAnim =  (ContextCompat.getDrawable(context, R.drawable.ear_right_off_to_color_animation_def)
            as AnimatedVectorDrawable)
    private var leftEarColorToOffAnim = (ContextCompat.getDrawable(context, R.drawable.ear_left_color_to_off_animation_def)
            as AnimatedVectorDrawable)

    // animated views
    private val leftEar = leftEar
    private val rightEar = rightEar
    private val pulseLeft = pulseLeft
    private val pulseRight = pulseRight

    /*
        Initilization tasks
    */
    private fun onInflated() {
        // init translation positions and animators
        val leftEarX = leftEar.x - leftEar.width*1.3f
        // Targets lie 1.3 ear widths outside each ear: with leftEar.x 100 and width 50, leftEarX
        // is 100 - 65 = 35.
        val rightEarX = rightEar.right + rightEar.width*1.3f
        // With pulseLeft.left 200 and leftEarX 35, the distance is 165, and the animator below
        // uses -165 to slide the pulse leftwards.
        val newPositionPulseLeft = abs(pulseLeft.left - leftEarX)
        // Measured from pulseLeft's left edge to one pulse width inside rightEarX: with rightEarX
        // 465 and width 40, abs(200 - 425) = 225.
        val newPositionPulseRight = abs(pulseLeft.left - (rightEarX - pulseLeft.width * 1f))

        pulseLeftTranslateAnim = ObjectAnimator.ofFloat(pulseLeft, View.TRANSLATION_X, -newPositionPulseLeft)
            .apply { duration = this@CalibrationAnimationHelper.translateAnimDuration }

        pulseRightTranslateAnim = ObjectAnimator.ofFloat(pulseRight, View.TRANSLATION_X, newPositionPulseRight)
            .apply {
                duration = this@CalibrationAnimationHelper.translateAnimDuration
                repeatCount = 0
            }
    }



    ///////////////////////////////////////////////////////////////////////
    // PUBLIC METHOD HOOK OBSERVABLES FROM OUTSIDE TO ANIMATE
    ///////////////////////////////////////////////////////////////////////
    fun onPreparing() {
        // isLeftEarState is set back to true before resetAnimations so that the rebuilt pulse
        // animators target pulseLeft.
        animationState = CalibrationUiState.PREPARING
        isLeftEarState = true

        resetAnimations()
        // Posting defers the measurements until after layout, when x, left and width hold real
        // values.
        leftEar.post { onInflated() }
        // Start pulsing
        startPulseLeft()
    }

    fun onFirstTone() {
        rightEar.startAnimation(earPrepToOffScaleAnim)
        leftEar.startAnimation(earPrepToActiveScaleAnim)
        // start the color animation
        leftEar.setImageDrawable(leftEarOffToColorAnim)
        leftEarOffToColorAnim.start()
        // Does nothing if this runs before the posted onInflated has built the animator.
        pulseLeftTranslateAnim?.start()
        isLeftEarState = true
    }

    fun onTonePlaying() {
        // the first tone after preparing only switches the state
        if(animationState == CalibrationUiState.PREPARING) {
            animationState = CalibrationUiState.EAR_PLAYING
            return
        } else if (animationState == CalibrationUiState.SWITCHING_CHANNELS) {
            animationState = CalibrationUiState.EAR_PLAYING
        }

        // visibility
        if(isLeftEarState) {
            pulseLeft.visibility = View.VISIBLE
        } else {
            pulseRight.visibility = View.VISIBLE
        }
        // Replays the set last built by resetPulseScaleAnim, so each tone starts again from the
        // enlarge step.
        pulseScaleAnim?.start()
    }

    fun onToneSilent() {
        // Leaving SWITCHING_CHANNELS happens only in onTonePlaying, so silence after a channel
        // switch never shrinks the new pulse.
        if(animationState == CalibrationUiState.SWITCHING_CHANNELS) {
            // if on channel switching, cancel the silence animation
            return
        }
        // Rebuilding first stops the running loop, so it cannot fight the shrink below over the
        // same scale values.
        resetPulseScaleAnim() // resets pulse dimension (scale) and set pause the repeating set
        // Passing false makes the pulse GONE when the shrink ends, and onTonePlaying shows it
        // again.
        getSingleScalePulseAnim(View.SCALE_X, pulseSingleScaleDownAnimDuration, false, 0f).start()
        getSingleScalePulseAnim(View.SCALE_Y, pulseSingleScaleDownAnimDuration, false, 0f).start()
    }

    fun onChannelComplete() {
        // Set first so that silence callbacks arriving during the switch are ignored.
        animationState = CalibrationUiState.SWITCHING_CHANNELS

        leftEar.startAnimation(earActiveToOffScaleAnim)
        leftEar.setImageDrawable(leftEarColorToOffAnim)
        leftEarColorToOffAnim.start()

        rightEar.startAnimation(earIdleToActiveScaleAnim)
        rightEar.setImageDrawable(rightEarOffToColorAnim)
        rightEarOffToColorAnim.start()
        // Cleared before startPulseRight so that the animators it rebuilds target pulseRight.
        isLeftEarState = false

        // start Pulse booth, but only new pulse is visible
        startPulseRight()
    }

    /**
     * Calls resetPulseScaleAnim, which leaves a fresh non-null pulseScaleAnim that startPulseLeft
     * then starts.
     */
    private fun resetAnimations() {
        // resets all animations to view their "on/ear prepare to animate" state (listed in CalibrationUiState)
        resetPulseScaleAnim()

        val leftEarStaticImg = ContextCompat.getDrawable(context, R.drawable.ear_left)
        leftEar.setImageDrawable(leftEarStaticImg)
        leftEar.startAnimation(scaleAnimReset)

        val rightEarStaticImg = ContextCompat.getDrawable(context, R.drawable.ear_right)
        rightEar.setImageDrawable(rightEarStaticImg)
        rightEar.startAnimation(scaleAnimReset)

        // reset translation and visibility

        pulseLeft.translationX = 0f
        pulseRight.translationX = 0f

        pulseLeft.visibility = View.VISIBLE
        // Only one pulse is shown at a time: left during the first channel, right after the
        // switch.
        pulseRight.visibility = View.GONE
    }


    private fun startPulseLeft() {
        pulseLeft.visibility = View.VISIBLE
        pulseRight.visibility = View.GONE
        pulseScaleAnim?.start()
    }

    private fun startPulseRight() {
        pulseLeft.visibility = View.GONE
        pulseRight.visibility = View.VISIBLE
        // Needed because the existing set was built while the left pulse was the target.
        resetPulseScaleAnim()
        pulseScaleAnim?.start()
        pulseRightTranslateAnim?.start()
    }

    // single time individual scale seperately for x, y
    private fun getSingleScalePulseAnim(scaleType: Property<View, Float>, duration: Long,
                                        isVisibleOnEnd: Boolean?, vararg sizes: Float): ObjectAnimator {
        // The target is fixed now, at build time, from isLeftEarState.
        val currentView = (if(isLeftEarState) pulseLeft else pulseRight)
        val anim = ObjectAnimator.ofFloat(currentView, scaleType, *sizes)
            .setDuration(duration)
        // A null value leaves visibility unchanged, while true or false sets VISIBLE or GONE when
        // the animation ends.
        if (isVisibleOnEnd != null) {
            anim.doOnEnd {
                currentView.visibility = if (isVisibleOnEnd) View.VISIBLE else View.GONE
            }
        }
        anim.interpolator = DecelerateInterpolator()
        return anim
    }

    // single time animation + repeating sequence animation scale seperately for x, y
    private fun resetPulseScaleAnim() {
        // pause all previous running pulse animation
        pulseScaleAnim?.pause()
        // Pausing does not fire the end listener, so the restart below does not run, and dropping
        // the references stops the loop.
        repeatingPulseAnim?.pause()

        pulseScaleAnim = null
        repeatingPulseAnim = null
        // quick enlargening
        val getEnlargeX = getSingleScalePulseAnim(View.SCALE_X, pulseAnimDuration, null,  0f, 1f)
        val getEnlargeY = getSingleScalePulseAnim(View.SCALE_Y, pulseAnimDuration, null,  0f, 1f)
        val enlargeAnimSet = AnimatorSet()
        enlargeAnimSet.playTogether(getEnlargeX, getEnlargeY)

        // repeating xy enlarge, call resetPulseScaleAnim to stop repeating
        val repeatingPulse = (AnimatorInflater.loadAnimator(context, R.animator.pulse_scale)) as AnimatorSet
        repeatingPulse.setTarget(if (isLeftEarState) pulseLeft else pulseRight)
        // Restarting on end keeps the set looping until resetPulseScaleAnim pauses it and replaces
        // it.
        repeatingPulse.doOnEnd { it.start() }
        repeatingPulseAnim = repeatingPulse

        // assign globals
        pulseScaleAnim = AnimatorSet()
        // The pulse grows from 0 to 1 once, then hands over to the looping set from the animator
        // resource.
        pulseScaleAnim!!.playSequentially(enlargeAnimSet, repeatingPulse)
    }
}
