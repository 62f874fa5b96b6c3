/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): conversions between bytes and hex
 * text.
 */
package com.lorvevel.libutils;

public final class Converter {

    private Converter() {
    }

    /**
     * "ff04000a" → {0xff, 0x04, 0x00, 0x0a}; upper or lower case, an even number of digits.
     */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * {0x0a, 0xff} → "0A FF".
     */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
