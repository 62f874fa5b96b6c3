/*
 * Hosts the hearing profiles screen, whose navigation host shows the profile list. It sets its
 * layout, applies the DeviceTools full-screen and status-bar settings, and closes with finish() on
 * the back icon.
 */
package com.obririx.nuarl.telvaza.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obririx.nuarl.R
import com.jalnefen.tool_base.util.DeviceTools

class HearingTestProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hearing_test_profile)
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        DeviceTools.setFullScreen(this)
        DeviceTools.setLightStatusBar(this, false)
    }
}
