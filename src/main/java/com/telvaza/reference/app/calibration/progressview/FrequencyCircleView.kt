/*
 * Draws one progress circle: a colored outline with a fill that rises from the bottom, and a
 * checkmark once its frequency is completed. Sizes are unknown until layout, so a one-shot global
 * layout listener sets the center, radius, checkmark bounds and base fill rect, then removes
 * itself. updateFillSize and setAsCompleted animate the top edge of mFillRect with a
 * ValueAnimator, and resetFillAndTint snaps it back and changes the color; each of these sets
 * flags that every later onDraw reads. Code outside this class can use only the constructor
 * that takes a starting color.
 */
package com.telvaza.reference.app.calibration.progressview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.addListener
import androidx.core.content.res.ResourcesCompat
import com.obririx.nuarl.R

/**
 * Fill circle for tracking tone progress
 * @property circleCenter center of circle
 * @property drawRadius Radius of circle
 */
class FrequencyCircleView private constructor(context: Context) : View(context) {

    // path used for clipping purposes
    private val path = Path()
    private var circleCenter = 0f
    /**
     * Both stay 0 until the layout listener runs, so a draw before layout has no visible circle.
     */
    private var drawRadius = 0f

    // height reserved for the stroke at the bottom of the fill, the stroke is drawn at twice this width
    private val strokeBuffer = (resources.getDimension(R.dimen.calibration_freq_circle_stroke_width) * 0.9).toInt()
    /**
     * A stroke is centered on the circle's edge and the canvas is clipped to that circle, so only
     * its inner half, strokeBuffer wide, shows. For that reason the resting fill strip is also
     * strokeBuffer tall.
     */
    private val strokeSize = (strokeBuffer * 2).toFloat()

    // animation values
    private var valueAnimator: ValueAnimator? = null
    /**
     * Uses the same resource as the progress row's reset delay, so a posted reset arrives about as
     * a fill animation finishes; resetFillAndTint cancels one that has not.
     */
    private val animationDurationMs = resources.getInteger(R.integer.calibration_freq_circle_fill_animation_ms)

    // flags for the drawing
    private var updateFraction = false
    private var drawCheckmark = false
    /**
     * Starts as true so that the first draw configures both paints.
     */
    private var updatePaint = true

    // cached drawables
    private val checkmark = ResourcesCompat.getDrawable(resources, R.drawable.ic_check, null)

    // configurable size
    private val checkmarkSize = resources.getDimension(R.dimen.calibration_freq_circle_checkmark_size)

    // draw objects, pulled out of onDraw
    private var mFillRect = Rect()
    /**
     * The strokeBuffer-high strip at the bottom of the view, kept as the reset state; mFillRect is
     * copied from it and then animated.
     */
    private var mInitialRect = Rect()
    private var drawingStrokePaint: Paint = Paint()
    private var drawingFillPaint: Paint = Paint()
    private var currentColor = 0

    /**
     * Global layout listener that sets the circle size, the checkmark bounds and the fill rects
     * once the view has been laid out
     *
     * mInitialRect is cached as the reset state of the fill, mFillRect is the rect that is animated
     */
    private val onLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                /** wait until the view has a width */
                if (width == 0) { return }

                // The x and y coordinates both use width / 2, which matches the square mSize size
                // the progress row gives each circle.
                circleCenter = width / 2f
                drawRadius = width / 2f
                // set checkmark size, think of it as a box of size [checkmarkSize] W x H
                val checkmarkStart = ((width - checkmarkSize) / 2f).toInt()
                // For example, a width and height of 48 with a checkmark size of 24 gives a start
                // of 12, so the bounds run from 12 to 36 on both axes.
                checkmark?.setBounds(checkmarkStart, checkmarkStart, width - checkmarkStart, height - checkmarkStart)

                mInitialRect = Rect(0, height - strokeBuffer, width, height)
                mFillRect = Rect(mInitialRect)

