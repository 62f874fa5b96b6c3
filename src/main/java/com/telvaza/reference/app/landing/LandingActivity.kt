/*
 * Hosts the landing screen's navigation host and toolbar, and can send the user to hearing
 * calibration when no remote profile exists. onCreate reads the launch intent's "isScroll" and
 * "goFragment" extras into the shared LandingViewModel, which the host fragment later reads to
 * pick its tab set. Toolbar wiring to the navigation controller runs once, on the first onResume.
 * Calibration is started with request code 1000, and onActivityResult may close this activity when
 * calibration reports an exit and still no profile exists.
 */
package com.telvaza.reference.app.landing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.telvaza.reference.app.calibration.HearingCalibrationActivity
import com.telvaza.reference.processor.RemoteProfileProcessor
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.ActivityLandingBinding
import com.jalnefen.tool_base.util.DeviceTools

/**
 * The Activity that contains the LandingHostFragment.
 */
class LandingActivity : AppCompatActivity() {

    companion object {

        private const val TAG = "LandingActivity"
    }

    private lateinit var binding: ActivityLandingBinding
    /**
     * Set once setupNavigation has wired the toolbar, so later onResume calls skip it.
     */
    private var initialized = false
    private val viewModel: LandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DeviceTools.setFullScreen(this)
        DeviceTools.setLightStatusBar(this, false)

        // The view model is registered for this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        viewModel.isScroll = intent.getBooleanExtra("isScroll", false)
        // When the extra is absent the target is R.id.menu_headphones, so a plain launch takes the
        // calibration check below.
        viewModel.goFragment = intent.getIntExtra("goFragment", R.id.menu_headphones)

        // Calibration is considered only for a non-scroll launch aimed at the headphones tab.
        if (!viewModel.isScroll && viewModel.goFragment == R.id.menu_headphones) {
            // The profile is read when the posted task runs 500 ms later, not now. A profile that
            // arrives within that delay therefore prevents the jump to calibration, and so does
            // closing this screen within it.
            binding.toolbar.postDelayed({
                if (!isFinishing && !isDestroyed &&
                    RemoteProfileProcessor.instance.remoteProfile.value == null) {
                    navigateToHearingCalibration()
                }
            }, 500)
        }
    }

    override fun onResume() {
        super.onResume()
        setupNavigation()
    }

    private fun setupNavigation() {
        // setupNavigation runs on every resume, but this guard lets the toolbar be bound only once
        // per activity instance.
        if (initialized) {
            return
        }
        val controller = binding.landingNavHostFragment.findNavController()

        // The configuration has no drawer layout, and its fallback returns false. Navigating up
        // from the graph's start destination therefore does nothing further.
        AppBarConfiguration.Builder(controller.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build().let {
                binding.toolbar.setupWithNavController(controller, it)
                setSupportActionBar(binding.toolbar)
                initialized = true
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow asks the navigation controller to go up. The item is still passed to
        // super, and its result is what gets returned.
        if (item.itemId == android.R.id.home) {
            binding.landingNavHostFragment.findNavController()
                .navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showToolBar() {
        supportActionBar?.show()
    }

    fun hideToolBar() {
        supportActionBar?.hide()
    }

    fun navigateToHearingCalibration() {
        Log.d(TAG, "Navigate to hearing calibration")
        // Request code 1000 must match the check in onActivityResult.
        startActivityForResult(Intent(this, HearingCalibrationActivity::class.java), 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored. Only an "isExit" flag set to true, together with a profile
        // that is still null, finishes this activity. Null data or a missing extra leaves it open.
        if (requestCode == 1000) {
            data?.let {
                val isExit = data.getBooleanExtra("isExit", false)
                if (isExit) {
                    if (RemoteProfileProcessor.instance.remoteProfile.value == null) {
                        finish()
                    }
                }
            }
        }
    }

}
