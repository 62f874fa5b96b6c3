/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): whether a device service
 * offers a capability. It is UNKNOWN until the device state has been synchronised after connect.
 */
package com.telvaza.aspen;

public enum CapabilitySupportStatus {
    SUPPORTED,
    UNKNOWN
}
