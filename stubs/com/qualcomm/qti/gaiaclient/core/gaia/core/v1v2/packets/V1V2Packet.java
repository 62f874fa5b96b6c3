/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): one V1/V2
 * packet, a vendor id, a command id and a payload. A reply from the headset carries the command id
 * of the request with the acknowledgement bit 0x8000 raised and a payload that starts with a status
 * byte (0 for success): the reply to "ff040000000a0315" is command 0x8315 with payload {0, mode}.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets;

import com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm.RfcommFrame;

public class V1V2Packet {

    /**
     * The vendor id of the frames the app builds by hand ("…000a…").
     */
    public static final int VENDOR_QTIL = 0x000A;

    public static final int ACK_MASK = 0x8000;

    private final int mVendorId;
    private final int mCommandId;
    private final byte[] mPayload;

    public V1V2Packet(int vendorId, int commandId, byte[] payload) {
        mVendorId = vendorId;
        mCommandId = commandId;
        mPayload = payload;
    }

    /**
     * The command id without the acknowledgement bit, so a reply compares equal to its request.
     */
    public int getCommand() {
        return mCommandId & ~ACK_MASK;
    }

    public boolean isAcknowledgement() {
        return (mCommandId & ACK_MASK) != 0;
    }

    /**
     * The status byte of an acknowledgement, or -1 for a packet that carries none.
     */
    public int getStatus() {
        return isAcknowledgement() && mPayload.length > 0 ? mPayload[0] & 0xFF : -1;
    }

    /**
     * Everything after the command id, the status byte of an acknowledgement included.
     */
    public byte[] getPayload() {
        return mPayload;
    }

    public byte[] getBytes() {
        return RfcommFrame.build(mVendorId, mCommandId, mPayload);
    }
}
