/*
 * The equalizer state kept on the phone per headset (keyed by AudioDevice.identifier): whether the
 * EQ was on and bypassed, the unsaved settings and the id of the current EQ. EqualizerProcessor
 * saves it (on an IO thread) and reads it to restore the headset after a connection. All states
 * share one file in the app's files folder.
 */
package com.telvaza.reference.app.eq

import android.util.Log
import com.telvaza.reference.util.LocalStorageManager
import org.json.JSONException
import org.json.JSONObject

object EQLocalStorage {
    private const val TAG = "EQLocalStorage"
    private const val FILE = "eq_states.json"
    private const val KEY_CURRENT_EQ_ID = "currentEqId"
    private const val KEY_MODIFIED_SETTINGS = "modifiedEqSettings"
    private const val KEY_ACTIVE = "isActive"
    private const val KEY_BYPASSED = "isByPassed"

    data class States(
        val currentEqId: String?,
        val modifiedEqSettings: EQSettings?,
        val isActive: Boolean?,
        val isByPassed: Boolean?
    )

    /** Null when nothing is stored for this headset. */
    @Synchronized
    fun getStates(identifier: String): States? {
        val json = readAll().optJSONObject(identifier) ?: return null
        return States(
            json.optString(KEY_CURRENT_EQ_ID).takeIf { json.has(KEY_CURRENT_EQ_ID) },
            json.optJSONObject(KEY_MODIFIED_SETTINGS)?.let { EQSettings.fromJson(it) },
            if (json.has(KEY_ACTIVE)) json.getBoolean(KEY_ACTIVE) else null,
            if (json.has(KEY_BYPASSED)) json.getBoolean(KEY_BYPASSED) else null
        )
    }

    /** Replaces the headset's stored state; a null value is stored as absent. */
    @Synchronized
    fun save(identifier: String, isActive: Boolean?, isBypassed: Boolean?, modifiedSettings: EQSettings?,
             currentEqId: String?) {
        val all = readAll()
        all.put(identifier, JSONObject()
            .putOpt(KEY_CURRENT_EQ_ID, currentEqId)
            .putOpt(KEY_MODIFIED_SETTINGS, modifiedSettings?.toJson())
            .putOpt(KEY_ACTIVE, isActive)
            .putOpt(KEY_BYPASSED, isBypassed))
        LocalStorageManager.write(FILE, all.toString())
    }

    private fun readAll(): JSONObject {
        val text = LocalStorageManager.read(FILE) ?: return JSONObject()
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            Log.e(TAG, "Cannot read the stored EQ states", e)
            JSONObject()
        }
    }
}
