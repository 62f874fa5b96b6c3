/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, vendor-modified, not
 * served): sends frames on the GAIA link. sendDataByte takes a frame already built, as the app builds
 * them from hex strings; send builds one from a vendor command.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.core.sending;

import com.qualcomm.qti.gaiaclient.core.bluetooth.RfcommClient;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;

public class GaiaSenderWrapper {

    private final RfcommClient mClient;

    public GaiaSenderWrapper(RfcommClient client) {
        mClient = client;
    }

    /**
     * False when the link is not connected; the frame is then dropped.
     */
    public boolean sendDataByte(byte[] frame) {
        return mClient.send(frame);
    }

    public boolean send(int commandId, byte[] payload) {
        return mClient.send(new V1V2Packet(V1V2Packet.VENDOR_QTIL, commandId, payload).getBytes());
    }
}
