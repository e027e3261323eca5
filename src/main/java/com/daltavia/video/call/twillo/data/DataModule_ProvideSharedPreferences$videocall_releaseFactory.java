/*
 * Dagger factory that supplies SharedPreferences by passing the Application from its provider to
 * DataModule's provider method, and rejects a null result. The static create and provide methods
 * let callers build the factory or run the provision directly without an instance.
 */
package com.daltavia.video.call.twillo.data;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferences$videocall_releaseFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Application> appProvider;

  public DataModule_ProvideSharedPreferences$videocall_releaseFactory(DataModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each get asks the provider for its Application and calls the module again; this factory
    // caches nothing itself.
    return provideSharedPreferences$videocall_release(module, appProvider.get());
  }

  public static DataModule_ProvideSharedPreferences$videocall_releaseFactory create(DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideSharedPreferences$videocall_releaseFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPreferences$videocall_release(DataModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences$videocall_release(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
