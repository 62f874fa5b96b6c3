/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): the frame
 * that carries one V1/V2 packet over RFCOMM. A frame is SOF 0xFF, the protocol version, the flags
 * (Flag), the payload length on one byte (two with LENGTH_EXTENSION), the vendor id and command id on
 * two bytes each, the payload and, with CHECKSUM, the XOR of every byte before it. For example the
 * ANC mode query "ff040000000a0315" is version 4, no flags, no payload, vendor 0x000a, command 0x0315.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm;

public final class RfcommFrame {

    public static final int SOF = 0xFF;

    /**
     * The version byte of the frames the app builds by hand ("ff04…"), used for the frames built here.
     */
    public static final int VERSION = 0x04;

    private RfcommFrame() {
    }

    public static byte[] build(int vendorId, int commandId, byte[] payload) {
        boolean longLength = payload.length > 0xFF;
        int header = longLength ? 5 : 4;
        byte[] frame = new byte[header + 4 + payload.length];
        frame[0] = (byte) SOF;
        frame[1] = VERSION;
        frame[2] = (byte) Flag.buildValue(false, longLength);
        if (longLength) {
            frame[3] = (byte) (payload.length >> 8);
        }
        frame[header - 1] = (byte) payload.length;
        frame[header] = (byte) (vendorId >> 8);
        frame[header + 1] = (byte) vendorId;
        frame[header + 2] = (byte) (commandId >> 8);
        frame[header + 3] = (byte) commandId;
        System.arraycopy(payload, 0, frame, header + 4, payload.length);
        return frame;
    }

    /**
     * Length of the frame that starts at data[start], with end the index after the last byte read:
     * -1 when data[start] is no start of frame, 0 when more bytes are needed.
     */
    public static int length(byte[] data, int start, int end) {
        if ((data[start] & 0xFF) != SOF) {
            return -1;
        }
        if (end - start < 4) {
            return 0;
        }
        int flags = data[start + 2] & 0xFF;
        boolean longLength = Flag.LENGTH_EXTENSION.isRaised(flags);
        int header = longLength ? 5 : 4;
        if (end - start < header) {
            return 0;
        }
        int payloadLength = data[start + header - 1] & 0xFF;
        if (longLength) {
            payloadLength |= (data[start + 3] & 0xFF) << 8;
        }
        int total = header + 4 + payloadLength + (Flag.CHECKSUM.isRaised(flags) ? 1 : 0);
        return end - start < total ? 0 : total;
    }

    /**
     * The packet of a whole frame (vendor id, command id, payload), or null when the bytes are not
     * exactly one frame or its checksum does not match.
     */
    public static byte[] packet(byte[] frame) {
        if (frame == null || frame.length < 4 || length(frame, 0, frame.length) != frame.length) {
            return null;
        }
        int flags = frame[2] & 0xFF;
        int header = Flag.LENGTH_EXTENSION.isRaised(flags) ? 5 : 4;
        int end = frame.length;
        if (Flag.CHECKSUM.isRaised(flags)) {
            int checksum = 0;
            for (int i = 0; i < end - 1; i++) {
                checksum ^= frame[i];
            }
            if ((byte) checksum != frame[end - 1]) {
                return null;
            }
            end--;
        }
        byte[] packet = new byte[end - header];
        System.arraycopy(frame, header, packet, 0, packet.length);
        return packet;
    }
}
