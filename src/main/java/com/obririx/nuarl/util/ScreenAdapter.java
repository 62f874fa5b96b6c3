/*
 * Density adaptation: an activity's layouts are laid out for a design width in dp, so that width in
 * dp always fills the screen width. setup keeps the system density of the app (and follows font
 * scale changes); match scales the activity's and the app's display metrics to the design width.
 */
package com.obririx.nuarl.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    private static float sSystemDensity;
    private static float sSystemScaledDensity;

    public static void setup(final Application application) {
        keepSystemDensity(application);
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // The system has reset the app's metrics to its own values (e.g. a new font scale).
                keepSystemDensity(application);
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static void match(Activity activity, int designWidthDp) {
        if (sSystemDensity == 0) {
            keepSystemDensity(activity.getApplication());
        }
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = (float) appMetrics.widthPixels / designWidthDp;
        float scaledDensity = density * (sSystemScaledDensity / sSystemDensity);
        int densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        apply(appMetrics, density, scaledDensity, densityDpi);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
    }

    private static void keepSystemDensity(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        sSystemDensity = metrics.density;
        sSystemScaledDensity = metrics.scaledDensity;
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
