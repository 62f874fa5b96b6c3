/*
 * Whether the app went through its launcher in this process: -1 in a fresh process (e.g. one the
 * system restarted on another screen), set to 1 by LoadingActivity.
 */
package com.obririx.nuarl.util;

public class AppStatusManager {
    private static final AppStatusManager instance = new AppStatusManager();

    private volatile int appStatus = -1;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
