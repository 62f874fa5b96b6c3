/*
 * Seek bar that snaps to a fixed number of evenly spaced levels. setMaxLevel must be called first:
 * it builds the table of raw progress values for each level and sets the raw maximum, and every
 * other method reads that table. Listeners see level indices instead of raw progress, and on
 * release the thumb is moved to the nearest level.
 */
package com.obririx.nuarl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 固定档位的SeekBar
 */
public class FixedValueSeekBar extends AppCompatSeekBar {


    private int[] fixedValues;
    private int maxProgress;

    private OnSeekBarChangeListener changeListener;

    public FixedValueSeekBar(Context context) {
        super(context);
        init(null, 0);
    }

    public FixedValueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FixedValueSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {


    }

    /**
     * Returns the index of the table entry nearest to value. On a tie the lower index wins,
     * because only a strictly smaller distance replaces the current best.
     */
    private int getClosestLevel(int value) {
        int result = fixedValues[0];
        int resultPosition = 0;
        for (int i = 0; i < fixedValues.length; i++) {
            if (Math.abs(value - fixedValues[i]) < Math.abs(value - result)) {
                result = fixedValues[i];
                resultPosition = i;
            }
        }
        return resultPosition;
    }

    public void setMaxLevel(int maxLevel) {
        // Each level gets 50 raw steps, so maxLevel 3 gives a maximum of 100 and the values 0, 50
        // and 100. maxLevel must be at least 2, since maxLevel - 1 is the divisor below.
        maxProgress = (maxLevel - 1) * 50;
        fixedValues = new int[maxLevel];
        for (int i = 0; i < maxLevel; i++) {
            fixedValues[i] = maxProgress * i / (maxLevel - 1);
        }
        super.setMax(maxProgress);
    }

    public void setProgressLevel(int level) {
        // Levels at or past the level count are ignored silently.
        if (level < fixedValues.length) {
            super.setProgress(fixedValues[level]);
        }
    }

    public int getProgressLevel() {
        return getClosestLevel(super.getProgress());
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        changeListener = l;
        // Wraps the caller's listener so progress callbacks report the nearest level index instead
        // of the raw progress.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (changeListener != null) {
                    Log.w("test123", "$######onProgressChanged" + getClosestLevel(progress));
                    changeListener.onProgressChanged(seekBar, getClosestLevel(progress), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.w("test123", "$######onStopTrackingTouch" + getClosestLevel(seekBar.getProgress()));
                // Snaps the thumb to the nearest level before notifying the caller. This fires
                // onProgressChanged again with the snapped position and fromUser false.
                setProgressLevel(getClosestLevel(seekBar.getProgress()));
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }
}
