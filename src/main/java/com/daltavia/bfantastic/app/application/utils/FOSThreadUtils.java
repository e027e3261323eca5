package com.daltavia.bfantastic.app.application.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off or on the main thread.
 */
public class FOSThreadUtils {

    private static final ExecutorService sBackgroundExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void executeOnBackground(Runnable runnable) {
        sBackgroundExecutor.execute(runnable);
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to the main looper.
     */
    public static void executeOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
