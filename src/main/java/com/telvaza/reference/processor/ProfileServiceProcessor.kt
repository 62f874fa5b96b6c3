/*
 * The app's side of the phone's hearing-profile store (the SDK's ProfileService): the stored
 * profiles as LiveData, and create (for a finished hearing test), rename, remove and export.
 * Creating emits NewProfileAdded and renaming ProfileNameChanged on profileSetEvent. Call on the
 * main thread. create() must run before getInstance().
 */
package com.telvaza.reference.processor

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.Audiogram
import com.telvaza.aspen.Gender
import com.telvaza.aspen.ProfileData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProfileServiceProcessor private constructor() {
    private val service
        get() = Aspen.getManager().profileService

    private val _profileSetEvent = MutableSharedFlow<ProfileSetEvent>(extraBufferCapacity = 20)
    val profileSetEvent: Flow<ProfileSetEvent> = _profileSetEvent.asSharedFlow()

    private val _apsProfiles = MutableLiveData<List<ProfileData>>(service.profiles)
    val apsProfiles: LiveData<List<ProfileData>> = _apsProfiles

    fun loadApsProfiles() {
        _apsProfiles.value = service.profiles
    }

    /** Stores a new profile made from a hearing test; null when it could not be stored. */
    fun addProfile(name: String, gender: Gender, audiogram: Audiogram): ProfileData? {
        val profile = service.createProfile(name, gender, audiogram)
        if (profile == null) {
            Log.e(TAG, "Profile $name was not stored")
            return null
        }
        loadApsProfiles()
        _profileSetEvent.tryEmit(ProfileSetEvent.NewProfileAdded(profile))
        return profile
    }

    fun renameProfile(profile: ProfileData, newName: String) {
        val renamed = ProfileData(newName, profile.id, profile.gender, profile.createdTimestamp,
            profile.profileGraph, profile.lastUsedTimestamp, profile.audiogram)
        if (service.saveProfile(renamed)) {
            loadApsProfiles()
            _profileSetEvent.tryEmit(ProfileSetEvent.ProfileNameChanged(renamed))
        }
    }

    fun removeProfile(profile: ProfileData) {
        if (service.removeProfile(profile.id)) {
            loadApsProfiles()
        }
    }

    /** The profile as text: name, id, gender, creation time, then its thresholds per frequency. */
    fun exportProfile(profile: ProfileData): String {
        val audiogram = profile.audiogram
        val left = audiogram.left
        val right = audiogram.right
        return buildString {
            appendLine("name,${profile.name}")
            appendLine("id,${profile.id}")
            appendLine("gender,${profile.gender}")
            appendLine("created,${profile.createdTimestamp}")
            appendLine("frequency_hz,left_db_hl,right_db_hl")
            audiogram.frequencies.forEachIndexed { i, frequency -> appendLine("$frequency,${left[i]},${right[i]}") }
        }
    }

    companion object {
        private const val TAG = "ProfileServiceProcessor"
        private var singleton: ProfileServiceProcessor? = null

        @Synchronized
        fun create(): ProfileServiceProcessor {
            singleton = ProfileServiceProcessor()
            return singleton!!
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): ProfileServiceProcessor =
            singleton ?: throw IllegalAccessException("$TAG has not been initialized!")

        @get:JvmName("instance") val instance: ProfileServiceProcessor get() = getInstance()
    }
}
