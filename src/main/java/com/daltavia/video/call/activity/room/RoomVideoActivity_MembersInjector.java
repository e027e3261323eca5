/*
 * Dagger members injector that fills the shared preferences, room manager and audio switch fields
 * of RoomVideoActivity. Each Provider is queried once per injectMembers call, and the static
 * inject methods perform the actual field assignments, so they can also be called directly with
 * ready values.
 */
package com.daltavia.video.call.activity.room;

import android.content.SharedPreferences;

import com.daltavia.video.call.twillo.sdk.RoomManager;
import com.twilio.audioswitch.AudioSwitch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomVideoActivity_MembersInjector implements MembersInjector<RoomVideoActivity> {
  /**
   * Providers are held rather than values, so each injection gets whatever instance the provider
   * supplies at that moment.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<AudioSwitch> audioSwitchProvider;

  public RoomVideoActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoomManager> roomManagerProvider, Provider<AudioSwitch> audioSwitchProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.audioSwitchProvider = audioSwitchProvider;
  }

  public static MembersInjector<RoomVideoActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoomManager> roomManagerProvider, Provider<AudioSwitch> audioSwitchProvider) {
    return new RoomVideoActivity_MembersInjector(sharedPreferencesProvider, roomManagerProvider, audioSwitchProvider);
  }

  @Override
  public void injectMembers(RoomVideoActivity instance) {
    // Fields are set in this fixed order; a provider that throws leaves the later fields unset.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRoomManager(instance, roomManagerProvider.get());
    injectAudioSwitch(instance, audioSwitchProvider.get());
  }

  public static void injectSharedPreferences(RoomVideoActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectRoomManager(RoomVideoActivity instance, RoomManager roomManager) {
    instance.roomManager = roomManager;
  }

  public static void injectAudioSwitch(RoomVideoActivity instance, AudioSwitch audioSwitch) {
    instance.audioSwitch = audioSwitch;
  }
}
