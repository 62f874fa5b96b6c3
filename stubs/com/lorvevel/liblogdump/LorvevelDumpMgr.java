/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): the owner of a log dump's stages,
 * holding the context they write files with.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

public class LorvevelDumpMgr {

    public final Context mCtx;

    public LorvevelDumpMgr(Context context) {
        mCtx = context;
    }
}
