/*
 * The app's form of an equalizer setting: the gains of the editor's three handles (bass around
 * 100 Hz as a low shelf, mids around 1 kHz as a bell, treble around 10 kHz as a high shelf) and a
 * tilt. gainAt gives the curve they shape over the frequency axis; toAspen samples that curve at
 * the headset's band frequencies, and the constructor from an EqualizerConfiguration fits the
 * handles and tilt back to the band gains (least squares), so a setting read from the headset
 * shows in the editor. Values are kept to 0.1 dB, so equal settings compare equal.
 */
package com.telvaza.reference.app.eq

import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

class EQConfig private constructor(handleGains: List<Float>, tilt: Float) {

    /** Each held within GAIN_MAX and rounded to 0.1 dB. */
    val handleGains: List<Float> = handleGains.map { round(it.coerceIn(-GAIN_MAX, GAIN_MAX)) }
    /** Held within TILT_MAX and rounded to 0.1 dB. */
    val tilt: Float = round(tilt.coerceIn(-TILT_MAX, TILT_MAX))

    constructor(configuration: EqualizerConfiguration) :
        this(fit(EqualizerConfiguration.getBandFrequencies(), configuration.gains))

    private constructor(values: FloatArray) : this(values.take(HANDLE_COUNT), values[HANDLE_COUNT])

    fun withHandleGain(index: Int, gain: Float) =
        EQConfig(handleGains.toMutableList().also { it[index] = gain }, tilt)

    fun withTilt(tilt: Float) = EQConfig(handleGains, tilt)

    fun isFlat() = handleGains.all { it == 0f } && tilt == 0f

    /**
     * The curve in dB at a point of the frequency axis (0 = MIN_FREQUENCY, 1 = MAX_FREQUENCY).
     */
    fun gainAt(position: Float): Float =
        handleGains.indices.sumOf { (handleGains[it] * basis(it, position)).toDouble() }.toFloat() +
            tilt * tiltShape(position)

    fun toAspen(): EqualizerConfiguration = EqualizerConfiguration(
        EqualizerConfiguration.getBandFrequencies().map { gainAt(positionOf(it.toFloat())) }.toFloatArray()
    )

    /**
     * The editor positions saved with a profile: the three handle gains, then the tilt.
     */
    fun toPositions() = EqualizerPositions((handleGains + tilt).toFloatArray())

    internal fun toJson(): JSONObject =
        JSONObject().put(KEY_GAINS, JSONArray(handleGains.map { it.toDouble() })).put(KEY_TILT, tilt.toDouble())

    override fun equals(other: Any?) =
        other is EQConfig && other.handleGains == handleGains && other.tilt == tilt

    override fun hashCode() = handleGains.hashCode() * 31 + tilt.hashCode()

    override fun toString() = "EQConfig(handles=$handleGains, tilt=$tilt)"

    companion object {
        const val HANDLE_COUNT = 3
        const val GAIN_MAX = 12f
        const val TILT_MAX = 6f
        private const val MIN_FREQUENCY = 20f
        private const val MAX_FREQUENCY = 20000f
        private val HANDLE_FREQUENCIES = floatArrayOf(100f, 1000f, 10000f)
        /** Width of each handle's bell, in parts of the frequency axis (about 1.5 octaves). */
        private const val BELL_WIDTH = 0.15f
        private const val KEY_GAINS = "gains"
        private const val KEY_TILT = "tilt"

        val FLAT = EQConfig(List(HANDLE_COUNT) { 0f }, 0f)

        internal fun fromJson(json: JSONObject): EQConfig {
            val gains = json.getJSONArray(KEY_GAINS)
            return EQConfig(List(gains.length()) { gains.getDouble(it).toFloat() },
                json.getDouble(KEY_TILT).toFloat())
        }

        /** Where a frequency lies on the axis, 0 at MIN_FREQUENCY and 1 at MAX_FREQUENCY (log scale). */
        fun positionOf(frequency: Float) = ln(frequency / MIN_FREQUENCY) / ln(MAX_FREQUENCY / MIN_FREQUENCY)

        fun handlePosition(index: Int) = positionOf(HANDLE_FREQUENCIES[index])

        /**
         * Share of a handle's gain at a point: a bell around the handle; the first handle keeps its
         * full gain below its frequency (low shelf), the last above it (high shelf).
         */
        private fun basis(index: Int, position: Float): Float {
            val center = handlePosition(index)
            if ((index == 0 && position <= center) || (index == HANDLE_COUNT - 1 && position >= center)) {
                return 1f
            }
            val d = (position - center) / BELL_WIDTH
            return exp(-d * d / 2)
        }

        /** The tilt lowers one end of the axis and raises the other: -1 at the bottom, +1 at the top. */
        private fun tiltShape(position: Float) = 2 * position - 1

        private fun round(value: Float) = (value * 10).roundToInt() / 10f

        /**
         * Least-squares handle gains and tilt for the given band gains: the normal equations of
         * the band-by-parameter matrix, solved by Gaussian elimination.
         */
        private fun fit(frequencies: IntArray, gains: FloatArray): FloatArray {
            val n = HANDLE_COUNT + 1
            val rows = frequencies.map { f ->
                val p = positionOf(f.toFloat())
                DoubleArray(n) { if (it < HANDLE_COUNT) basis(it, p).toDouble() else tiltShape(p).toDouble() }
            }
            val m = Array(n) { i ->
                DoubleArray(n + 1) { j ->
                    if (j < n) rows.sumOf { it[i] * it[j] } else rows.indices.sumOf { rows[it][i] * gains[it] }
                }
            }
            for (col in 0 until n) {
                val pivot = (col until n).maxByOrNull { abs(m[it][col]) }!!
                val t = m[col]; m[col] = m[pivot]; m[pivot] = t
                for (r in 0 until n) {
                    if (r != col) {
                        val factor = m[r][col] / m[col][col]
                        for (c in col..n) m[r][c] -= factor * m[col][c]
                    }
                }
            }
            return FloatArray(n) { (m[it][n] / m[it][it]).toFloat() }
        }
    }
}
