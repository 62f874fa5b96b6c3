/*
 * The phone's media volume (STREAM_MUSIC) and whether music is playing.
 */
package com.obririx.nuarl.util;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtil {
    private final AudioManager mAudioManager;

    public VolumeUtil(Context context) {
        // Taken through the application context, so the manager this object holds keeps no
        // reference to an activity.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isMusicActive() {
        return mAudioManager.isMusicActive();
    }

    /**
     * Top of the index scale that getMediaVolume reads and setMediaVolume writes; these are volume
     * steps, not decibels.
     */
    public int getMediaMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMediaVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags 0: the change shows no system volume panel and plays no sound.
     */
    public void setMediaVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
