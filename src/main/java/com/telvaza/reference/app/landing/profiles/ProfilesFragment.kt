/*
 * The "Profiles" landing tab. No tab list holds it, so it shows nothing of its own.
 */
package com.telvaza.reference.app.landing.profiles

import com.telvaza.reference.app.landing.LandingTabMenuFragment

class ProfilesFragment : LandingTabMenuFragment()
