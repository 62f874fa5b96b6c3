/*
 * Byte helpers for GAIA replies.
 */
package com.obririx.nuarl.util;

public class Utils {

    /** Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff"; null gives "". */
    public static String byte2Hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** {@code a} is the low byte, {@code b} the high byte: byte2Short(0x01, 0x00) gives 1. */
    public static short byte2Short(byte a, byte b) {
        return (short) (((b & 0xFF) << 8) | (a & 0xFF));
    }
}
