/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the gender stored with a
 * hearing profile. swigValue is the number kept in the profile store.
 */
package com.telvaza.aspen;

public enum Gender {
    MAN,
    WOMAN,
    NON_BINARY,
    PREFER_NOT_TO_SAY;

    public final int swigValue() {
        return ordinal();
    }

    public static Gender swigToEnum(int swigValue) {
        Gender[] values = values();
        if (swigValue < 0 || swigValue >= values.length) {
            throw new IllegalArgumentException("No enum " + Gender.class + " with value " + swigValue);
        }
        return values[swigValue];
    }
}
