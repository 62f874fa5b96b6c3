/*
 * Screen and settings helpers: the app's page in the system settings, content drawn under a
 * transparent status bar, and the status bar's icon colour.
 */
package com.jalnefen.tool_base.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class DeviceTools {

    /** Opens this app's details page in the system settings, for a result under {@code requestCode}. */
    public static void goToAppDetailSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** {@code light}: dark status bar icons for a light background. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
