/*
 * The app's text typeface, NotoSansJP, read once from the assets (fonts/NotoSansJP.ttf); the
 * platform default when it cannot be read.
 */
package com.obririx.nuarl.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class TextTypeUtils {
    private static final String NOTO_SANS_JP = "fonts/NotoSansJP.ttf";
    private static Typeface sNotoSansJP;

    public static synchronized Typeface getNotoSansJP(Context context) {
        if (sNotoSansJP == null) {
            try {
                sNotoSansJP = Typeface.createFromAsset(context.getApplicationContext().getAssets(), NOTO_SANS_JP);
            } catch (RuntimeException e) {
                Log.e("TextTypeUtils", "cannot read " + NOTO_SANS_JP, e);
                sNotoSansJP = Typeface.DEFAULT;
            }
        }
        return sNotoSansJP;
    }
}
