/*
 * Base of the fragments shown as landing tabs. The pager may recreate them by class name, so each
 * subclass keeps a public no-argument constructor.
 */
package com.telvaza.reference.app.landing

import androidx.fragment.app.Fragment

abstract class LandingTabMenuFragment : Fragment()
