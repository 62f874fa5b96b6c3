/*
 * The host's part: Robolectric's BluetoothDevice with one RFCOMM socket per call, each wired to the
 * simulated headset installed at the device's address (HeadsetHost.install).
 */
package com.obririx.nuarl.host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class HostBluetoothDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ((HostBluetoothSocket) Shadow.extract(socket)).headset = HeadsetHost.headsetAt(device.getAddress());
        return socket;
    }
}
