/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the value
 * type of DeviceInfo.USER_FEATURES, the feature names the headset lists.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

import java.util.List;

public final class UserFeatures {

    private final List<String> mFeatures;

    public UserFeatures(List<String> features) {
        mFeatures = features;
    }

    @Override
    public String toString() {
        return "UserFeatures" + mFeatures;
    }
}
