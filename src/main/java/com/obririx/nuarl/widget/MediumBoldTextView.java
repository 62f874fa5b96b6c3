/*
 * TextView that draws glyphs both filled and stroked for a heavier weight. Every constructor also
 * sets the NotoSansJP typeface and slight letter spacing.
 */
package com.obririx.nuarl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obririx.nuarl.R;
import com.obririx.nuarl.util.TextTypeUtils;

public class MediumBoldTextView extends TextView {

    /**
     * Stroke width in pixels drawn around glyphs; it stays 2 unless the three-argument constructor
     * reads a styled value.
     */
    private float mStrokeWidth = 2.0f;


    public MediumBoldTextView(Context context) {
        super(context);
        setTypeface(TextTypeUtils.getNotoSansJP(getContext()));
        setLetterSpacing(0.05f);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextTypeUtils.getNotoSansJP(getContext()));
        setLetterSpacing(0.05f);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor reads the styled strokeWidth attribute; the other two keep the
        // default of 2.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediumBold_TextView, defStyle, 0);
        mStrokeWidth = a.getFloat(R.styleable.MediumBold_TextView_strokeWidth, mStrokeWidth);
        a.recycle();
        setTypeface(TextTypeUtils.getNotoSansJP(getContext()));
        setLetterSpacing(0.05f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Applied on each draw, just before TextView paints, so the paint it uses carries this
        // stroke width and style.
        paint.setStrokeWidth(mStrokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);// mode is fill and stroke
        super.onDraw(canvas);
    }

}
