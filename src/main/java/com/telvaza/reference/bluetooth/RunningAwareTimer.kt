/*
 * A one-shot timer on the main thread that knows whether it is running. start replaces a running
 * countdown; after stop the action never runs.
 */
package com.telvaza.reference.bluetooth

import android.os.Handler
import android.os.Looper

class RunningAwareTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    val isRunning: Boolean
        get() = task != null

    fun start(durationMs: Long, onFinish: () -> Unit) {
        stop()
        val finish = Runnable {
            task = null
            onFinish()
        }
        task = finish
        handler.postDelayed(finish, durationMs)
    }

    fun stop() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
