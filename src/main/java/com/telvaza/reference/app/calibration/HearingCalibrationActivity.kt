/*
 * Hosts the hearing test: activity_hearing_calibration holds the navigation host of
 * calibration_graph (onboarding, tone test, save profile). It owns the CalibrationViewModel that
 * the pages share through activityViewModels: it lives in this activity's store and outlasts the
 * pages. toExitTest ends the test with the "isExit" result that LandingActivity checks for its
 * request 1000; navigateToCallerOrLanding ends it after a saved profile, back to the caller that
 * waits for the result, or on to the landing screen when nothing waits.
 */
package com.telvaza.reference.app.calibration

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvaza.reference.app.landing.LandingActivity
import com.obririx.nuarl.databinding.ActivityHearingCalibrationBinding
import com.jalnefen.tool_base.util.DeviceTools

class HearingCalibrationActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IS_EXIT = "isExit"
    }

    private lateinit var binding: ActivityHearingCalibrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHearingCalibrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DeviceTools.setFullScreen(this)
        DeviceTools.setLightStatusBar(this, false)
    }

    /**
     * The user left the test; the caller (LandingActivity, request 1000) closes too while the
     * headset has no hearing profile.
     */
    fun toExitTest() {
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_IS_EXIT, true))
        finish()
    }

    /**
     * Called once the profile is saved.
     */
    fun navigateToCallerOrLanding() {
        if (callingActivity != null) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_IS_EXIT, false))
        } else {
            startActivity(Intent(this, LandingActivity::class.java))
        }
        finish()
    }
}
