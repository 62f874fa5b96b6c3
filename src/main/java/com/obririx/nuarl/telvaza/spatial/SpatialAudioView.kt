/*
 * Shows a spatial audio on/off toggle, a three-button mode selector and a mode image. User actions
 * leave the view only through the callbacks field. The owner pushes state back in with
 * setIsSpatialAudioActive and updateUiToMode. Clicking a mode button never selects it here;
 * selection changes only when updateUiToMode is called, so the display mirrors what the owner
 * reports. A pressed check keeps programmatic toggle changes from reaching callbacks.
 */
package com.obririx.nuarl.telvaza.spatial

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.telvaza.aspen.SpatializerMode
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.LayoutSpatialAudioBinding

class SpatialAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    companion object {
        private val TAG = SpatialAudioView::class.java.simpleName
    }

    /**
     * Implemented by the owner to receive user choices. setIsActive fires only for touch-driven
     * toggles, while setSpatialAudioMode fires on every mode click, even for the mode already
     * selected.
     */
    interface SpatialAudioCallbacks {
        fun setIsActive(isActive: Boolean)
        fun setSpatialAudioMode(mode: SpatializerMode)
    }

    private val binding = LayoutSpatialAudioBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Until this is assigned, toggles and clicks only update the view and are otherwise dropped.
     */
    var callbacks: SpatialAudioCallbacks? = null

    init {
        // Set default mode
        binding.btnSpatialSubtle.isSelected = true

        // Off by default
        binding.spatialSegmentControl.isEnabled = false

        setupToggleButtonListener()
        setupModeSegmentControlListener()
    }

    private fun setupToggleButtonListener() {
        binding.spatialAudioToggle.setOnCheckedChangeListener { button, isChecked ->
            Log.v(TAG, "Spatial Audio toggle isChecked: $isChecked")

            // Enabling follows every change, whether from the user or from code, so the mode
            // selector is usable only while the toggle is on.
            binding.spatialSegmentControl.isEnabled = isChecked
            if (binding.spatialAudioToggle.isPressed) {
                // In some cases we need to "set" the visibility of the button,
                // but don't want to propagate the event to the model.
                // Example: Call 'setIsSpatialAudioActive' from the outside.
                callbacks?.setIsActive(isChecked)
            }
        }
    }

    private fun setupModeSegmentControlListener() {
        binding.btnSpatialSubtle.setOnClickListener {
            Log.d(TAG, "Spatial mode SUBTLE selected")
            callbacks?.setSpatialAudioMode(SpatializerMode.SPATIALIZER_MODE_SUBTLE)
        }

        binding.btnSpatialSubtlePlus.setOnClickListener {
            Log.d(TAG, "Spatial mode SUBTLE+ selected")
            callbacks?.setSpatialAudioMode(SpatializerMode.SPATIALIZER_MODE_SUBTLE_PLUS)
        }

        binding.btnSpatialRoom.setOnClickListener {
            Log.d(TAG, "Spatial mode ROOM selected")
            callbacks?.setSpatialAudioMode(SpatializerMode.SPATIALIZER_MODE_ROOM)
        }
    }

    fun updateUiToMode(mode: SpatializerMode?) {
        // This reads the toggle's current state, so a mode delivered while the toggle is off is
        // not shown until updateUiToMode runs again after the toggle turns on. In this case the
        // mode image keeps whatever was last set, such as the off image.
        if (!binding.spatialAudioToggle.isChecked) {
            binding.btnSpatialSubtle.isSelected = false
            binding.btnSpatialSubtlePlus.isSelected = false
            binding.btnSpatialRoom.isSelected = false
            return
        }

        when (mode) {
            SpatializerMode.SPATIALIZER_MODE_SUBTLE -> {
                binding.btnSpatialSubtle.isSelected = true
                binding.btnSpatialSubtlePlus.isSelected = false
                binding.btnSpatialRoom.isSelected = false
                binding.ivMode.setBackgroundResource(R.mipmap.spatial_mode_low)
            }

            SpatializerMode.SPATIALIZER_MODE_SUBTLE_PLUS -> {
                binding.btnSpatialSubtle.isSelected = false
                binding.btnSpatialSubtlePlus.isSelected = true
                binding.btnSpatialRoom.isSelected = false
                binding.ivMode.setBackgroundResource(R.mipmap.spatial_mode_mid)
            }

            SpatializerMode.SPATIALIZER_MODE_ROOM -> {
                binding.btnSpatialSubtle.isSelected = false
                binding.btnSpatialSubtlePlus.isSelected = false
                binding.btnSpatialRoom.isSelected = true
                binding.ivMode.setBackgroundResource(R.mipmap.spatial_mode_high)
            }

            else -> {
                // Reached for null or any other mode value; the buttons are cleared but the mode
                // image keeps its previous resource.
                Log.w(TAG, "Got undefined spatial audio mode $mode, setting mode to off")
                binding.btnSpatialSubtle.isSelected = false
                binding.btnSpatialSubtlePlus.isSelected = false
                binding.btnSpatialRoom.isSelected = false
            }
        }
    }

    fun setIsSpatialAudioActive(isActive: Boolean) {
        Log.v(TAG, "Set Spatial Audio isActive: $isActive")
        // Setting isChecked fires the toggle listener, but because the toggle is not pressed, the
        // change is not sent back through callbacks.
        binding.spatialAudioToggle.isChecked = isActive
        binding.spatialSegmentControl.isEnabled = isActive
        // Only the off image is set here; turning on leaves the image unchanged until
        // updateUiToMode picks the low, mid or high image.
        if (!binding.spatialAudioToggle.isChecked) {
            binding.ivMode.setBackgroundResource(R.mipmap.spatial_mode_off)
        }
    }
}
