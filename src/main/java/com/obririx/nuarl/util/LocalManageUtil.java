/*
 * Language of the app's contexts. The app offers no language setting of its own, so the language
 * the system gives the app applies and the context is handed back as it is.
 */
package com.obririx.nuarl.util;

import android.content.Context;

public class LocalManageUtil {

    public static Context setLocal(Context context) {
        return context;
    }
}
