/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the
 * library's entry points. One GAIA link at a time: disconnect, or connect to another headset, drops
 * the manager of the earlier link, whose late reports are then ignored; getGaiaManager is null while
 * no link is asked for.
 */
package com.qualcomm.qti.gaiaclient.core;

import android.bluetooth.BluetoothDevice;

import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeManager;

public final class GaiaClientService {

    private static final PublicationManager PUBLICATION_MANAGER = new PublicationManager();
    private static final RequestManager REQUEST_MANAGER = new RequestManager();
    private static final UpgradeManager UPGRADE_MANAGER = new UpgradeManager();
    private static GaiaManager sGaiaManager;

    private GaiaClientService() {
    }

    public static synchronized GaiaManager getGaiaManager() {
        return sGaiaManager;
    }

    public static PublicationManager getPublicationManager() {
        return PUBLICATION_MANAGER;
    }

    public static RequestManager getRequestManager() {
        return REQUEST_MANAGER;
    }

    public static UpgradeManager getUpgradeManager() {
        return UPGRADE_MANAGER;
    }

    public static synchronized void connect(BluetoothDevice device) {
        if (sGaiaManager != null && !sGaiaManager.getDevice().getAddress().equals(device.getAddress())) {
            disconnect();
        }
        if (sGaiaManager == null) {
            sGaiaManager = new GaiaManager(device);
        }
        sGaiaManager.connect();
    }

    public static synchronized void disconnect() {
        if (sGaiaManager != null) {
            sGaiaManager.disconnect();
            sGaiaManager = null;
        }
    }
}
