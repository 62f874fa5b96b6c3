/*
 * One landing tab: the bottom-menu item id and the fragment the pager shows for it.
 */
package com.telvaza.reference.app.landing

interface LandingTab {
    val tabId: Int
    val fragment: LandingTabMenuFragment
}
