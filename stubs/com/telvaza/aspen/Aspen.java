/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the entry point. It makes no
 * licence decision; the key in ASPEN_LICENSE_KEY is an opaque setting that it does not read.
 */
package com.telvaza.aspen;

public class Aspen {
    private static AspenManager manager;

    public static synchronized AspenManager getManager() {
        if (manager == null) {
            manager = new AspenManager();
        }
        return manager;
    }
}