                // The listener is removed after the first nonzero width, so later size changes do
                // not update these values.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                this@FrequencyCircleView.invalidate()
            }
        }

    /**
     * @param context application context
     * @param defaultColor initial color of the circle
     */
    constructor(context: Context, defaultColor: Int) : this(context) {
        // This runs after the primary constructor and init, so the listener is already registered;
        // the color is read only at draw time.
        currentColor = defaultColor
    }

    init {
        viewTreeObserver.addOnGlobalLayoutListener(onLayoutListener)
    }

    /**
     * Draws the circle clipped to its shape, the fill rect from the bottom up to the current
     * progress, the checkmark when completed and the outer stroke
     *
     * @param canvas canvas for our circle to draw on
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        path.addCircle(circleCenter, circleCenter, drawRadius, Path.Direction.CW)
        // Clipping to the circle trims the corners of the fill rect and the outer half of the
        // stroke.
        canvas.clipPath(path)

        // The paints are reconfigured only after a color change, not on every frame.
        if (updatePaint) {
            updatePaint = false

            drawingStrokePaint.strokeWidth = strokeSize
            drawingStrokePaint.style = Paint.Style.STROKE
            drawingStrokePaint.color = currentColor
            drawingStrokePaint.isAntiAlias = true

            drawingFillPaint.color = currentColor
            drawingFillPaint.style = Paint.Style.FILL
            drawingFillPaint.isAntiAlias = true
        }

        if (updateFraction) {
            canvas.drawRect(mFillRect, drawingFillPaint)
        }

        if (drawCheckmark) {
            checkmark?.draw(canvas)
        }
        // The outline is drawn last so that it sits on top of the fill and the checkmark.
        canvas.drawCircle(circleCenter, circleCenter, drawRadius, drawingStrokePaint)
    }

    /**
     * Resets and changes the tint color of the bitmaps for this given progress position
     *
     * @param color new color the [currentColor] will be set at
     */
    fun resetFillAndTint(color: Int) {
        // Cancels a fill still running first; its end listener's checkmark is cleared below.
        valueAnimator?.cancel()
        // Copies mInitialRect so that animating mFillRect.top later does not change the stored
        // reset state.
        mFillRect = Rect(mInitialRect)
        currentColor = color
        updateFraction = true
        drawCheckmark = false
        updatePaint = true
        invalidate()
    }

    /**
     * Grows the fill of the circle to the given fraction
     *
     * @param fillFractions fill to be displayed, this is based on the tone progress
     * @param maxFractions number of expected steps before tone completed
     */
    fun updateFillSize(fillFractions: Int, maxFractions: Int) {
        // Integer math, with the division done before the multiply, on top of the resting strip.
        // With height 48, strokeBuffer 9 and 4 steps, each step is 39 / 4 = 9, so index 1 gives 18
        // and index 2 gives 27. A maxFractions of 0 throws ArithmeticException.
        val newHeight = strokeBuffer + (height - strokeBuffer) / maxFractions * fillFractions
        val prevHeight = mFillRect.height()

        // Only growth is animated, so a repeated or lower index leaves the fill as it is.
        if (newHeight - prevHeight <= 0) {
            return
        }

        animateFill(prevHeight, newHeight)
    }

    /**
     * Marks the given tone as complete
     */
    fun setAsCompleted(checkMarkColor: Int) {
        // set correct foreground for the checkmarks color of the current channel
        checkmark?.colorFilter = PorterDuffColorFilter(checkMarkColor, PorterDuff.Mode.SRC_ATOP)
        // Animates from the current fill to the full view height and shows the checkmark only when
        // the animation ends. ValueAnimator.cancel also fires end listeners, so a newer animation
        // that cancels this one still triggers the checkmark.
        animateFill(mFillRect.height(), height) {
            drawCheckmark = true
            invalidate()
        }
    }

    /**
     * Animates the height of the fill rect, measured from the bottom of the view
     *
     * @param startTimePercent starting height of the fill
     * @param endTimePercent ending height of the fill
     * @param onEndCallback optional callback invoked when the animation ends
     */
    private fun animateFill(startTimePercent: Int, endTimePercent: Int, onEndCallback: ((Animator) -> Unit)? = null) {
        // Cancelling first stops two animators from writing mFillRect.top at the same time.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofInt(startTimePercent, endTimePercent).apply {
            // Tracks the last value so that frames where the interpolated integer has not changed
            // skip a needless invalidate.
            var prevValue = startTimePercent
            duration = animationDurationMs.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val animationValue = animation.animatedValue as Int
                if (prevValue == animationValue) return@addUpdateListener
                prevValue = animationValue
                // Rect.top is measured from the view's top, so a fill height h puts the fill's top
                // edge at height - h.
                mFillRect.top = height - animationValue
                updateFraction = true
                invalidate()
            }
            if (onEndCallback != null) {
                addListener(onEnd = onEndCallback)
            }
            start()
        }
    }
}
