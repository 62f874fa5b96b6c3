/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the value
 * type of DeviceInfo.USER_FEATURES, which this library does not ask for (see GetDeviceInformationRequest).
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public final class UserFeatures {
}
