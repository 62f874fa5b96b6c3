/*
 * The main screen's music panel (view_music): a LinearLayout holding the playback buttons and the
 * volume bar, shown and hidden as one.
 */
package com.obririx.nuarl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyView extends LinearLayout {

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
