package com.daltavia.video.call.twillo.data;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.daltavia.video.call.twillo.modules.ApplicationScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the video call's SharedPreferences. The method keeps the name that the generated factory
 * calls.
 */
@Module
public class DataModule {

    @Provides
    @ApplicationScope
    SharedPreferences provideSharedPreferences$videocall_release(Application app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
