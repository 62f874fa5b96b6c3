/*
 * What RemoteProfileProcessor reports about the headset's hearing profile and personal sound.
 */
package com.telvaza.reference.processor

import com.telvaza.aspen.ProfileData

sealed class RemoteProfileEvent {
    object PersonalSoundActivated : RemoteProfileEvent()
    object PersonalSoundDeactivated : RemoteProfileEvent()
    object NoRemoteProfile : RemoteProfileEvent()
    data class ProfileCleared(val profileId: String) : RemoteProfileEvent()
    /** The headset holds a profile the phone does not have; it waits for accept or reject. */
    data class NewRemoteProfile(val profile: ProfileData, val apsOn: Boolean) : RemoteProfileEvent()
    data class DifferingExistingRemoteProfile(val profile: ProfileData, val apsOn: Boolean) : RemoteProfileEvent()
    data class ExistingRemoteProfile(val profileId: String, val apsOn: Boolean) : RemoteProfileEvent()
    data class ProfileSet(val profileId: String) : RemoteProfileEvent()
}
