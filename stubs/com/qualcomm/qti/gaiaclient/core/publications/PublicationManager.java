/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): hands each
 * publication to the subscribers of its kind. Subscribing twice keeps one subscription.
 */
package com.qualcomm.qti.gaiaclient.core.publications;

import android.bluetooth.BluetoothDevice;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.DeviceInformationSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PublicationManager {

    private final List<Subscriber> mSubscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Subscriber subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unsubscribe(Subscriber subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void publishConnectionState(BluetoothDevice device, ConnectionState state) {
        for (Subscriber s : mSubscribers) {
            if (s instanceof ConnectionSubscriber) {
                ((ConnectionSubscriber) s).onConnectionStateChanged(device, state);
            }
        }
    }

    public void publishBytes(byte[] frame) {
        for (Subscriber s : mSubscribers) {
            if (s instanceof DeviceInformationSubscriber) {
                ((DeviceInformationSubscriber) s).publishByteData(frame);
            }
        }
    }

    public void publishInfo(DeviceInfo info, Object value) {
        for (Subscriber s : mSubscribers) {
            if (s instanceof DeviceInformationSubscriber) {
                ((DeviceInformationSubscriber) s).onInfo(info, value);
            }
        }
    }

    public void publishInfoError(DeviceInfo info, Reason reason) {
        for (Subscriber s : mSubscribers) {
            if (s instanceof DeviceInformationSubscriber) {
                ((DeviceInformationSubscriber) s).onError(info, reason);
            }
        }
    }

    public void publishUpgradeProgress(UpgradeProgress progress) {
        for (Subscriber s : mSubscribers) {
            if (s instanceof UpgradeSubscriber) {
                ((UpgradeSubscriber) s).onProgress(progress);
            }
        }
    }

    public void publishUpgradeError(UpgradeFail fail) {
        for (Subscriber s : mSubscribers) {
            if (s instanceof UpgradeSubscriber) {
                ((UpgradeSubscriber) s).onError(fail);
            }
        }
    }
}
