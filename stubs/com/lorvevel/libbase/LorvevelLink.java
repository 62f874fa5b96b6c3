/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): the link to a headset that carries
 * RACE packets, an RFCOMM socket on the serial port profile. connect opens it on a thread of its own,
 * which then reads and hands every response packet to the listener; all callbacks run on that
 * thread. onDisconnected comes once per link that was connected.
 */
package com.lorvevel.libbase;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

public class LorvevelLink {

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String TAG = "LorvevelLink";

    public interface Listener {
        void onConnected(BluetoothDevice device);

        void onConnectFailed(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);

        void onRaceResponse(RacePacket packet);
    }

    private final Listener mListener;
    private volatile BluetoothSocket mSocket;

    public LorvevelLink(Listener listener) {
        mListener = listener;
    }

    public synchronized void connect(BluetoothDevice device) {
        disconnect();
        new Thread(() -> run(device), "lorvevel-link").start();
    }

    public synchronized void disconnect() {
        BluetoothSocket socket = mSocket;
        mSocket = null;
        close(socket);
    }

    public boolean send(RacePacket packet) {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write(packet.toBytes());
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write failed: " + e.getMessage());
            close(socket);
            return false;
        }
    }

    private void run(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket = socket;
            socket.connect();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "connect failed: " + e.getMessage());
            close(socket);
            mListener.onConnectFailed(device);
            return;
        }
        mListener.onConnected(device);
        byte[] pending = new byte[0];
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            int count;
            while ((count = in.read(buffer)) != -1) {
                pending = Arrays.copyOf(pending, pending.length + count);
                System.arraycopy(buffer, 0, pending, pending.length - count, count);
                int start = 0;
                while (start < pending.length) {
                    int length = RacePacket.length(pending, start, pending.length);
                    if (length < 0) {
                        start++;
                    } else if (length == 0) {
                        break;
                    } else {
                        RacePacket packet = RacePacket.parse(Arrays.copyOfRange(pending, start, start + length));
                        if (packet != null && packet.getType() == RacePacket.TYPE_RESPONSE) {
                            mListener.onRaceResponse(packet);
                        }
                        start += length;
                    }
                }
                pending = Arrays.copyOfRange(pending, start, pending.length);
            }
        } catch (IOException e) {
            Log.w(TAG, "read ended: " + e.getMessage());
        }
        close(socket);
        if (mSocket == socket) {
            mSocket = null;
        }
        mListener.onDisconnected(device);
    }

    private static void close(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed: " + e.getMessage());
            }
        }
    }
}
