/*
 * Firmware update of an x88 headset: the x878 update screen with the x88's bundled firmware, which
 * is copied from the assets to the cache folder when the screen opens.
 */
package com.obririx.nuarl.page.activity;

import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.util.FileUtils;

public class QccOTAActivity extends X878OTAActivity {

    @Override
    protected void initView() {
        FileUtils.copyFile(this, BaseApplication.QCC_FOTA_BIN_FILE);
        super.initView();
    }

    @Override
    protected String getOtaFile() {
        return BaseApplication.QCC_FOTA_BIN_FILE;
    }

    @Override
    protected String getNewVersion() {
        return BaseApplication.QCC_FOTA_NEW_VERSION;
    }
}
