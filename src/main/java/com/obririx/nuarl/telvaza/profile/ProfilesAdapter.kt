/*
 * Lists profiles in a RecyclerView, where each row has a popup menu to rename, delete or export
 * its profile, and tapping a row hands the profile to the constructor callback. updateProfiles
 * replaces the whole state and redraws every row. Rename and delete go through
 * ProfileServiceProcessor, and RemoteProfileProcessor is updated or cleared when the affected
 * profile is the remote one or the last one. Export turns the profile into a string, writes it to
 * a time-stamped file on a background thread and passes that file to FileUtil for sharing by
 * email.
 */
package com.obririx.nuarl.telvaza.profile

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telvaza.aspen.ProfileData
import com.telvaza.reference.processor.ProfileServiceProcessor
import com.telvaza.reference.processor.RemoteProfileProcessor
import com.obririx.nuarl.R
import com.obririx.nuarl.databinding.ItemProfileBinding
import com.obririx.nuarl.util.FileUtil
import com.jalnefen.tool_base.util.LogUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapter class for the screen showing a list of Profile files.
 *
 * @param onClickProfile Callback called when an item is tapped. Called with the tapped item Profile.
 */
class ProfilesAdapter(
    private val onClickProfile: (profile: ProfileData) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself rather than a copy, so the removal in delProfile also changes
     * the caller's list.
     */
    private var profiles: MutableList<ProfileData> = mutableListOf()
    private var isConnected: Boolean = false
    private var remoteProfile: ProfileData? = null
    /**
     * Replaced by a new menu each time a row's more-button is tapped.
     */
    private lateinit var popupMenu: PopupMenu

    fun updateProfiles(profiles: MutableList<ProfileData>, isConnected: Boolean, remoteProfile: ProfileData?) {
        this.profiles = profiles
        this.isConnected = isConnected
        this.remoteProfile = remoteProfile
        // Rebinds every row, because being connected and which profile is remote change how all
        // rows look.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }



    /**
     * onCreateViewHolder only ever creates ProfileViewHolder, so this cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileViewHolder).bind(profiles[position])
    }



    private fun showRenameAlert(context: Context, profile: ProfileData) {
        // Passes the whole list, including the profile being renamed, for the duplicate-name
        // check.
        ProfileRenameAlertHelper(context).showRenameAlert(profile, profiles) { currentProfile: ProfileData, name: String ->
            renameProfile(currentProfile, name)
        }
    }

    private fun showDeleteAlert(context: Context, profile: ProfileData) {
        AlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.profile_delete_alert_title))
            .setMessage(context.resources.getString(R.string.profile_delete_alert_text))
            .setPositiveButton(context.resources.getString(R.string.button_delete)) { _, _ -> delProfile(profile) }
            .setNegativeButton(context.resources.getString(R.string.button_cancel), { _, _ -> })
            .create()
            .show()
    }

    fun renameProfile(profile: ProfileData, name: String) {
        ProfileServiceProcessor.getInstance().renameProfile(profile, name)
        remoteProfile?.let {
            // Matching is by idEquals, so the remote device is updated only when the renamed
            // profile is the one it currently uses.
            if (it.idEquals(profile)) {
                RemoteProfileProcessor.getInstance().updateRemoteProfile()
            }
        }
    }

    /**
     * With more than one profile, deleting the remote one removes it locally and activates the
     * first remaining profile; for example, with [A, B, C] and remote B, deleting B leaves [A, C]
     * and calls onClickProfile(A). Deleting A in that case only calls the service, and this list
     * is not changed here. With one profile or fewer, the remote profile is cleared whichever
     * profile was deleted.
     */
    fun delProfile(profile: ProfileData) {
        ProfileServiceProcessor.getInstance().removeProfile(profile)
        if (profiles.size > 1) {
            remoteProfile?.let {
                if (it.idEquals(profile)) {
                    // Remove it from local profiles
                    for (i in profiles.size-1 downTo 0) {
                        if (profiles[i].idEquals(profile)) {
                            profiles.removeAt(i)
                            break
                        }
                    }
                    // Select and activate first in profiles
                    if (profiles.size > 0) {
                        onClickProfile(profiles[0])
                    }
                }
            }
        }
        else {
            RemoteProfileProcessor.getInstance().clearRemoteProfile()
        }
    }

     fun exportProfile(context: Context, profile: ProfileData) {
        // The exported data is built synchronously on the caller's thread, and only the file
        // writing and sharing move to the background thread.
        val data = ProfileServiceProcessor.getInstance().exportProfile(profile)
        exportFilepath(context, data)
    }

    // export filter
    private fun exportFilepath(ctx: Context, data: String) {
        // A plain thread with no handle kept, so the caller gets no result or error from the write
        // or the share.
        Thread {
            val dir = ctx.getExternalFilesDir(null)
            if (null !=dir && !dir.exists())
                dir.mkdirs()
            var fw: FileWriter? = null
            var bw: BufferedWriter? = null

            // The file name has one-second resolution, so two exports in the same second use the
            // same file. The earlier file is deleted before writing.
            val simpleDateFormat: SimpleDateFormat =
                SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH)
            LogUtil.e("simpleDateFormat : ${simpleDateFormat.format(Date())}")
            val file = File(dir, "${simpleDateFormat.format(Date())}.txt")

            try {
                if (file.exists())
                    file.delete()
                file.createNewFile()
                fw = FileWriter(file)
                bw = BufferedWriter(fw)
                bw.write(data, 0, data.length)
            } catch (e: IOException) {
                e.printStackTrace()
                return@Thread
            } finally {
                try {
                    // The buffered writer is closed first so it flushes its buffer into the
                    // FileWriter before that is closed.
                    bw?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    fw?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            Log.w("test123", "path ${file.path}")
            // Runs after the finally block, only when the file was written, and it is called from
            // the background thread.
            FileUtil.shareFileByEmail(ctx, file)
        }.start()
    }

    /**
     * ViewHolder for the single Profile items.
     */
    private inner class ProfileViewHolder(private val binding: ItemProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(profile: ProfileData) {
            val context = binding.profileName.context
            binding.profileName.text = profile.name
            // Each tap creates a new menu whose handler captures this row's profile.
            binding.ivMore.setOnClickListener {
                popupMenu = PopupMenu(context, binding.ivMore).apply {
                    setOnMenuItemClickListener { item ->
                        when(item.itemId) {
                            R.id.profile_popup_menu_rename -> {
                                showRenameAlert(context, profile)
                            }
                            R.id.eq_popup_menu_del -> {
                                showDeleteAlert(context, profile)
                            }
                            R.id.eq_popup_menu_export -> {
                                exportProfile(context, profile)
                            }
                        }
                        // Every menu click is reported as handled, including ids that no branch
                        // matches.
                        true
                    }
                    inflate(R.menu.profile_more_menu)
                }
                popupMenu.show()
            }

            // Rows are tappable only when connected and the profile is not the remote one.
            if ((remoteProfile?.idEquals(profile) == true) || (!isConnected)) {
                // This is either the remote profile or it's disconnected
                // Drop a listener left over from a previous binding of this recycled view
                binding.viewContent.setOnClickListener(null)
                if (isConnected) {
                    // Connected so show the text "Active"
                    with (binding.profileName) {
                        isSelected = true
                    }
                    with (binding.profileActiveText) {
                        isSelected = true
                        visibility = View.VISIBLE
                    }

                }
                else {
                    // Disconnected so don't show the text "Active" nor select the text as it should always be selected when connected
                    with (binding.profileName) {
                        isSelected = false
                    }
                    with (binding.profileActiveText) {
                        isSelected = false
                        visibility = View.INVISIBLE
                    }
                }
            }
            else {
                // This Profile is not the remote profile and it's connected, so so show the text as not selected nor activated (no "Active" text)
                // Also add a click listener so that this item can be tapped to change the active profile on the remote device
                with (binding.profileName) {
                    isSelected = false
                }
                with (binding.viewContent) {
                    setOnClickListener {
                        onClickProfile(profile)
                    }
                }
                with (binding.profileActiveText) {
                    isSelected = false
                    visibility = View.INVISIBLE
                }
            }
        }
    }
}
