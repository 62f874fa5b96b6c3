/*
 * Shows the landing tabs as ViewPager2 pages, alongside a bottom menu that is kept in step with
 * the pages. The tab set comes from the activity-scoped LandingViewModel's goFragment.
 * R.id.safe_listening picks the safe-listening tabs, and any other value picks the default list.
 * Selecting a menu item moves the pager, and changing the page re-selects the matching menu item.
 * A back-press callback tied to the view lifecycle first tries navigation up, then steps back one
 * page, then hands the press on.
 */
package com.telvaza.reference.app.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.FragmentLandingHostBinding

/**
 * LandingHostFragment hosts the landing tab fragments as ViewPager items, together with a
 * (currently hidden) bottom navigation menu.
 */
class LandingHostFragment : Fragment() {

    private lateinit var binding: FragmentLandingHostBinding
    private val viewModel: LandingViewModel by activityViewModels()
    private var viewPagerAdapter: LandingViewPagerAdapter? = null

    /**
     * Assigned in setupViewPager. It is read later by the menu listener and the page callback,
     * both of which fire only after onCreateView has set it.
     */
    private lateinit var tabs: List<LandingTab>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLandingHostBinding.inflate(inflater, container, false)

        // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, getBackPressCallback())
        setupBottomMenu()
        setupViewPager()

        return binding.root
    }

    private fun setupBottomMenu() {
        binding.landingBottomMenu.visibility = View.GONE    // The bottom menu bar is not shown for now
        binding.landingBottomMenu.setOnItemSelectedListener {
            // The tab's position in the list is the pager index. For example, a menu item matching
            // the third tab moves the pager to item 2.
            val position = tabs.indexOfFirst { tab -> it.itemId == tab.tabId }
            binding.landingViewpager.currentItem = position
            true
        }
    }

    private fun setupViewPager() {
        // goFragment must already be set by the activity's onCreate, which runs before this
        // fragment's view is created.
        tabs = when (viewModel.goFragment) {
            R.id.safe_listening -> LandingTabCollection.getSafeListeningTabs()
            else -> LandingTabCollection.getLandingTabsList()
        }

        val fragments = tabs.map { it.fragment }

        viewPagerAdapter = LandingViewPagerAdapter(childFragmentManager, lifecycle, fragments)
        binding.landingViewpager.adapter = viewPagerAdapter
        binding.landingViewpager.isEnabled = false
        binding.landingViewpager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the menu in step with the page. Setting the selected id runs the menu
                // listener above, which targets the same position.
                binding.landingBottomMenu.selectedItemId = tabs[position].tabId
            }
        })
    }

    private fun getBackPressCallback(): OnBackPressedCallback {
        return object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is handled in order: a successful navigateUp consumes the press; otherwise,
                // on page 2, back goes to page 1, then page 0. Only on page 0 does it disable
                // itself and re-dispatch, so the next handler or the activity default takes the
                // press.
                if (findNavController().navigateUp()) {
                }
                else if (binding.landingViewpager.currentItem > 0) {
                    binding.landingViewpager.currentItem = binding.landingViewpager.currentItem - 1
                }
                else {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    private class LandingViewPagerAdapter(
        fragmentManager: FragmentManager, lifecycle: Lifecycle, private val fragmentList: List<LandingTabMenuFragment>
    ): FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount() = fragmentList.size

        /**
         * Returns the fragment instance already held in the tab list at this position rather than
         * building a new one.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
