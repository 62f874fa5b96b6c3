/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the
 * answers to an upgrade confirmation.
 */
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum ConfirmationOptions {
    CONFIRM,
    ABORT
}
