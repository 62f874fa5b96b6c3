/*
 * Locates one flag bit in a payload by byte and bit offset and tests whether it is set.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures;

import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

public interface BitItem {

    int getBitOffset();

    int getByteOffset();

    int getId();

    /**
     * Bit offset 3 gives mask 8.
     */
    default int getMask() {
        return 1 << getBitOffset();
    }

    default boolean isPresent(byte[] payload) {
        if (payload == null) {
            return false;
        }

        return (getMask() & BytesUtils.getUINT8(payload, getByteOffset(), 0)) != 0;
    }

}
