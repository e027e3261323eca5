package com.daltavia.video.call.activity.room;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.daltavia.video.call.twillo.sdk.RoomManager;

import dagger.android.AndroidInjection;

/**
 * Runs while a room screen is open, so the call keeps its process when the screen goes to the
 * background. Leaves the room when the task is removed.
 */
public class VideoService extends Service {

    RoomManager roomManager;

    public static void start(Context context) {
        context.startService(new Intent(context, VideoService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, VideoService.class));
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        roomManager.disconnect();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
