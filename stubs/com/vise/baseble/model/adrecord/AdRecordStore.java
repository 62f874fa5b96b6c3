/*
 * Stand-in for ViseBle's AdRecordStore (com.vise.baseble, not served): the AD structures of a raw
 * advertisement (each one length byte, one type byte, length - 1 data bytes; a zero length ends it).
 */
package com.vise.baseble.model.adrecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AdRecordStore {
    private final List<AdRecord> records;

    private AdRecordStore(List<AdRecord> records) {
        this.records = Collections.unmodifiableList(records);
    }

    public static AdRecordStore parse(byte[] scanRecord) {
        List<AdRecord> records = new ArrayList<>();
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + 1 + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            records.add(new AdRecord(type, Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length)));
            i += 1 + length;
        }
        return new AdRecordStore(records);
    }

    public Collection<AdRecord> getRecordsAsCollection() {
        return records;
    }
}
