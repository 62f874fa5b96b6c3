/*
 * Gates Bluetooth device scanning on runtime permissions and on the adapter being on. A caller
 * starts with requestPermissionsForScanning, which either tells the PermissionsListener at once
 * that all is granted or launches the caller's ActivityResultLauncher. The caller then passes the
 * resulting permission map to handlePermissionResults, which asks to turn Bluetooth on or reports
 * granted or blocked. The object keeps no state of its own; it reads everything from the passed
 * Activity and the BluetoothConnectionManager singleton.
 */
package com.telvaza.reference.app.landing.headphones

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.telvaza.reference.bluetooth.BluetoothConnectionManager
import com.telvaza.reference.extentions.hasAnyPermissionOf
import com.telvaza.reference.extentions.hasPermission

object PermissionsUtil {
    private const val TAG = "PermissionsUtil"
    /**
     * Request code for the enable-Bluetooth activity, so its result can be told apart in the
     * activity's result callback rather than arriving through the listener.
     */
    private const val REQUEST_ENABLE_BT = 102

    fun requestPermissionsForScanning(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Array<String>>,
        listener: PermissionsListener
    ) {
        Log.d(TAG, "Requesting permissions")
        requestPermissions(activity, resultLauncher, listener)
    }


    private fun requestPermissions(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Array<String>>,
        listener: PermissionsListener
    ) {
        // hasPermissionsToScan also needs Bluetooth on, so a user with both permissions granted
        // but Bluetooth off still gets the permission launch; that granted result then reaches
        // handlePermissionCallback, which asks to turn Bluetooth on.
        if (!hasPermissionsToScan(activity)) {
            requestNearbyDevicesPermission(resultLauncher)
        } else {
            listener.permissionsGranted()
        }
    }

    /**
     * Both Bluetooth permissions go in one launch, so the result map later holds an entry for
     * each.
     */
    private fun requestNearbyDevicesPermission(resultLauncher: ActivityResultLauncher<Array<String>>) {
        Log.d(TAG, "Requesting bluetooth connect/scan permission.")
        resultLauncher.launch(
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        )
    }

    private fun requestLocationPermission(resultLauncher: ActivityResultLauncher<Array<String>>) {
        Log.d(TAG, "Requesting location permission.")
        resultLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun requestPermissionsForLegacy(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Array<String>>,
        listener: PermissionsListener
    ) {
        // Handles one missing prerequisite per call, in a fixed order: location permission first,
        // then the GPS provider, then Bluetooth.
        if (!hasPermissionsToScan(activity)) {
            if (!hasLocationPermission(activity)) {
                requestLocationPermission(resultLauncher)
            } else if (!hasLocationServicesOn(activity)) {
                requestLocationServicesOn(activity)
            } else if (!isBluetoothOn()) {
                requestBluetoothOn(activity)
            }
        } else {
            listener.permissionsGranted()
        }
    }


    /**
     * ACTION_REQUEST_ENABLE shows the system prompt to turn Bluetooth on; its outcome comes back
     * under REQUEST_ENABLE_BT, not through the PermissionsListener.
     */
    private fun requestBluetoothOn(activity: Activity) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        ActivityCompat.startActivityForResult(activity, enableBtIntent, REQUEST_ENABLE_BT, null)
    }

    /**
     * Opens the location settings screen with plain startActivity, so no result comes back; the
     * state has to be checked again after the user returns.
     */
    private fun requestLocationServicesOn(activity: Activity) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }

    /**
     * True only when both Bluetooth permissions pass hasPermission and the adapter is on; because
     * && short-circuits, Bluetooth state is queried only after the permission check passes.
     */
    fun hasPermissionsToScan(activity: Activity): Boolean {
        return activity.hasPermission(
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
            )
        ) && isBluetoothOn()
    }

    /**
     * Either fine or coarse location is enough here.
     */
    private fun hasLocationPermission(activity: Activity): Boolean {
        return activity.hasAnyPermissionOf(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Only the GPS provider counts, so a device with only network location enabled reads as off.
     */
    private fun hasLocationServicesOn(activity: Activity): Boolean {
        val locationManager =
            activity.applicationContext.getSystemService(AppCompatActivity.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun isBluetoothOn(): Boolean {
        return BluetoothConnectionManager.getInstance().isBluetoothOn()
    }

    /**
     * Entry point for the launcher's result map; the decision is made in handlePermissionCallback.
     */
    fun handlePermissionResults(
        resultLauncher: ActivityResultLauncher<Array<String>>,
        listener: PermissionsListener,
        activity: Activity,
        permissionsMap: Map<String, @JvmSuppressWildcards Boolean>
    ) {
        handlePermissionCallback(listener, activity, permissionsMap)
    }

    private fun handlePermissionCallbackLegacy(
        resultLauncher: ActivityResultLauncher<Array<String>>,
        listener: PermissionsListener,
        activity: Activity,
        permissionsMap: Map<String, Boolean>
    ) {
        // Only the fine-location entry drives the outcome; a coarse-location entry matches no
        // branch.
        for ((key, value) in permissionsMap) {
            when (key) {
                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    if (value) {
                        Log.d(TAG, "Location permission was accepted.")
                        requestPermissionsForLegacy(activity, resultLauncher, listener)
                    } else {
                        // After a denial, shouldShowRequestPermissionRationale returns true when
                        // the prompt may still be shown again, so this only logs; false means the
                        // system will not prompt again, so the listener is told it is blocked.
                        val denied = activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                        if (denied) {
                            Log.d(TAG, "Location permission was denied.")
                        } else {
                            Log.d(TAG, "Location permission was set to never ask again.")
                            listener.permissionsBlocked()
                        }
                    }
                }
            }
        }
    }

    private fun handlePermissionCallback(
        listener: PermissionsListener,
        activity: Activity,
        permissionsMap: Map<String, Boolean>
    ) {
        // Only the BLUETOOTH_CONNECT entry is acted on, and the BLUETOOTH_SCAN entry matches no
        // branch, so the listener is called at most once per result. For example, with {SCAN=true,
        // CONNECT=true} and Bluetooth on, permissionsGranted runs once.
        for ((key, value) in permissionsMap) {
            when (key) {
                Manifest.permission.BLUETOOTH_CONNECT -> {
                    if (value) {
                        Log.d(TAG, "Bluetooth connect/scan permission was accepted.")
                        if (!isBluetoothOn()) {
                            requestBluetoothOn(activity)
                        } else {
                            listener.permissionsGranted()
                        }
                    } else {
                        // As in the location path: true means the user can still be asked again;
                        // false after a denial means the listener reports the permissions as
                        // blocked.
                        val denied = activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
                        if (denied) {
                            Log.d(TAG, "Bluetooth connect permission was denied once.")
                        } else {
                            Log.d(TAG, "Bluetooth connect/scan permission was denied forever.")
                            listener.permissionsBlocked()
                        }
                    }
                }

            }
        }
    }
}
