/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the editor positions (handles,
 * tilt) an EQ profile was made with, kept as the app gives them so the editor can restore them.
 */
package com.telvaza.aspen;

import java.util.Arrays;

public class EqualizerPositions {
    private final float[] values;

    public EqualizerPositions(float[] values) {
        this.values = values.clone();
    }

    public float[] getValues() {
        return values.clone();
    }

    @Override
    public String toString() {
        return "EqualizerPositions" + Arrays.toString(values);
    }
}
