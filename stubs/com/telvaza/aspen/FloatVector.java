/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): a read-only list of floats,
 * one value per frequency of a graph or an audiogram.
 */
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FloatVector extends AbstractList<Float> implements RandomAccess {
    private final float[] values;

    FloatVector(float[] values) {
        this.values = values.clone();
    }

    @Override
    public Float get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
