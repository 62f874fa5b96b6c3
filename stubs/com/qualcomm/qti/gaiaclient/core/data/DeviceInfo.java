/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the kinds
 * of device information, with the type of the value onInfo carries for each.
 */
package com.qualcomm.qti.gaiaclient.core.data;

public enum DeviceInfo {
    /** Integer */
    GAIA_VERSION,
    /** String */
    APPLICATION_VERSION,
    /** String */
    VARIANT_NAME,
    /** String */
    SERIAL_NUMBER,
    /** UserFeatures */
    USER_FEATURES,
    /** ChargerStatus */
    CHARGER_STATUS
}
