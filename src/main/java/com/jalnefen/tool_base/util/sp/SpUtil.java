/*
 * One SharedPreferences file for the app, opened by init(Context, name) at application start.
 */
package com.jalnefen.tool_base.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** false when never put. */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** "" when never put. */
    public static String getString(String key) {
        return sp.getString(key, "");
    }
}
