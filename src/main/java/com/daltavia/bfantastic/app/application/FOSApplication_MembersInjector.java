/*
 * Fills FOSApplication's dispatchingAndroidInjector field from a provider. injectMembers asks the
 * provider for a value on each call and passes it to the static helper. That helper assigns the
 * package-private field directly, so this class must stay in the same package as FOSApplication.
 */
package com.daltavia.bfantastic.app.application;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FOSApplication_MembersInjector implements MembersInjector<FOSApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public FOSApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FOSApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new FOSApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FOSApplication instance) {
    // The provider is read at injection time, not in the constructor, so each injection gets
    // whatever value the provider supplies at that moment.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(FOSApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
