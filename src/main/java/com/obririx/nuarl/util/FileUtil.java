/*
 * Shares a file written under the app's external files folder as an e-mail attachment. The file is
 * handed out through the app's FileProvider, so the receiving app gets a content URI with a read
 * grant rather than a file path. The chooser is started on the main thread, because callers write
 * the file on a background thread and share it from there.
 */
package com.obririx.nuarl.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {

    /**
     * Must match the provider authority declared in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.obririx.nuarl.fileprovider";

    public static void shareFileByEmail(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser may be started from a non-activity context, which needs a new task.
        Intent chooser = Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(chooser);
            }
        });
    }
}
