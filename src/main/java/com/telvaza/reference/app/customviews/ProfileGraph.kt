/*
 * Wraps a profile's curves in an inflated layout that holds a date label and a Chart. bindGraph
 * passes the left and right curves and their frequencies to the chart and fills in the creation
 * date.
 */
package com.telvaza.reference.app.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvaza.aspen.ProfileData
import com.telvaza.reference.extentions.formatDateForLocale
import com.obririx.nuarl.databinding.LayoutProfileGraphBinding

class ProfileGraph(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: LayoutProfileGraphBinding

    init {
        buildView()
    }

    private fun buildView() {
        val inflater = LayoutInflater.from(context)
        binding = LayoutProfileGraphBinding.inflate(inflater, this, true)
    }

    /**
     * The date text is always set; showDate only switches it between visible and gone. isEnable
     * sets full or reduced curve alpha.
     */
    fun bindGraph(profileData: ProfileData, showDate: Boolean = false, isEnable: Boolean = false) {
        binding.profilesDate.visibility = when (showDate) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.profilesDate.text = profileData.createdTimestamp.formatDateForLocale(context)
        binding.headphonesProfileGraph.setValues(
            profileData.profileGraph.left,
            profileData.profileGraph.right,
            profileData.profileGraph.frequencies,
            isEnable
        )
    }
}
