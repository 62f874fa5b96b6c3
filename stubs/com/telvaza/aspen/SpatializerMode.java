/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the spatial audio modes of the
 * spatializer capability.
 */
package com.telvaza.aspen;

public enum SpatializerMode {
    SPATIALIZER_MODE_SUBTLE,
    SPATIALIZER_MODE_SUBTLE_PLUS,
    SPATIALIZER_MODE_ROOM
}
