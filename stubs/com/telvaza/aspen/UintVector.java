/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): a read-only list of unsigned
 * ints (frequencies in Hz), iterated as Integer.
 */
package com.telvaza.aspen;

import java.util.AbstractList;
import java.util.RandomAccess;

public class UintVector extends AbstractList<Integer> implements RandomAccess {
    private final int[] values;

    UintVector(int[] values) {
        this.values = values.clone();
    }

    @Override
    public Integer get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
