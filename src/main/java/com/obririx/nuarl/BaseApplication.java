/*
 * Application entry point. onCreate passes a file name to FileUtils.copyFile, records the
 * singleton, and then sets up screen adaptation, shared preferences and the TelvaZa controller in
 * that order. attachBaseContext and onConfigurationChanged both route the context through
 * LocalManageUtil so the chosen locale applies at startup and after configuration changes.
 */
package com.obririx.nuarl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.TelvaZaController;
import com.obririx.nuarl.util.FileUtils;
import com.obririx.nuarl.util.LocalManageUtil;
import com.obririx.nuarl.util.ScreenAdapter;
import com.jalnefen.tool_base.util.sp.SpUtil;

public class BaseApplication extends MultiDexApplication {

    public static final String FOTA_BIN_FILE = "V0.2.0_FotaPackage.bin";
    public static final String FOTA_NEW_VERSION = "V0.2.0";
    public static final String QCC_FOTA_BIN_FILE = "X88_20230619_v0.1.1.bin";
    public static final String QCC_FOTA_NEW_VERSION = "V0.1.1";

    public static final boolean isDebug = true;
    private static BaseApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        FileUtils.copyFile(getApplicationContext(), DeviceController.x878_LOCAL_BIN_FILE);
        // Assigned only when onCreate runs, so getInstance returns null before that point.
        instance = this;
        ScreenAdapter.setup(this);
        SpUtil.init(this, "Naurl");
        TelvaZaController.getInstance().initTelvaZa(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void openUrl(Activity context, String url) {
        // Only non-empty strings that start with "http" are opened, which also admits "https";
        // anything else is silently ignored.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the locale before the application uses it, so resources
        // resolve in the chosen language from the start.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //框架处理国际化
        LocalManageUtil.setLocal(getApplicationContext());

    }
}
