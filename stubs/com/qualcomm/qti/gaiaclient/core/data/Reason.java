/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): why a
 * request got no result.
 */
package com.qualcomm.qti.gaiaclient.core.data;

public enum Reason {
    NOT_CONNECTED,
    NOT_SUPPORTED,
    DEVICE_ERROR
}
