/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the value
 * type of DeviceInfo.CHARGER_STATUS.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum ChargerStatus {
    ATTACHED,
    DETACHED
}
