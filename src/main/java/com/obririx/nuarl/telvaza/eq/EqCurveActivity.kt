/*
 * Shows the equalizer curve screen. It inflates the view binding, makes the back icon close the
 * screen, applies full-screen and status bar styling, and adds the view model as a lifecycle
 * observer so it receives this activity's lifecycle callbacks.
 */
package com.obririx.nuarl.telvaza.eq

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.ActivityEqCurveBinding
import com.jalnefen.tool_base.util.DeviceTools

class EqCurveActivity : AppCompatActivity() {

  companion object {
    private const val TAG = "EqCurveActivity"
  }

  private lateinit var binding: ActivityEqCurveBinding
  private val viewModel: EqCurveViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The content view must be set before setupContent, which finds the back icon under the bound
    // root.
    binding = ActivityEqCurveBinding.inflate(layoutInflater)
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
