/*
 * Dagger factory building a RoomManager from an Application and SharedPreferences, each resolved
 * through its own provider on every get call. create wraps the module and providers; the static
 * providesRoomManager calls the module method and refuses a null result.
 */
package com.daltavia.video.call.twillo.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.daltavia.video.call.twillo.sdk.RoomManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomManagerModule_ProvidesRoomManagerFactory implements Factory<RoomManager> {
  private final RoomManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RoomManagerModule_ProvidesRoomManagerFactory(RoomManagerModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RoomManager get() {
    // Providers are resolved in argument order, Application first; nothing is cached here, so any
    // sharing of instances comes from the providers or the component.
    return providesRoomManager(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static RoomManagerModule_ProvidesRoomManagerFactory create(RoomManagerModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RoomManagerModule_ProvidesRoomManagerFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  public static RoomManager providesRoomManager(RoomManagerModule instance, Application application,
      SharedPreferences sharedPreferences) {
    // A null RoomManager from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesRoomManager(application, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
