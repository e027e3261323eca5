/*
 * Declares the application-scoped object graph built from the listed modules; FOSApplication is
 * the only type it injects directly, and other classes reach the graph through the injector
 * FOSApplication receives.
 */
package com.daltavia.bfantastic.app.presentation.base;

import com.daltavia.bfantastic.app.application.FOSApplication;
import com.daltavia.video.call.activity.room.RoomActivityModule;
import com.daltavia.video.call.activity.room.VideoServiceModule;
import com.daltavia.video.call.twillo.modules.ApplicationModule;
import com.daltavia.video.call.twillo.modules.ApplicationScope;
import com.daltavia.video.call.twillo.modules.AudioSwitchModule;
import com.daltavia.video.call.twillo.modules.RoomManagerModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

@ApplicationScope
@Component(
        modules = {
                AndroidInjectionModule.class,
                ApplicationModule.class,
                RoomActivityModule.class,
                VideoServiceModule.class,
                RoomManagerModule.class,
                AudioSwitchModule.class
        }
)
public interface BaseApplicationComponent {
    // Fills FOSApplication's injected members, which must happen before any activity or service
    // asks for injection.
    void inject(FOSApplication app);
}
