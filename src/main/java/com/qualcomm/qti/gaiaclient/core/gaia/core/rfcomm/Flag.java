/*
 * Bit flags for a frame header. Each constant owns one mask bit, isRaised tests a combined value,
 * and buildValue combines flags either from a list or from two booleans. For example, checksum
 * with length extension gives 0x0001 + 0x0002 = 3.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm;

/**
 * Flags that can be raised in the flag value of a frame.
 */
public enum Flag {


    /**
     * Indicate if the checksum is present in the core frame.
     */
    CHECKSUM(0x0001),

    /**
     * Indicate if the length value is stored on one or two bytes.
     */
    LENGTH_EXTENSION(0x0002);

    private final int mask;

    Flag(int mask) {
        this.mask = mask;
    }

    /**
     * Get the mask related to this flag in the flag value
     *
     * @return Mask related to this flag in the flag value
     */
    public int getMask() {
        return mask;
    }

    /**
     * Check if this Flag is present in the flag value.
     *
     * @param flagValue Flag value to check.
     * @return Flag presence in flag value.
     */
    boolean isRaised(int flagValue) {
        // Any overlap between the mask and the value counts as raised.
        return (mask & flagValue) != 0;
    }

    /**
     * Build the flag value with the array of Flags. This method add all given masks
     * to build the flag value.
     *
     * @param flags Array of Flags to build the value.
     * @return Value built with flags.
     */
    static int buildValue(Flag... flags) {
        // Masks are added, not OR-ed, so passing the same flag twice gives a different bit. For
        // example, CHECKSUM twice gives 2, which reads as LENGTH_EXTENSION.
        int value = 0;
        for (Flag flag : flags) {
            value += flag.mask;
        }
        return value;
    }

    /**
     * Build the flag value from the presence of the checksum and of the length extension.
     */
    static int buildValue(boolean checksumExpected, boolean longLength) {
        // Each of the four boolean combinations maps to one value: both gives 3, checksum only
        // gives 1, length only gives 2, neither gives 0.
        if (checksumExpected && longLength) {
            return buildValue(CHECKSUM, LENGTH_EXTENSION);
        } else if (checksumExpected) {
            return buildValue(CHECKSUM);
        } else if (longLength) {
            return buildValue(LENGTH_EXTENSION);
        }
        return 0;
    }
}
