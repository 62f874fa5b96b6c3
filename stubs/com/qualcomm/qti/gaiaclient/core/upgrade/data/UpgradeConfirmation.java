/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the points
 * of an upgrade where the user decides whether it goes on.
 */
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeConfirmation {
    /** The file is transferred and verified: restart the headset on it? */
    TRANSFER_COMPLETE,
    /** The headset runs the new image: keep it? Aborting goes back to the old one. */
    COMMIT
}
