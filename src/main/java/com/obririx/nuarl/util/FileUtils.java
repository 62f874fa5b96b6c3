/*
 * Copies a bundled asset into the app's cache folder, where the firmware screen reads it. Takes the
 * Context it is given, because BaseApplication calls it before its own instance is set.
 */
package com.obririx.nuarl.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /** Copies asset {@code assetName} to getAppCacheDir(context) + "/" + assetName, replacing it. */
    public static void copyFile(Context context, String assetName) {
        File target = new File(getAppCacheDir(context), assetName);
        try (InputStream in = context.getAssets().open(assetName)) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e(TAG, "copyFile " + assetName + " failed", e);
        }
    }

    public static String getAppCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
