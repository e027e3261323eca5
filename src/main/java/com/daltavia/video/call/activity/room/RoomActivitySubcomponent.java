/*
 * Dagger subcomponent that injects a RoomVideoActivity; its Factory is what RoomActivityModule
 * binds into the injector map.
 */
package com.daltavia.video.call.activity.room;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RoomActivitySubcomponent extends AndroidInjector<RoomVideoActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RoomVideoActivity> {}

}
