/*
 * Draws two frequency-response curves, one per ear, over a log-scaled frequency axis and a decibel
 * axis, with grid lines and labels taken from resources. setValues stores the vectors, precomputes
 * each frequency's log2 offset and requests a redraw. Each onDraw then picks the upper dB limit
 * from the data, measures label text to get the margins, derives pixel scales and the origin, and
 * draws the y axis, the x axis and finally both curves. Drawing the y axis must come before the x
 * axis, because the vertical grid lines end at the lowest horizontal line recorded by yGridLine.
 */
package com.telvaza.reference.app.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.telvaza.aspen.FloatVector
import com.telvaza.aspen.UintVector
import com.obririx.nuarl.R
import kotlin.math.log2
import kotlin.math.max

class Chart(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Per-ear values, one per frequency in valuesX; onDraw draws nothing unless all three vectors
     * are non-null and non-empty.
     */
    private var valuesLeft: FloatVector? = null
    private var valuesRight: FloatVector? = null
    private var valuesX: UintVector? = null
    private var xMargin = 0f
    private var xStepSize = 0f
    private var yGridBottomPos = 0f
    private var yLabelsMargin = 0f
    private var yMargin = 0f
    private var yMaxLimit = 0f
    private var yStepSize = 0f
    /**
     * log2(frequency) - xMinLimit for each entry of valuesX, filled by setValues so drawValues can
     * index it alongside the curve values.
     */
    private var valuesXLog2: ArrayList<Float> = ArrayList()

    // Constants, retrieved during init:
    private val yMinLimit = -20F // Range shown below 0 dB
    private var xLabels = emptyArray<String>()
    private var xMinFrequency = 0f
    private var xMinLimit = 0f
    private var xMaxFrequency = 0f
    private var xMaxLimit = 0f
    private var graphTextSize = 0f
    private var lineWidth = 0f
    private lateinit var xLabelPositions: IntArray
    private lateinit var yGrid: IntArray
    private var xGridNumberOfLines = 0
    private lateinit var yLabelPositions: IntArray
    private lateinit var yLabelsUnitText: String
    private var xAxisTopMargin = 0f
    private var topMargin = 0f
    private var yLabelsLeftAligned = false
    private var graphLabelsFont: Typeface? = null
    private var leftEarCurveColor = 0
    private var rightEarCurveColor = 0
    private var gridColor = 0
    private var graphLabelsColor = 0
    private var fillColorAlpha = 0f
    private lateinit var graphLabelsPaint: Paint
    private lateinit var gridLinesPaint: Paint

    /**
     * Pixel position of value 0 on both axes; onDraw recomputes it on every draw.
     */
    private var origoXPos = 0f
    private var origoYPos = 0f

    init {
        xMinFrequency = ResourcesCompat.getFloat(context.resources, R.dimen.graph_x_min_frequency)
        xMinLimit = log2(xMinFrequency)
        xMaxFrequency = ResourcesCompat.getFloat(context.resources, R.dimen.graph_x_max_frequency)
        xMaxLimit = log2(xMaxFrequency)
        graphTextSize = context.resources.getDimension(R.dimen.graph_text_size)
        lineWidth = ResourcesCompat.getFloat(context.resources, R.dimen.graph_line_width)
        xLabelPositions = resources.getIntArray(R.array.graph_x_label_positions)
        xLabels = resources.getStringArray(R.array.chart_xLabels)
        yGrid = resources.getIntArray(R.array.graph_y_grid)
        xGridNumberOfLines =
            resources.getInteger(R.integer.graph_x_grid_number_of_lines)
        yLabelPositions = resources.getIntArray(R.array.graph_y_label_positions)
        yLabelsUnitText = resources.getString(R.string.chart_decibel_label)
        xAxisTopMargin =
            ResourcesCompat.getFloat(context.resources, R.dimen.graph_x_axis_top_margin)
        topMargin = ResourcesCompat.getFloat(context.resources, R.dimen.graph_top_margin)
        yLabelsLeftAligned = resources.getBoolean(R.bool.graph_y_labels_left_aligned)
        graphLabelsFont =
            ResourcesCompat.getFont(context, R.font.graph_labels_font)
        leftEarCurveColor = resources.getColor(R.color.calibration_left_ear, null)
        rightEarCurveColor = resources.getColor(R.color.calibration_right_ear, null)
        gridColor = resources.getColor(R.color.calibration_grid_lines, null)
        graphLabelsColor = resources.getColor(R.color.white, null)
        fillColorAlpha =
            ResourcesCompat.getFloat(context.resources, R.dimen.graph_fill_color_alpha)
        graphLabelsPaint = Paint().also {
            it.textSize = graphTextSize
            it.typeface = graphLabelsFont
            it.isAntiAlias = true
            it.color = graphLabelsColor
        }
        gridLinesPaint = Paint().also {
            it.strokeWidth = getFloat(R.dimen.graph_grid_line_stroke_width)
            it.strokeCap = Paint.Cap.ROUND
            it.style = Paint.Style.STROKE
            it.color = gridColor
        }
    }

    /**
     * Finds the tallest x label in pixels; onDraw reserves that height at the bottom when it
     * computes yStepSize.
     */
    private fun calculateMarginX() {
        val textPaint = Paint()
        val textBounds = Rect()

        xMargin = 0f
        textPaint.textSize = graphTextSize
        textPaint.typeface = graphLabelsFont

        for (textToMeasure in xLabels) {
            textPaint.getTextBounds(textToMeasure, 0, textToMeasure.length, textBounds)
            if (textBounds.height() > xMargin) {
                xMargin = textBounds.height().toFloat()
            }
        }
    }

    /**
     * Sets yMargin to 2.5 times, and yLabelsMargin to 1.5 times, the width of a y label that is
     * wider than the current yMargin, so the plot area starts right of the labels.
     */
    private fun calculateMarginY() {
        val textPaint = Paint()
        val textBounds = Rect()

        yMargin = 0f
        textPaint.textSize = graphTextSize
        textPaint.typeface = graphLabelsFont

        for (textToMeasure in yLabelPositions) {
            val str = textToMeasure.toString()
            textPaint.getTextBounds(str, 0, str.length, textBounds)
            val textWidth = textPaint.measureText(str)
            if (textWidth > yMargin) {
                yMargin = textWidth * 2.5f
                yLabelsMargin = textWidth * 1.5f
            }
        }
    }

    /**
     * Both loops stop at the first entry above yMaxLimit, so the label and grid arrays are
     * expected in ascending order.
     */
    private fun drawAxisY(canvas: Canvas?) {
        for (yPos in yLabelPositions) {
            if (yMaxLimit < yPos.toFloat()) {
                break
            }
            yGridLabel(canvas, yPos.toFloat(), yPos.toString())
        }

        canvas?.drawText(
            yLabelsUnitText,
            0f,
            (height - (graphTextSize / 2)),
            graphLabelsPaint
        )

        yGridBottomPos = 0f
        for (yPos in yGrid) {
            if (yMaxLimit < yPos.toFloat()) {
                break
            }
            yGridLine(canvas, yPos.toFloat())
        }
    }

    /**
     * Labels are placed at their log2 positions, while the vertical grid lines are spaced evenly:
     * for a width of 1000, a yMargin of 100 and 5 lines, the step is (1000 - 50) / 5 = 190, giving
     * lines at 100, 290, 480, 670 and 860.
     */
    private fun drawAxisX(canvas: Canvas?) {
        for ((i, xPos) in xLabelPositions.withIndex()) {
            xGridLabel(canvas, xPos, xLabels[i])
        }
        if (xGridNumberOfLines > 0) {
            val xStepDelta = ((width - yMargin / 2) / xGridNumberOfLines)
            var delta: Float
            for (i in 0 until xGridNumberOfLines) {
                delta = i * xStepDelta
                xGridLine(canvas, (yMargin) + delta)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // These early returns also make the maxOrNull()!! calls below succeed, since both vectors
        // are then non-empty.
        if ((valuesX == null) || valuesX!!.isEmpty()) {
            return
        }

        if ((valuesLeft == null) || valuesLeft!!.isEmpty()) {
            return
        }

        if ((valuesRight == null) || valuesRight!!.isEmpty()) {
            return
        }

        val maxDb = max(valuesLeft!!.maxOrNull()!!, valuesRight!!.maxOrNull()!!)
        // For example, a peak of 45 gives 60 and a peak of 70 gives 80, while a peak of 30 gives
        // 40 only when the flag is set and 60 otherwise.
        yMaxLimit = when {
            maxDb > 60 -> 80F
            maxDb > 40 -> 60F
            // Limit to 40 dB when the resource flag allows it
            resources.getBoolean(R.bool.graph_y_max_limit_allow_40) -> 40F
            else -> 60F
        }

        calculateMarginX()
        calculateMarginY()

        // Pixels per dB over the range from yMinLimit to yMaxLimit; the top margin, the x label
        // height and the x axis gap are taken off the view height first.
        yStepSize = (height - topMargin - xMargin - xAxisTopMargin) / (yMaxLimit - yMinLimit)
        xStepSize = (width - yMargin) / (xMaxLimit - xMinLimit)

        origoXPos = yMargin
        // Puts value 0 at 20 steps below topMargin, so -20 lands on topMargin and larger values
        // are drawn further down the view.
        origoYPos = (((yMinLimit * -1) * yStepSize) + topMargin)

        drawAxisY(canvas)
        drawAxisX(canvas)

        if (valuesRight != null || valuesLeft != null) {
            val rightData = this.valuesRight
            val leftData = this.valuesLeft
            drawValues(canvas, rightEarCurveColor, rightData)
            drawValues(canvas, leftEarCurveColor, leftData)
        }
    }

    /**
     * Replaces the data, rebuilds valuesXLog2 and schedules a redraw; the enable flag later sets
     * the curves to full or reduced alpha.
     */
    fun setValues(
        valuesLeft: FloatVector?,
        valuesRight: FloatVector?,
        valuesX: UintVector?,
        enable: Boolean
    ) {
        this.valuesLeft = valuesLeft
        this.valuesRight = valuesRight
        this.valuesX = valuesX
        valuesXLog2.clear()
        valuesX?.let { xs ->
            xs.forEach {
                valuesXLog2.add(getXValueForFrequency(it))
            }
        }
        setEnabled(enable)
        invalidate()
    }

    /**
     * Reads a float resource through TypedValue, resolving references, for values such as the grid
     * stroke width.
     */
    private fun getFloat(id: Int): Float {
        val value = TypedValue()
        resources.getValue(id, value, true)
        return value.float
    }

    /**
     * Draws from yLabelsMargin to the right edge and remembers the lowest line of this draw in
     * yGridBottomPos, which xGridLine uses as its bottom end.
     */
    private fun yGridLine(canvas: Canvas?, yPos: Float) {
        val yPosi = origoYPos + (yPos * yStepSize)
        val dottedLine = Path()
        dottedLine.moveTo(yLabelsMargin, yPosi)
        dottedLine.lineTo(width.toFloat(), yPosi)

        if (yPosi > yGridBottomPos) {
            yGridBottomPos = yPosi
        }

        canvas?.drawPath(dottedLine, gridLinesPaint)
    }

    private fun xGridLine(canvas: Canvas?, xPos: Float) {
        val dottedLine = Path()
        dottedLine.moveTo(xPos, topMargin)
        dottedLine.lineTo(xPos, yGridBottomPos)
        canvas?.drawPath(dottedLine, gridLinesPaint)
    }

    /**
     * Right-aligns each label against yMargin unless the left-aligned flag is set; adding a
     * quarter of the text size to the baseline brings the text roughly level with its grid line.
     */
    private fun yGridLabel(canvas: Canvas?, yPos: Float, text: String) {
        val bounds = Rect()
        val textWidth = graphLabelsPaint.measureText(text)
        val xPos = if (yLabelsLeftAligned) {
            0f
        } else {
            yMargin - textWidth
        }
        graphLabelsPaint.getTextBounds(text, 0, text.length, bounds)
        canvas?.drawText(
            text,
            xPos,
            (origoYPos + (yPos * yStepSize) + (graphTextSize / 4)),
            graphLabelsPaint
        )
    }

    /**
     * Labels share the bottom baseline with the unit text; the horizontal position uses the same
     * log2 mapping as the curves.
     */
    private fun xGridLabel(canvas: Canvas?, xPos: Int, text: String) {
        canvas?.drawText(
            text,
            origoXPos + (getXValueForFrequency(xPos) * xStepSize),
            height - (graphTextSize / 2),
            graphLabelsPaint
        )
    }

    /**
     * Maps a frequency to doublings above the minimum: if xMinFrequency were 125, a frequency of
     * 1000 gives log2(1000) - log2(125) = 3.
     */
    private fun getXValueForFrequency(data: Int): Float {
        return (log2(data.toFloat()) - xMinLimit)
    }

    /**
     * Reduced alpha marks a disabled chart. The path indexes valuesXLog2 with the same index as
     * the curve values, so valuesX must be at least as long as each value vector.
     */
    private fun drawValues(canvas: Canvas?, curveColor: Int, userData: FloatVector?) {
        userData?.let { graphData ->
            val dataPaint = Paint().also {
                it.color = curveColor
                it.isAntiAlias = true
                it.strokeWidth = lineWidth
                it.strokeCap = Paint.Cap.ROUND
                it.strokeJoin = Paint.Join.ROUND
                it.style = Paint.Style.STROKE
                it.alpha = when (isEnabled) {
                    false -> 100
                    true -> 255
                }
            }


            val path = Path()
            path.moveTo(
                origoXPos + (valuesXLog2[0] * xStepSize),
                origoYPos + (graphData[0] * yStepSize)
            )

            for (i in 1 until graphData.size) {
                val yPos = origoYPos + (graphData[i] * yStepSize)
                path.lineTo(origoXPos + (valuesXLog2[i] * xStepSize), yPos)
            }

            canvas?.drawPath(path, dataPaint)
        }
    }
}
