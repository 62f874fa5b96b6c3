/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): reads the
 * packet out of one received RFCOMM frame.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets;

import com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm.RfcommFrame;

public final class V1V2PacketFactory {

    private V1V2PacketFactory() {
    }

    /**
     * The packet of a whole frame, or null when the bytes are no valid frame.
     */
    public static V1V2Packet buildPacket(byte[] frame) {
        byte[] packet = RfcommFrame.packet(frame);
        if (packet == null || packet.length < 4) {
            return null;
        }
        int vendorId = (packet[0] & 0xFF) << 8 | (packet[1] & 0xFF);
        int commandId = (packet[2] & 0xFF) << 8 | (packet[3] & 0xFF);
        byte[] payload = new byte[packet.length - 4];
        System.arraycopy(packet, 4, payload, 0, payload.length);
        return new V1V2Packet(vendorId, commandId, payload);
    }
}
