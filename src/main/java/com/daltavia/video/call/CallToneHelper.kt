package com.daltavia.video.call

import android.media.ToneGenerator

import com.daltavia.video.call.utils.VideoCallUtils

class CallToneHelper(private val toneGenerator: ToneGenerator, private val toneId: Int,
                     private val durationMs: Long, private val sleepDurationMs: Long) {

    @Volatile
    private var stopThread = false

    fun play() {
        stopThread = false
        // Each pass stops and restarts the tone, then waits sleepDurationMs. The loop checks the
        // flag again under a lock before each restart. durationMs is narrowed to Int.
        VideoCallUtils.performOnBackgroundThread(Runnable {
            while (!stopThread) {
                synchronized(this@CallToneHelper) {
                    if (!stopThread) {
                        toneGenerator.stopTone()
                        toneGenerator.startTone(toneId, durationMs.toInt())
                    }
                }
                Thread.sleep(sleepDurationMs)
            }
        })
    }

    fun stop() {
        synchronized(this) {
            stopThread = true
            toneGenerator.stopTone()
        }
    }
}
