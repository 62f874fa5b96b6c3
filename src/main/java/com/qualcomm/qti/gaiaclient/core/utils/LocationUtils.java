/*
 * Static checks made before Bluetooth work: whether device location is switched on, and whether
 * the Bluetooth scan and connect runtime permissions are granted.
 */
package com.qualcomm.qti.gaiaclient.core.utils;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

/**
 * 定位工具类
 */
public final class LocationUtils {

    public static boolean isLocationEnabled(final Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        // A missing LocationManager service is reported as location off rather than throwing.
        if (locationManager != null) {
            return locationManager.isLocationEnabled();
        }
        return false;
    }

    /**
     * 检查应用是否拥有蓝牙扫描和连接权限
     *
     * @param context 当前的上下文
     * @return 用户是否赋予权限
     */
    public static boolean areLocationPermissionsGranted(Context context) {
        // The result is SystemUtils.arePermissionsGranted's answer for this pair, passed back
        // unchanged.
        String[] permissions = {
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        };
        return SystemUtils.arePermissionsGranted(context, permissions);
    }
}
