/*
 * Immutable landing state, defaulting to disconnected, APS off and no remote profile.
 */
package com.telvaza.reference.app.landing

import com.telvaza.aspen.ProfileData

data class LandingState(
    val connectionState: ConnectionState = ConnectionState.Disconnected,
    val apsOn: Boolean = false,
    val remoteProfile: ProfileData? = null,
){
    /**
     * Computed once from connectionState.
     */
    val isConnected = connectionState is ConnectionState.Connected
}
