/*
 * Static helpers for the video-call code: debug logging forwarded to LogUtils, fire-and-forget
 * work on one shared thread pool, and the current time in whole seconds.
 */
package com.daltavia.video.call.utils;

import com.daltavia.video.call.twillo.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoCallUtils {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void logDebug(String message) {
        LogUtils.debug(message);
    }

    public static void performOnBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Seconds since the epoch, as the server's created_at fields.
     */
    public static long getCurrentTimestampShort() {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000L;
    }
}
