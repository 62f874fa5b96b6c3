/*
 * First page of the hearing test: a pager of onboarding pages (title, text and picture per page on
 * layout_hearing_calibration_onboarding_content) under the calibration header. The next button
 * turns the page; on the last page it reads "start" and goes on to the tone test.
 */
package com.telvaza.reference.app.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.LayoutHearingCalibrationOnboardingContentBinding
import com.obririx.nuarl.databinding.LayoutHearingCalibrationOnboardingHostBinding

class OnboardingFragmentHost : CalibrationCommonFragment() {

    /**
     * Title and image are string and drawable resource ids; a null info means the page has no body
     * text, and its info view is hidden.
     */
    private class Page(val title: Int, val info: Int?, val image: Int)

    /**
     * List order is pager order. The start label and the move to the tone test are keyed to
     * pages.size - 1, so adding or removing a page moves them with it.
     */
    private val pages = listOf(
        Page(R.string.hearing_calibration_onboarding_title_1, R.string.hearing_calibration_onboarding_info_1, R.drawable.vector_3_min),
        Page(R.string.hearing_calibration_onboarding_title_2, null, R.drawable.vector_quiet),
        Page(R.string.hearing_calibration_onboarding_title_3, null, R.drawable.vector_choose_silence),
        Page(R.string.hearing_calibration_onboarding_title_4, null, R.drawable.ic_headphones_new_small),
    )

    private lateinit var binding: LayoutHearingCalibrationOnboardingHostBinding

    /**
     * Binding is a lateinit set in onCreateView, so reading contentView before the view exists
     * throws.
     */
    override val contentView: ViewGroup get() = binding.onboardingRoot

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutHearingCalibrationOnboardingHostBinding.inflate(inflater, container, false)
        binding.onboardingViewPager.adapter = PagesAdapter()
        binding.onboardingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With four pages, positions 0 to 2 show the next label and position 3 shows the start
            // label.
            override fun onPageSelected(position: Int) {
                binding.hearingCalibrationNextButton.setText(
                    if (position == pages.size - 1) R.string.hearing_calibration_start_button
                    else R.string.hearing_calibration_next_dynamic_button
                )
            }
        })
        binding.hearingCalibrationNextButton.setOnClickListener { onNextButton() }
        return binding.root
    }

    /**
     * Below the last index the button moves one page on, through the setter's smooth scroll. On
     * the last page, whether reached by button or by swipe, it leaves for the tone test.
     */
    private fun onNextButton() {
        val pager = binding.onboardingViewPager
        if (pager.currentItem < pages.size - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            // CalibrationFragment starts the test and asks for audio focus as soon as its view is
            // created.
            findNavController().navigate(OnboardingFragmentHostDirections.actionOnboardingToCalibration())
        }
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LayoutHearingCalibrationOnboardingContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Holders are reused across pages, so visibility is set on every bind. Without that, a
         * page with info could leave its view visible on a page with none.
         */
        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val page = pages[position]
            holder.binding.hearingCalibrationTitle.setText(page.title)
            holder.binding.hearingCalibrationInfo.visibility = if (page.info == null) View.GONE else View.VISIBLE
            // Text is only set when present; a hidden view may keep an earlier page's text.
            page.info?.let { holder.binding.hearingCalibrationInfo.setText(it) }
            holder.binding.hearingCalibrationBg.setImageResource(page.image)
        }

        override fun getItemCount() = pages.size
    }

    private class PageHolder(val binding: LayoutHearingCalibrationOnboardingContentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The onboarding plays no tones and asks no audio focus.
     */
    override fun audioFocusGranted() { }
    /**
     * Left empty because no focus request is made here, so neither callback has a test to start or
     * stop.
     */
    override fun audioFocusFailed() { }
}
