/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): checks of
 * the app's runtime permissions.
 */
package com.qualcomm.qti.gaiaclient.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemUtils {

    private SystemUtils() {
    }

    public static boolean arePermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
