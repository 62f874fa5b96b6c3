/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the state
 * of the RFCOMM link to the headset.
 */
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
