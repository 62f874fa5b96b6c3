/*
 * Defines the landing screen's tabs as a sealed set of data classes, each pairing a menu item id
 * with the fragment that tab shows. The companion builds the tab list for each screen variant.
 * Each default constructor makes a new fragment, so every call to getLandingTabsList or
 * getSafeListeningTabs returns fresh fragment instances rather than shared ones.
 */
package com.telvaza.reference.app.landing

import com.telvaza.reference.app.landing.headphones.HeadphonesFragment
import com.telvaza.reference.app.landing.more.MoreFragment
import com.telvaza.reference.app.landing.profiles.ProfilesFragment
import com.telvaza.reference.app.safelistening.SafeListeningFragment
import com.obririx.nuarl.R

sealed class LandingTabCollection {
    data class Headphones(
        override var tabId: Int = R.id.menu_headphones,
        override var fragment: LandingTabMenuFragment = HeadphonesFragment()
    ) : LandingTabCollection(), LandingTab

    data class SafeListening(
        override var tabId: Int = R.id.safe_listening,
        override var fragment: LandingTabMenuFragment = SafeListeningFragment()
    ) : LandingTabCollection(), LandingTab


    data class Profiles(
        override var tabId: Int = R.id.menu_profile,
        override var fragment: LandingTabMenuFragment = ProfilesFragment()
    ) : LandingTabCollection(), LandingTab

    data class More(
        override var tabId: Int = R.id.menu_more,
        override var fragment: LandingTabMenuFragment = MoreFragment()
    ) : LandingTabCollection(), LandingTab

    companion object {
        /**
         * Returns a list with one Headphones tab, built with its default id and fragment.
         */
        fun getLandingTabsList(): List<LandingTab> {
            return listOf(
                Headphones(),

            )
        }

        fun getSafeListeningTabs(): List<LandingTab> {
            return listOf(
                SafeListening(),
            )
        }
    }

}
