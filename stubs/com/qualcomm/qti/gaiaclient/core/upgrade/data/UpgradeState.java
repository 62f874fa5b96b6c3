/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the steps
 * of a firmware upgrade, in their order.
 */
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeState {
    /** The file is read and the headset told its size and checksum. */
    INITIALISATION,
    /** The file is sent in chunks. */
    UPLOAD,
    /** The headset checks what it received. */
    VERIFICATION,
    /** The headset restarts on the new image, dropping the link. */
    REBOOT,
    /** The link is opened again; the new image then waits for the commit. */
    RECONNECTING
}
