/*
 * A compound widget combining an on/off toggle, a level slider and an info text for a listening
 * limit. The host pushes state in through setIsActive, setVolumeLimit and setVolumeMax. User
 * actions go out through the callbacks property, which stays null until assigned, and edits made
 * before then are dropped.
 */
package com.telvaza.reference.app.safelistening

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.LayoutSafeListeningBinding
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider

class SafeListeningView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: LayoutSafeListeningBinding
    var callbacks: SafeListeningCallbacks? = null

    companion object {
        /**
         * The default slider range is 50 to 110. The value 80 splits the info text and places the
         * guide mark.
         */
        private const val SAFE_LISTENING_VALUE_FROM = 50f
        private const val SAFE_LISTENING_VALUE_TO = 110f
        private const val SAFE_LISTENING_VALUE_RECOMMENDED = 80f
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutSafeListeningBinding.inflate(inflater, this, true)
        setupSlider()
        binding.safelToggle.setOnCheckedChangeListener { _, checked ->
            callbacks?.setIsActive(checked)
        }


    }
    private fun setupSlider() {
        binding.safelSlider.apply {
            valueFrom = SAFE_LISTENING_VALUE_FROM
            valueTo = SAFE_LISTENING_VALUE_TO
            // The range is set first so that 80 already lies inside it.
            value = SAFE_LISTENING_VALUE_RECOMMENDED
            setLabelFormatter(getSliderLabelFormatter())
            addOnChangeListener(getOnSliderChangeListener())
        }
    }

    private fun getOnSliderChangeListener(): Slider.OnChangeListener =
        Slider.OnChangeListener { _, value, fromUser ->
            if (value <= SAFE_LISTENING_VALUE_RECOMMENDED) {
                binding.safelInfoText.setText(resources.getString(R.string.safe_listening_level_description))
            } else {
                binding.safelInfoText.setText(resources.getString(R.string.safe_listening_level_warning))
            }
            // Only drags report back, so values set by the host don't loop back as new limits. The
            // float is truncated, so 85.7 sends 85.
            if (fromUser) {
                callbacks?.setVolumeLimit(value.toInt())
            }
        }

    private fun getSliderLabelFormatter(): LabelFormatter =
        LabelFormatter { value: Float ->
            resources.getString(R.string.safe_listening_slider_label, value.toInt())
        }

    interface SafeListeningCallbacks {
        fun setVolumeLimit(limit: Int)
        fun setIsActive(isActive: Boolean)
    }

    fun setIsActive(isActive: Boolean) {
        binding.safelToggle.isChecked = isActive
    }

    fun setVolumeLimit(volumeLimit: Int?) {
        // Material Slider rejects values outside valueFrom..valueTo, so input is clamped first.
        // For example, null becomes 80, 120 becomes 110 with the default range, and 40 becomes 50.
        binding.safelSlider.value = MathUtils.clamp(
            volumeLimit?.toFloat() ?: SAFE_LISTENING_VALUE_RECOMMENDED,
            binding.safelSlider.valueFrom,
            binding.safelSlider.valueTo
        )
    }

    fun setVolumeMax(volumeMax: Int?) {
        // Null leaves the range and the guide mark unchanged. A value above the new maximum is
        // pulled down to it, since Material Slider rejects values outside its range.
        if (volumeMax != null) {
            binding.safelSlider.valueTo = volumeMax.toFloat()
            binding.safelSlider.value = minOf(binding.safelSlider.value, volumeMax.toFloat())
            updateRecommendedLabelPosition()
        }
    }

    //
    //  --- --- --- PRIVATE
    //
    private fun updateRecommendedLabelPosition() {
        // This is the fraction of the track where 80 falls. With the default range it is
        // (80−50)/(110−50) = 0.5, and after setVolumeMax(100) it is 30/50 = 0.6.
        val recommendedLabelPercent =
            (SAFE_LISTENING_VALUE_RECOMMENDED - binding.safelSlider.valueFrom) /
                    (binding.safelSlider.valueTo - binding.safelSlider.valueFrom)
        val params =
            binding.safelGuideMark.layoutParams as LayoutParams
        params.guidePercent = recommendedLabelPercent


        // Reassigning layoutParams requests a new layout, so the changed guidePercent takes
        // effect.
        binding.safelGuideMark.layoutParams = params
    }
}
