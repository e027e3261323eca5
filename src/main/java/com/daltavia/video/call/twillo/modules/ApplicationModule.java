/*
 * Dagger module that hands out the Application passed to its constructor, bound under
 * ApplicationScope.
 */
package com.daltavia.video.call.twillo.modules;

import android.app.Application;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {

    private final Application app;

    public ApplicationModule(Application app) {
        this.app = app;
    }

    @Provides
    @ApplicationScope
    Application provideApplication() {
        return this.app;
    }

}
