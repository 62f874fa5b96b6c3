/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): a RACE packet, the chip's command
 * format. On the wire: head 0x05, type (0x5A command, 0x5B response), the length of what follows on
 * two bytes little-endian, the RACE id on two bytes little-endian, the payload. A response payload
 * starts with a status byte, 0 for success.
 */
package com.lorvevel.libbase.RaceCommand.packet;

import java.util.Arrays;

public class RacePacket {

    public static final byte HEAD = 0x05;
    public static final byte TYPE_CMD = 0x5A;
    public static final byte TYPE_RESPONSE = 0x5B;

    /** Response payload: status, then the firmware version as text. */
    public static final int RACE_GET_FW_VERSION = 0x1C01;

    private final byte mType;
    private final int mRaceId;
    private final byte[] mPayload;
    private PacketStatusEnum mStatus;

    public RacePacket(byte type, int raceId) {
        this(type, raceId, new byte[0]);
    }

    public RacePacket(byte type, int raceId, byte[] payload) {
        mType = type;
        mRaceId = raceId;
        mPayload = payload;
    }

    public byte getType() {
        return mType;
    }

    public int getRaceId() {
        return mRaceId;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public void setPacketStatusEnum(PacketStatusEnum status) {
        mStatus = status;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[6 + mPayload.length];
        int length = 2 + mPayload.length;
        bytes[0] = HEAD;
        bytes[1] = mType;
        bytes[2] = (byte) length;
        bytes[3] = (byte) (length >> 8);
        bytes[4] = (byte) mRaceId;
        bytes[5] = (byte) (mRaceId >> 8);
        System.arraycopy(mPayload, 0, bytes, 6, mPayload.length);
        return bytes;
    }

    /**
     * Length of the packet that starts at data[start], with end the index after the last byte read:
     * -1 when data[start] is no head, 0 when more bytes are needed.
     */
    public static int length(byte[] data, int start, int end) {
        if (data[start] != HEAD) {
            return -1;
        }
        if (end - start < 4) {
            return 0;
        }
        int total = 4 + ((data[start + 2] & 0xFF) | (data[start + 3] & 0xFF) << 8);
        return total < 6 ? -1 : (end - start < total ? 0 : total);
    }

    /**
     * The packet of exactly one packet's bytes, or null.
     */
    public static RacePacket parse(byte[] bytes) {
        if (bytes.length < 6 || length(bytes, 0, bytes.length) != bytes.length) {
            return null;
        }
        int raceId = (bytes[4] & 0xFF) | (bytes[5] & 0xFF) << 8;
        return new RacePacket(bytes[1], raceId, Arrays.copyOfRange(bytes, 6, bytes.length));
    }
}
