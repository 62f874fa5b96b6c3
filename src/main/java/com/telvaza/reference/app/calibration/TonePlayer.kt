/*
 * Plays the hearing test's tones on the phone's media stream (which reaches the headset): a sine
 * of the given frequency in one channel of a stereo AudioTrack, the ear under test, with short
 * fades so that a tone starts and ends without a click. Levels are on the test's dB scale:
 * FULL_SCALE_LEVEL_DB plays at full scale of the media volume the user has set, each dB less is
 * 1 dB quieter. One tone at a time; play stops the previous one.
 */
package com.telvaza.reference.app.calibration

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class TonePlayer {

    companion object {
        private const val SAMPLE_RATE = 44100
        private const val FADE_MS = 20
        private const val FULL_SCALE_LEVEL_DB = 90f
    }

    private var track: AudioTrack? = null

    fun play(frequencyHz: Int, levelDb: Float, leftEar: Boolean, durationMs: Int) {
        stop()
        val frames = SAMPLE_RATE * durationMs / 1000
        val fadeFrames = SAMPLE_RATE * FADE_MS / 1000f
        val amplitude = 10f.pow((levelDb - FULL_SCALE_LEVEL_DB) / 20f).coerceAtMost(1f)
        // Interleaved stereo float samples: the other ear's channel stays silent.
        val samples = ByteBuffer.allocateDirect(frames * 2 * 4).order(ByteOrder.nativeOrder())
        val channel = if (leftEar) 0 else 1
        for (i in 0 until frames) {
            val fade = minOf(1f, i / fadeFrames, (frames - 1 - i) / fadeFrames)
            samples.putFloat((2 * i + channel) * 4, amplitude * fade * sin(2 * PI * frequencyHz * i / SAMPLE_RATE).toFloat())
        }
        val newTrack = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                    .build()
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(samples.capacity())
            .build()
        newTrack.write(samples, samples.capacity(), AudioTrack.WRITE_BLOCKING)
        newTrack.play()
        track = newTrack
    }

    fun stop() {
        track?.let {
            if (it.playState != AudioTrack.PLAYSTATE_STOPPED) it.stop()
            it.release()
        }
        track = null
    }
}
