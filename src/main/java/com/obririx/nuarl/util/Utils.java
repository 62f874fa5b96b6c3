/*
 * Byte helpers for GAIA replies.
 */
package com.obririx.nuarl.util;

import com.obririx.nuarl.controller.DeviceController;

public class Utils {

    /** Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff". */
    public static String byte2Hex(byte[] bytes) {
        return DeviceController.byte2Hex(bytes);
    }

    /** {@code a} is the low byte, {@code b} the high byte: byte2Short(0x01, 0x00) gives 1. */
    public static short byte2Short(byte a, byte b) {
        return (short) (((b & 0xFF) << 8) | (a & 0xFF));
    }
}
