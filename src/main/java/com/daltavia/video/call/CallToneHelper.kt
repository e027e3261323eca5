package com.daltavia.video.call

import android.media.ToneGenerator

import com.daltavia.video.call.utils.VideoCallUtils

class CallToneHelper(private val toneGenerator: ToneGenerator, private val toneId: Int,
                     private val durationMs: Long, private val sleepDurationMs: Long) {

    private var stopThread = false

    fun play() {
        stopThread = false
        // Each pass stops and restarts the tone, then waits sleepDurationMs. The loop checks the
        // flag once per pass. durationMs is narrowed to Int.
        VideoCallUtils.performOnBackgroundThread(Runnable {
            while (!stopThread) {
                toneGenerator.stopTone()
                toneGenerator.startTone(toneId, durationMs.toInt())
                Thread.sleep(sleepDurationMs)
            }
        })
    }

    fun stop() {
        toneGenerator.stopTone()
        stopThread = true
    }
}
