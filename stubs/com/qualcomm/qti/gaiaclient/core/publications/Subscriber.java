/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): what the
 * publication manager hands its publications to.
 */
package com.qualcomm.qti.gaiaclient.core.publications;

public interface Subscriber {
}
