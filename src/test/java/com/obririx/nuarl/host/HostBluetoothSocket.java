/*
 * The host's part: Robolectric's BluetoothSocket whose streams are pipes to a simulated headset,
 * served from connect. Closing the socket ends both directions, as on a phone: a read blocked in the
 * app fails and the headset reads the end of the stream.
 */
package com.obririx.nuarl.host;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.channels.Channels;
import java.nio.channels.Pipe;

import simulated.headset.SimulatedHeadset;

@Implements(BluetoothSocket.class)
public class HostBluetoothSocket extends ShadowBluetoothSocket {

    SimulatedHeadset headset;
    private final Pipe toHeadset;
    private final Pipe toApp;

    public HostBluetoothSocket() {
        try {
            toHeadset = Pipe.open();
            toApp = Pipe.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        return Channels.newInputStream(toApp.source());
    }

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        return Channels.newOutputStream(toHeadset.sink());
    }

    @Implementation
    @Override
    protected void connect() throws IOException {
        if (headset == null || !headset.serve(Channels.newInputStream(toHeadset.source()),
                Channels.newOutputStream(toApp.sink()))) {
            throw new IOException("no headset answers");
        }
        super.connect();
    }

    @Implementation
    @Override
    protected void close() throws IOException {
        super.close();
        toHeadset.sink().close();
        toApp.source().close();
    }
}
