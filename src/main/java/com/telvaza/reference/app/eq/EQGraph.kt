/*
 * Draws the equalizer curve of an EQConfig over a grid: a log frequency axis across, gain in dB
 * up, 0 dB as the middle line. The gain range is kept clear of the edges by half a handle, so the
 * handles placed over the graph stay inside it. xFor, yFor and gainFor convert between the axes
 * and the view's pixels for the handles.
 */
package com.telvaza.reference.app.eq

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obririx.nuarl.R

class EQGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        private const val CURVE_POINTS = 64
        private val GRID_GAINS = floatArrayOf(-EQConfig.GAIN_MAX, -EQConfig.GAIN_MAX / 2, EQConfig.GAIN_MAX / 2, EQConfig.GAIN_MAX)
        private const val DISABLED_ALPHA = 80
    }

    private val inset = resources.getDimension(R.dimen.eq_handle_size_half)

    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.eq_curve_color)
        strokeWidth = resources.getDimension(R.dimen.eq_curve_stroke_width)
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.eq_grid_line)
        strokeWidth = resources.getDimension(R.dimen.eq_grid_line_stroke_width)
    }
    private val middlePaint = Paint(gridPaint).apply {
        color = ContextCompat.getColor(context, R.color.eq_middle_line)
    }
    private val curve = Path()

    var config: EQConfig = EQConfig.FLAT
        set(value) {
            field = value
            invalidate()
        }

    /** Pixel x of a point of the frequency axis (0..1). */
    fun xFor(position: Float) = inset + position * (width - 2 * inset)

    /** Pixel y of a gain in dB. */
    fun yFor(gain: Float) = height / 2f - gain / EQConfig.GAIN_MAX * (height / 2f - inset)

    /** Gain in dB at a pixel y, held within the graph's range. */
    fun gainFor(y: Float) =
        ((height / 2f - y) / (height / 2f - inset) * EQConfig.GAIN_MAX).coerceIn(-EQConfig.GAIN_MAX, EQConfig.GAIN_MAX)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        curvePaint.alpha = if (enabled) 255 else DISABLED_ALPHA
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        GRID_GAINS.forEach { canvas.drawLine(0f, yFor(it), width.toFloat(), yFor(it), gridPaint) }
        for (i in 0 until EQConfig.HANDLE_COUNT) {
            val x = xFor(EQConfig.handlePosition(i))
            canvas.drawLine(x, 0f, x, height.toFloat(), gridPaint)
        }
        canvas.drawLine(0f, yFor(0f), width.toFloat(), yFor(0f), middlePaint)

        curve.reset()
        for (i in 0..CURVE_POINTS) {
            val position = i.toFloat() / CURVE_POINTS
            val x = xFor(position)
            val y = yFor(config.gainAt(position).coerceIn(-EQConfig.GAIN_MAX, EQConfig.GAIN_MAX))
            if (i == 0) curve.moveTo(x, y) else curve.lineTo(x, y)
        }
        canvas.drawPath(curve, curvePaint)
    }
}
