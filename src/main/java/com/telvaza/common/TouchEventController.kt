/*
 * Keeps scrolling parents from taking a drag away from a control. The screen registers its
 * scrolling containers with addView; a control that starts a drag calls
 * disallowInterceptTouchEvent(true), and false when the drag ends.
 */
package com.telvaza.common

import android.view.View
import android.view.ViewGroup

class TouchEventController {
    private val views = mutableListOf<View>()

    fun addView(view: View) {
        views.add(view)
    }

    /**
     * Applies to each registered container and, through requestDisallowInterceptTouchEvent, to its
     * parents. The framework clears the flag itself at the next touch down.
     */
    fun disallowInterceptTouchEvent(disallow: Boolean) {
        views.forEach { (it as? ViewGroup)?.requestDisallowInterceptTouchEvent(disallow) }
    }
}
