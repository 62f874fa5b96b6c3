/*
 * Shows scanned audio devices in a RecyclerView and reports taps through an optional
 * DeviceListInterface. updateDevices copies the given devices into the adapter's own list, so
 * later changes to the caller's list don't show until the next call. Each row shows the device
 * name, and tapping it passes that device back.
 */
package com.telvaza.reference.app.landing.headphones

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvaza.reference.bluetooth.AudioDevice
import com.obririx.nuarl.databinding.ScanningListItemBinding

class ScanningAdapter(
    private val deviceListInterface: DeviceListInterface? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val devices = mutableListOf<AudioDevice>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ScanningListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudioDeviceViewHolder(binding)
    }

    /**
     * Clearing, refilling and calling notifyDataSetChanged makes every row rebind; an empty list
     * empties the view.
     */
    fun updateDevices(deviceObjects: List<AudioDevice>) {
        devices.clear()
        devices.addAll(deviceObjects)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder always creates an AudioDeviceViewHolder,
        // whatever the view type.
        val audioDeviceViewHolder = holder as AudioDeviceViewHolder
        audioDeviceViewHolder.bind(devices[position])
    }

    private inner class AudioDeviceViewHolder(private val binding: ScanningListItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(audioDevice: AudioDevice) {
            binding.scanningListItemText.text = audioDevice.name
            val scanningListItemContainer = binding.scanningListItemContainer
            // The listener is set again on every bind, so a recycled row reports its current
            // device; with no interface set, a tap does nothing.
            scanningListItemContainer.setOnClickListener {
                deviceListInterface?.deviceSelected(audioDevice)
            }
        }
    }
}
