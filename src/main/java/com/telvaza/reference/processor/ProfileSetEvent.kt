/*
 * What ProfileServiceProcessor reports about the phone's stored hearing profiles.
 */
package com.telvaza.reference.processor

import com.telvaza.aspen.ProfileData

sealed class ProfileSetEvent {
    data class NewProfileAdded(val profile: ProfileData) : ProfileSetEvent()
    data class ProfileNameChanged(val profile: ProfileData) : ProfileSetEvent()
}
