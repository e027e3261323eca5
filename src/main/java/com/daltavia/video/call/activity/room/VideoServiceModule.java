/*
 * Dagger module that puts the VideoService subcomponent's factory into the injector-factory map
 * under VideoService.class, letting dagger.android inject that service.
 */
package com.daltavia.video.call.activity.room;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = VideoServiceSubcomponent.class)
public abstract class VideoServiceModule {
    @Binds
    @IntoMap
    @ClassKey(VideoService.class)
    abstract AndroidInjector.Factory<?>
    bindYourServiceInjectorFactory(VideoServiceSubcomponent.Factory builder);
}
