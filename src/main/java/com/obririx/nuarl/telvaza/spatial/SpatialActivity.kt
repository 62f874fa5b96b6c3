/*
 * Hosts the spatial audio screen. It inflates its layout, applies the DeviceTools full-screen and
 * status-bar settings, and registers the activity-scoped SpatialViewModel as a lifecycle observer.
 * Both the back icon and the system back action close the screen with finish().
 */
package com.obririx.nuarl.telvaza.spatial

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.ActivitySpatialBinding
import com.jalnefen.tool_base.util.DeviceTools

class SpatialActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "SpatialActivity"
    }

    private lateinit var binding: ActivitySpatialBinding
    /**
     * Scoped to this activity, so fragments that use activityViewModels() inside it get this same
     * instance.
     */
    private val viewModel: SpatialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpatialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupContent()
        DeviceTools.setFullScreen(this)
        DeviceTools.setLightStatusBar(this, false)

        lifecycle.addObserver(viewModel)

    }

        private fun setupContent() {
            binding.root.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}
