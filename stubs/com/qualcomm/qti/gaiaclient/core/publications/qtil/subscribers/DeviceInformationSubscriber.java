/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, vendor-modified, not
 * served): receives device information results and, as the vendor's addition, every frame the
 * headset sends, whole (publishByteData). Called on the main thread.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.Subscriber;

public interface DeviceInformationSubscriber extends Subscriber {

    void onInfo(DeviceInfo info, Object value);

    void publishByteData(byte[] frame);

    void onError(DeviceInfo info, Reason reason);
}
