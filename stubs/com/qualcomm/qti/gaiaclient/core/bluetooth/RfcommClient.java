/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the RFCOMM
 * transport. connect opens a socket to the headset's serial port service on its own thread, which
 * then reads the stream and cuts it into frames; frames are written one after another on a writer
 * thread. The link ends when either side closes it or a read or write fails.
 */
package com.qualcomm.qti.gaiaclient.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm.RfcommFrame;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RfcommClient {

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final String TAG = "RfcommClient";

    public interface Listener {
        /** Called on the link's own threads. */
        void onStateChanged(ConnectionState state);

        /** One whole frame, called on the reading thread. */
        void onFrame(byte[] frame);
    }

    private final BluetoothDevice mDevice;
    private final Listener mListener;
    private volatile ConnectionState mState = ConnectionState.DISCONNECTED;
    private volatile BluetoothSocket mSocket;
    private volatile boolean mClosing;
    private ExecutorService mWriter;

    public RfcommClient(BluetoothDevice device, Listener listener) {
        mDevice = device;
        mListener = listener;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public ConnectionState getState() {
        return mState;
    }

    public synchronized void connect() {
        if (mState != ConnectionState.DISCONNECTED) {
            return;
        }
        mClosing = false;
        mWriter = Executors.newSingleThreadExecutor();
        setState(ConnectionState.CONNECTING);
        new Thread(this::run, "gaia-rfcomm").start();
    }

    public synchronized void disconnect() {
        mClosing = true;
        close(mSocket);
    }

    /**
     * Queues a frame for writing; false when the link is not connected.
     */
    public synchronized boolean send(byte[] frame) {
        if (mState != ConnectionState.CONNECTED) {
            return false;
        }
        final BluetoothSocket socket = mSocket;
        mWriter.execute(() -> {
            try {
                socket.getOutputStream().write(frame);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                Log.w(TAG, "write failed: " + e.getMessage());
                close(socket);
            }
        });
        return true;
    }

    private void run() {
        BluetoothSocket socket = null;
        try {
            socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket = socket;
            if (mClosing) {
                throw new IOException("closed while connecting");
            }
            socket.connect();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "connect failed: " + e.getMessage());
            close(socket);
            ended();
            return;
        }
        setState(ConnectionState.CONNECTED);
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
                    int length = RfcommFrame.length(pending, start, pending.length);
                    if (length < 0) {
                        start++;
                    } else if (length == 0) {
                        break;
                    } else {
                        mListener.onFrame(Arrays.copyOfRange(pending, start, start + length));
                        start += length;
                    }
                }
                pending = Arrays.copyOfRange(pending, start, pending.length);
            }
        } catch (IOException e) {
            Log.w(TAG, "read ended: " + e.getMessage());
        }
        close(socket);
        ended();
    }

    private synchronized void ended() {
        mWriter.shutdown();
        mSocket = null;
        setState(ConnectionState.DISCONNECTED);
    }

    /** Closes this socket only: a write of an earlier link that fails late leaves the current one open. */
    private static void close(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed: " + e.getMessage());
            }
        }
    }

    private void setState(ConnectionState state) {
        mState = state;
        mListener.onStateChanged(state);
    }
}
