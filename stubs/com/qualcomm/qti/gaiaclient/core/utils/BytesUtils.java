/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): byte
 * helpers.
 */
package com.qualcomm.qti.gaiaclient.core.utils;

import java.nio.charset.StandardCharsets;

public final class BytesUtils {

    private BytesUtils() {
    }

    /**
     * The bytes read as UTF-8 text.
     */
    public static String getString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The unsigned byte at offset, or defaultValue when the array is too short.
     */
    public static int getUINT8(byte[] bytes, int offset, int defaultValue) {
        if (bytes == null || offset < 0 || offset >= bytes.length) {
            return defaultValue;
        }
        return bytes[offset] & 0xFF;
    }
}
