/*
 * Dagger module that registers the RoomVideoActivity subcomponent's factory in the
 * injector-factory map keyed by RoomVideoActivity.class, so dagger.android can inject that
 * activity.
 */
package com.daltavia.video.call.activity.room;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = RoomActivitySubcomponent.class)
public abstract class RoomActivityModule {
    @Binds
    @IntoMap
    @ClassKey(RoomVideoActivity.class)
    abstract AndroidInjector.Factory<?>
    bindYourActivityInjectorFactory(RoomActivitySubcomponent.Factory builder);
}
