package com.daltavia.video.call.twillo.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.daltavia.video.call.twillo.data.DataModule;
import com.daltavia.video.call.twillo.sdk.RoomManager;

import dagger.Module;
import dagger.Provides;

/**
 * One RoomManager for the whole application, shared by the room screen and the video service.
 */
@Module(includes = DataModule.class)
public class RoomManagerModule {

    @Provides
    @ApplicationScope
    RoomManager providesRoomManager(Application application, SharedPreferences sharedPreferences) {
        return new RoomManager(application, sharedPreferences);
    }
}
