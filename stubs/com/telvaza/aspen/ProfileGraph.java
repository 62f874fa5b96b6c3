/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the curves shown for a hearing
 * profile. Wraps a handle in AspenJNI; an owning wrapper frees it on delete or finalize, the one
 * ProfileData.getProfileGraph returns does not.
 *
 * Rule: the graph is the audiogram ordered by rising frequency, each ear's threshold rounded to
 * the nearest 5 dB step (the step of audiometry). Example: thresholds 12 and 33 dB at 4000 and
 * 500 Hz give the points 500 Hz: 35 dB and 4000 Hz: 10 dB.
 */
package com.telvaza.aspen;

import java.util.Arrays;
import java.util.Comparator;

public class ProfileGraph {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ProfileGraph(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(ProfileGraph obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    static AspenJNI.Curves compute(AspenJNI.Curves audiogram) {
        int n = audiogram.frequencies.length;
        Integer[] order = new Integer[n];
        Arrays.setAll(order, i -> i);
        Arrays.sort(order, Comparator.comparingInt(i -> audiogram.frequencies[i]));
        float[] left = new float[n];
        float[] right = new float[n];
        int[] frequencies = new int[n];
        for (int i = 0; i < n; i++) {
            left[i] = 5 * Math.round(audiogram.left[order[i]] / 5);
            right[i] = 5 * Math.round(audiogram.right[order[i]] / 5);
            frequencies[i] = audiogram.frequencies[order[i]];
        }
        return new AspenJNI.Curves(left, right, frequencies);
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

    private AspenJNI.Curves curves() {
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
