/*
 * A view model that forwards equalizer actions to the shared EqualizerProcessor instance. Most
 * calls pass straight through. The local saves run in viewModelScope, so they are cancelled when
 * the model is cleared. It also implements DefaultLifecycleObserver but overrides none of its
 * callbacks.
 */
package com.obririx.nuarl.telvaza.eq

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvaza.aspen.EqualizerConfiguration
import com.telvaza.aspen.EqualizerPositions
import com.telvaza.aspen.EqualizerProfile
import com.telvaza.reference.app.eq.EQConfig
import com.telvaza.reference.app.eq.EQSettings
import com.telvaza.reference.processor.EqualizerProcessor

import kotlinx.coroutines.launch

class EqCurveViewModel :
  ViewModel(
  ),
  DefaultLifecycleObserver {
  /**
   * Fetched once at construction, before any method here runs.
   */
  private val eq = EqualizerProcessor.getInstance()
  fun activateEqualizer() {
    eq.activateEqualizer()
  }

  fun deactivateEqualizer() {
    eq.deactivateEqualizer()
  }
  fun setEqConfiguration(config: EQConfig) {
    eq.setEqConfiguration(config)
  }

  fun saveEqualizerSettingsLocallyOnInit(settings: EQSettings) {
    viewModelScope.launch {
      eq.saveEqualizerSettingsLocally(settings, true)
    }
  }

  fun resetEq() {
    eq.resetEqualizer()
  }

  fun saveEqConfToLocalAndHeadphones(settings: EQSettings) {
    // The save to the headphones is made directly, first. The local save then starts in a
    // coroutine, so it may finish after this method returns.
    eq.saveEqualizerSettings(settings)
    viewModelScope.launch {
      eq.saveEqualizerSettingsLocally(settings)
    }
  }

  fun setRemoteEqProfile(eqProfile: EqualizerProfile) {
    // Only the profile's id is passed on.
    eq.setRemoteEqProfile(eqProfile.id)
  }

  fun deleteCurrentEq() {
    eq.deleteCurrentEq()
  }

  fun renameEq(eqProfile: EqualizerProfile, newName: String) {
    eq.renameEq(eqProfile, newName)
  }

  fun createNewEq(
    unsavedChanges: EqualizerConfiguration,
    positions: EqualizerPositions,
    newName: String
  ) {
    eq.createNewEq(unsavedChanges, positions, newName)
  }

  fun saveChangesToCurrentEq(
    unsavedChanges: EqualizerConfiguration,
    positions: EqualizerPositions
  ) {
    eq.saveChangesToCurrentEq(unsavedChanges, positions)
  }

  fun supportsEqFunctionality()  = eq.supportsEqFunctionality()
}
