/*
 * Main screen for a connected x47 headset, opened by LoadingActivity once the Lorvevel path has
 * read the firmware version. It keeps the x878 screen's layout, version label and teardown, and
 * shows what this path hands it: the headset's name and the version kept in
 * Lorvevel1565Controller.curVersion. The x47 has no GAIA model, so there is no settings list, no
 * battery report and no headset for the music buttons: the list stays empty and the music handle
 * is hidden. Leaving the screen also closes the Lorvevel link.
 */
package com.obririx.nuarl.page.activity;

import android.view.View;
import android.widget.TextView;

import com.obririx.nuarl.R;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.Lorvevel1565Controller;

public class MainActivity extends X878MainActivity {

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(DeviceController.getInstance().getDeviceName());
        onGetAppVersion("");
        findViewById(R.id.iv_pull_up).setVisibility(View.GONE);
    }

    @Override
    protected String getFwVersion() {
        return Lorvevel1565Controller.getInstance().curVersion;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Lorvevel1565Controller.getInstance().disConnect();
    }
}
