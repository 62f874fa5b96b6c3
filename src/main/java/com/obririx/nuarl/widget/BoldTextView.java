/*
 * TextView that applies the NotoSansJP typeface from TextTypeUtils in every constructor, so
 * instances inflated from layouts and those built in code render with the same font.
 */
package com.obririx.nuarl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obririx.nuarl.util.TextTypeUtils;

@SuppressLint("AppCompatCustomView")
public class BoldTextView extends TextView {
    public BoldTextView(Context context) {
        super(context);
        setTypeface(TextTypeUtils.getNotoSansJP(getContext()));
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextTypeUtils.getNotoSansJP(getContext()));
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(TextTypeUtils.getNotoSansJP(getContext()));
    }

    /**
     * Adds no drawing of its own and only defers to TextView, so the bold look comes from the
     * typeface alone.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
