/*
 * Dagger factory producing an AudioSwitch: get fetches the Application from its provider and
 * passes it to AudioSwitchModule's provider method. The static helper wraps that call in a null
 * check, so a null return throws with a fixed message instead of reaching the injection site.
 */
package com.daltavia.video.call.twillo.modules;

import android.app.Application;

import com.twilio.audioswitch.AudioSwitch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioSwitchModule_ProvidesAudioDeviceSelectorFactory implements Factory<AudioSwitch> {
  private final AudioSwitchModule module;

  private final Provider<Application> applicationProvider;

  public AudioSwitchModule_ProvidesAudioDeviceSelectorFactory(AudioSwitchModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioSwitch get() {
    return providesAudioDeviceSelector(module, applicationProvider.get());
  }

  public static AudioSwitchModule_ProvidesAudioDeviceSelectorFactory create(
      AudioSwitchModule module, Provider<Application> applicationProvider) {
    return new AudioSwitchModule_ProvidesAudioDeviceSelectorFactory(module, applicationProvider);
  }

  public static AudioSwitch providesAudioDeviceSelector(AudioSwitchModule instance,
      Application application) {
    // checkNotNull throws NullPointerException if the module returns null, because the binding is
    // not marked nullable.
    return Preconditions.checkNotNull(instance.providesAudioDeviceSelector(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
