/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): an equalizer setting of the
 * headset, one gain in dB per band of getBandFrequencies().
 */
package com.telvaza.aspen;

import java.util.Arrays;

public class EqualizerConfiguration {
    private static final int[] BAND_FREQUENCIES = {63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    private final float[] gains;

    /** The centre frequencies (Hz) of the headset's equalizer bands. */
    public static int[] getBandFrequencies() {
        return BAND_FREQUENCIES.clone();
    }

    /** gains: one value in dB per band; a flat setting is all zeros. */
    public EqualizerConfiguration(float[] gains) {
        if (gains.length != BAND_FREQUENCIES.length) {
            throw new IllegalArgumentException("Expected " + BAND_FREQUENCIES.length + " band gains, got " + gains.length);
        }
        this.gains = gains.clone();
    }

    static EqualizerConfiguration flat() {
        return new EqualizerConfiguration(new float[BAND_FREQUENCIES.length]);
    }

    public float[] getGains() {
        return gains.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EqualizerConfiguration && Arrays.equals(gains, ((EqualizerConfiguration) o).gains);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(gains);
    }

    @Override
    public String toString() {
        return "EqualizerConfiguration" + Arrays.toString(gains);
    }
}
