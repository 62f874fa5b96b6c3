/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): receives
 * the state changes of the GAIA link. Called on the main thread.
 */
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import android.bluetooth.BluetoothDevice;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.publications.Subscriber;

public interface ConnectionSubscriber extends Subscriber {

    void onConnectionStateChanged(BluetoothDevice device, ConnectionState state);
}
