/*
 * The editor's setting and whether it differs from what is saved (the current EQ, or flat when
 * none is chosen). Kept per headset by EQLocalStorage while it is unsaved.
 */
package com.telvaza.reference.app.eq

import org.json.JSONObject

data class EQSettings(val isModified: Boolean, val eqConfig: EQConfig) {

    internal fun toJson(): JSONObject =
        JSONObject().put(KEY_MODIFIED, isModified).put(KEY_CONFIG, eqConfig.toJson())

    internal companion object {
        private const val KEY_MODIFIED = "isModified"
        private const val KEY_CONFIG = "eqConfig"

        fun fromJson(json: JSONObject) =
            EQSettings(json.getBoolean(KEY_MODIFIED), EQConfig.fromJson(json.getJSONObject(KEY_CONFIG)))
    }
}
