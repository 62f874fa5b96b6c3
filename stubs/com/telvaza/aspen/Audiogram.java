/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the measured hearing
 * thresholds of a profile, in dB HL, per ear and frequency (Hz). Wraps a handle in AspenJNI; an
 * owning wrapper frees it on delete or finalize.
 */
package com.telvaza.aspen;

public class Audiogram {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Audiogram(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Audiogram obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /** One threshold per frequency and ear; the three arrays have the same length. */
    public Audiogram(float[] left, float[] right, int[] frequencies) {
        this(AspenJNI.new_Curves(left, right, frequencies), true);
    }

    @SuppressWarnings({"deprecation", "removal"})
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                AspenJNI.delete_Curves(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    AspenJNI.Curves curves() {
        return AspenJNI.get(swigCPtr, AspenJNI.Curves.class);
    }

    public FloatVector getLeft() {
        return new FloatVector(curves().left);
    }

    public FloatVector getRight() {
        return new FloatVector(curves().right);
    }

    public UintVector getFrequencies() {
        return new UintVector(curves().frequencies);
    }
}
