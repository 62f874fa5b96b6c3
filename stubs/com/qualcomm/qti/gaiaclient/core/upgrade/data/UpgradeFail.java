/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): why a
 * firmware upgrade stopped.
 */
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeFail {
    /** No link to the headset, or the link was lost during the upgrade. */
    NOT_CONNECTED,
    /** The file could not be read. */
    FILE_ERROR,
    /** The headset refused a step. */
    DEVICE_ERROR,
    /** What the headset received does not match the file. */
    VERIFICATION_FAILED,
    /** The headset did not come back after its restart. */
    RECONNECTION_FAILED
}
