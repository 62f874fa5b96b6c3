/*
 * Keeps the app's link to one headset through the hearing SDK. connectToDevice opens the SDK's
 * device service for the AudioDevice, with the processors' observers attached before it syncs;
 * disconnectDevice closes it. Scanning lists the bonded devices and the BLE scan results whose
 * service UUIDs (as given or byte-reversed) the SDK supports. Bluetooth on/off and a lost link are
 * followed through broadcasts. Every callback runs on the main thread.
 * Auto-reconnect: the latest connected device, if bonded and its link not seen going down, is
 * connected initialDelay + initialExtraDelay ms after create, and initialDelay ms after Bluetooth
 * comes on or its link comes back; while that fails it is tried again every period ms.
 * disconnectDevice stops it.
 */
package com.telvaza.reference.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.DeviceService
import com.telvaza.reference.aspen.AspenObserverHandler
import com.obririx.nuarl.controller.TelvaZaController
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The missing-permission lint check is switched off for the whole class. Of the Bluetooth calls
 * here, only startScanning catches a SecurityException.
 */
@SuppressLint("MissingPermission")
class BluetoothConnectionManager private constructor(
    private val context: Context,
    private val initialDelay: Long,
    private val period: Long
) {
    /**
     * Main-thread handler. Posted scan results, onMain blocks and reconnectTask all run on it.
     * found, scanning and lostLinks are plain collections.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArrayList<BluetoothConnectionStatusCallback>()
    /**
     * Keyed by Bluetooth address. The insertion order keeps bonded devices first, then BLE results
     * in the order they arrive.
     */
    private val found = LinkedHashMap<String, AudioDevice>()
    private var scanning = false
    /** Devices whose link went down and has not come back; they are not reconnected. */
    private val lostLinks = HashSet<String>()

    var currentAudioDevice: AudioDevice? = null
        private set
    var deviceService: DeviceService? = null
        private set
    /**
     * True from the moment connectToDevice stores the new service. That is before
     * service.connect() has returned, so it is already true while connect() runs.
     */
    val isConnected: Boolean
        get() = deviceService != null
    /**
     * A fresh copy, so listeners get a list that later scan results do not change.
     */
    val discoveredDevices: List<AudioDevice>
        get() = found.values.toList()

    /**
     * Looked up on every use. It is null when the system has no Bluetooth service.
     */
    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending reconnect before a new
     * one is posted.
     */
    private val reconnectTask = Runnable { tryReconnect() }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Only STATE_ON and STATE_OFF are handled; the turning-on and turning-off states
                // are ignored.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> {
                        notify { it.bluetoothOn() }
                        scheduleReconnect(initialDelay)
                    }
                    // closeConnection runs before bluetoothOff. Listeners therefore get
                    // deviceDisconnected for a connected headset first, and then bluetoothOff.
                    BluetoothAdapter.STATE_OFF -> {
                        stopScanning()
                        closeConnection()
                        notify { it.bluetoothOff() }
                    }
                }
            } else {
                // ACL_CONNECTED or ACL_DISCONNECTED. A broadcast without a device extra is
                // ignored.
                val address = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.address ?: return
                if (intent.action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                    lostLinks.remove(address)
                    // Only the saved latest device schedules a reconnect. tryReconnect returns at
                    // once if something is already connected.
                    if (address == AudioDevice.getLatestSavedDevice()?.identifier) scheduleReconnect(initialDelay)
                } else {
                    // Marks the address so tryReconnect skips it until an ACL_CONNECTED for it
                    // removes the mark.
                    lostLinks.add(address)
                    if (address == currentAudioDevice?.identifier) closeConnection()
                }
            }
        }
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Scan results are moved to the main thread, so found is only changed there.
            handler.post {
                // Uses the advertised service UUIDs and falls back to the device's cached UUIDs.
                // When both are null, addFound rejects the device.
                val uuids = result.scanRecord?.serviceUuids ?: result.device.uuids?.toList()
                // Listeners are told only when a new supported device was added. Repeated
                // advertisements of the same address stay silent.
                if (addFound(result.device, uuids?.map { it.uuid }, true)) {
                    notify { it.deviceDiscovered(discoveredDevices) }
                }
            }
        }

        // A failure is only logged. scanning stays true, so stopScanning still calls stopScan.
        override fun onScanFailed(errorCode: Int) {
            Log.w(TAG, "BLE scan failed: $errorCode")
        }
    }

    fun isBluetoothOn(): Boolean = adapter?.isEnabled == true

    fun addStatusCallback(callback: BluetoothConnectionStatusCallback) {
        // addIfAbsent keeps one entry per listener, so no listener is told twice.
        callbacks.addIfAbsent(callback)
    }

    fun removeStatusCallback(callback: BluetoothConnectionStatusCallback) {
        callbacks.remove(callback)
    }

    /**
     * Off the main thread this returns before anything happens. When the same address is already
     * connected, success is reported again without reconnecting.
     */
    fun connectToDevice(audioDevice: AudioDevice) = onMain {
        if (isConnected && currentAudioDevice?.identifier == audioDevice.identifier) {
            notify { it.deviceConnectionSuccessful(audioDevice) }
            return@onMain
        }
        // Any other device is closed first. Listeners get its deviceDisconnected before
        // deviceConnecting for the new one.
        closeConnection()
        notify { it.deviceConnecting(audioDevice) }
        if (!isBluetoothOn()) {
            notify { it.deviceConnectionFailed(audioDevice) }
            return@onMain
        }
        val service = Aspen.getManager().createDeviceService(audioDevice.identifier)
        AspenObserverHandler.getInstance().attach(service)
        // These are stored before connect(), and a failed connect rolls all three back. The
        // failure path reports only deviceConnectionFailed, never deviceDisconnected.
        deviceService = service
        currentAudioDevice = audioDevice
        if (!service.connect()) {
            AspenObserverHandler.getInstance().detach(service)
            deviceService = null
            currentAudioDevice = null
            notify { it.deviceConnectionFailed(audioDevice) }
            return@onMain
        }
        // Success cancels a pending auto-reconnect. saveLatest makes this device the reconnect
        // target from now on.
        handler.removeCallbacks(reconnectTask)
        AudioDevice.saveLatest(audioDevice)
        Log.i(TAG, "Connected to $audioDevice")
        notify { it.deviceConnectionSuccessful(audioDevice) }
    }

    fun disconnectDevice() = onMain {
        // Cancels the pending reconnect before closing. A later STATE_ON broadcast, or an
        // ACL_CONNECTED for the latest device, schedules it again.
        handler.removeCallbacks(reconnectTask)
        closeConnection()
    }

    fun startScanning() = onMain {
        // Starts from an empty list and adds bonded devices with isLowEnergy false. A bonded
        // device later seen by the BLE scan keeps that false, because addFound skips known
        // addresses. Listeners are told even when the list is empty.
        found.clear()
        adapter?.bondedDevices?.forEach { device ->
            addFound(device, device.uuids?.map { it.uuid }, false)
        }
        notify { it.deviceDiscovered(discoveredDevices) }
        try {
            adapter?.bluetoothLeScanner?.startScan(scanCallback)
            // Skipped only when startScan throws. If the adapter or scanner is null, no scan
            // starts, but scanning still becomes true.
            scanning = true
        } catch (e: SecurityException) {
            Log.w(TAG, "No permission to scan", e)
        }
    }

    fun stopScanning() = onMain {
        // The flag check keeps stopScan from running when no scan was started.
        if (scanning) {
            scanning = false
            adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    private fun closeConnection() {
        // When no device is current, it returns without notifying. That is why connectToDevice can
        // call it unconditionally.
        val device = currentAudioDevice ?: return
        deviceService?.let {
            it.disconnect()
            AspenObserverHandler.getInstance().detach(it)
        }
        deviceService = null
        currentAudioDevice = null
        Log.i(TAG, "Disconnected from $device")
        notify { it.deviceDisconnected(device) }
    }

    /** Adds a supported device not yet found; true when it was added. */
    private fun addFound(device: BluetoothDevice, uuids: List<UUID>?, isLowEnergy: Boolean): Boolean {
        // The first entry for an address wins, so a later sighting never changes its uuid or
        // isLowEnergy.
        if (found.containsKey(device.address)) {
            return false
        }
        // A device with no UUIDs, or none the SDK supports, is not added.
        val uuid = uuids?.let { supportedUuid(it) } ?: return false
        found[device.address] = AudioDevice(device, uuid, isLowEnergy)
        return true
    }

    /**
     * Each UUID is tried as given, then byte-swapped, and the first form the SDK accepts is
     * returned. That accepted form becomes AudioDevice.uuid.
     */
    private fun supportedUuid(uuids: List<UUID>): UUID? {
        val manager = Aspen.getManager()
        for (uuid in uuids) {
            if (manager.audioDeviceSupported(uuid.toString())) return uuid
            val swapped = TelvaZaController.byteSwappedUuid(uuid)
            if (manager.audioDeviceSupported(swapped.toString())) return swapped
        }
        return null
    }

    private fun scheduleReconnect(delay: Long) {
        // Removing first keeps at most one reconnect pending. A new schedule replaces the old
        // delay.
        handler.removeCallbacks(reconnectTask)
        handler.postDelayed(reconnectTask, delay)
    }

    /**
     * Runs on the main thread, so the onMain call in connectToDevice runs synchronously.
     * isConnected at the retry check therefore already shows the result of this attempt.
     */
    private fun tryReconnect() {
        val latest = AudioDevice.getLatestSavedDevice()
        if (isConnected || latest == null) {
            return
        }
        // An attempt is made only if Bluetooth is on, the link is not marked lost, and the device
        // is still bonded. When these fail, the task still retries after period.
        if (isBluetoothOn() && latest.identifier !in lostLinks &&
            adapter?.bondedDevices?.any { it.address == latest.identifier } == true) {
            Log.i(TAG, "Reconnecting to $latest")
            connectToDevice(latest)
        }
        if (!isConnected) {
            // Posted directly rather than through scheduleReconnect: this task is the one running,
            // so nothing else is pending.
            handler.postDelayed(reconnectTask, period)
        }
    }

    /**
     * callbacks is copy-on-write, so a listener that removes itself during a notification does not
     * disturb the loop.
     */
    private fun notify(event: (BluetoothConnectionStatusCallback) -> Unit) = callbacks.forEach(event)

    private fun onMain(block: () -> Unit) {
        // On the main thread the block runs at once. Otherwise it is posted and the caller returns
        // first.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    companion object {
        private const val TAG = "BluetoothConnectionManager"
        /**
         * Only read and written inside the synchronized create and getInstance.
         */
        private var singleton: BluetoothConnectionManager? = null

        /**
         * Builds the manager (replacing any earlier one), loads the latest device and schedules the
         * first auto-reconnect. Delays in ms, from the R.integer.auto_reconnect_* values.
         */
        @JvmStatic
        @Synchronized
        fun create(context: Context, initialDelay: Int, period: Int, initialExtraDelay: Int): BluetoothConnectionManager {
            // Keeps the application context, so the manager does not hold an activity.
            val manager = BluetoothConnectionManager(context.applicationContext, initialDelay.toLong(), period.toLong())
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            ContextCompat.registerReceiver(manager.context, manager.receiver, filter, ContextCompat.RECEIVER_EXPORTED)
            // Loads the latest device before the first reconnect is scheduled, so tryReconnect has
            // a target.
            AudioDevice.loadLatestFromFile()
            // For example, initialDelay 3000 and initialExtraDelay 2000 give a first attempt 5000
            // ms after create.
            manager.scheduleReconnect((initialDelay + initialExtraDelay).toLong())
            singleton = manager
            return manager
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): BluetoothConnectionManager =
            singleton ?: throw IllegalAccessException("$TAG has not been initialized!")

        /**
         * The getter is named instance for Java callers and simply calls getInstance.
         */
        @get:JvmName("instance") val instance: BluetoothConnectionManager get() = getInstance()
    }
}
