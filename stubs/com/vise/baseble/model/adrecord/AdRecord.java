/*
 * Stand-in for ViseBle's AdRecord (com.vise.baseble, not served): one AD structure of an advertisement,
 * its type (e.g. 0xFF manufacturer specific data) and its data bytes.
 */
package com.vise.baseble.model.adrecord;

public class AdRecord {
    private final int type;
    private final byte[] data;

    public AdRecord(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
