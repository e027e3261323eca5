/*
 * Dagger subcomponent that injects VideoService; VideoServiceModule binds its Factory into the
 * injector map.
 */
package com.daltavia.video.call.activity.room;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface VideoServiceSubcomponent extends AndroidInjector<VideoService> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoService> {}

}
