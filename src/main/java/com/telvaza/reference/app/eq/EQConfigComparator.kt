/*
 * Sets the setting the editor shows against the saved one. The shown setting is the headphones'
 * own when it is known, else the unsaved one kept on the phone, else the current EQ's, else flat.
 * A setting is modified when it differs from the current EQ's, or, with no current EQ, when it is
 * not flat.
 */
package com.telvaza.reference.app.eq

import com.telvaza.aspen.EqualizerProfile

class EQConfigComparator(
    eqConfig: EQConfig?,
    modifiedSettings: EQSettings?,
    private val currentEq: EqualizerProfile?
) {
    val config: EQConfig = eqConfig
        ?: modifiedSettings?.eqConfig
        ?: currentEq?.let { EQConfig(it.config) }
        ?: EQConfig.FLAT

    fun isModified(config: EQConfig = this.config): Boolean =
        currentEq?.let { config != EQConfig(it.config) } ?: !config.isFlat()
}
