/*
 * Supplies AudioSwitch instances built on the Application context, so no instance holds an
 * Activity.
 */
package com.daltavia.video.call.twillo.modules;

import android.app.Application;

import com.twilio.audioswitch.AudioSwitch;

import dagger.Module;
import dagger.Provides;

/**
 * Unscoped: every injection gets its own AudioSwitch.
 */
@Module
public class AudioSwitchModule {

    @Provides
    AudioSwitch providesAudioDeviceSelector(Application application) {
        return new AudioSwitch(application);
    }
}
