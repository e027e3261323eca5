/*
 * Builds and holds the application-wide object graph for the video call screens. The Builder
 * collects modules, the constructor wires singleton providers in initialize, and inject hands
 * FOSApplication a dispatching injector that maps RoomVideoActivity and VideoService to their own
 * subcomponents. Those subcomponents draw on the parent's cached SharedPreferences and
 * RoomManager, so the activity and the service hold the same RoomManager instance. Providers are
 * wired once at construction but produce their objects lazily on first get.
 */
package com.daltavia.bfantastic.app.presentation.base;

import android.app.Application;
import android.content.SharedPreferences;

import com.daltavia.bfantastic.app.application.FOSApplication;
import com.daltavia.bfantastic.app.application.FOSApplication_MembersInjector;
import com.daltavia.video.call.activity.room.RoomActivitySubcomponent;
import com.daltavia.video.call.activity.room.RoomVideoActivity;
import com.daltavia.video.call.activity.room.RoomVideoActivity_MembersInjector;
import com.daltavia.video.call.activity.room.VideoService;
import com.daltavia.video.call.activity.room.VideoServiceSubcomponent;
import com.daltavia.video.call.activity.room.VideoService_MembersInjector;
import com.daltavia.video.call.twillo.data.DataModule;
import com.daltavia.video.call.twillo.data.DataModule_ProvideSharedPreferences$videocall_releaseFactory;
import com.daltavia.video.call.twillo.modules.ApplicationModule;
import com.daltavia.video.call.twillo.modules.ApplicationModule_ProvideApplicationFactory;
import com.daltavia.video.call.twillo.modules.AudioSwitchModule;
import com.daltavia.video.call.twillo.modules.AudioSwitchModule_ProvidesAudioDeviceSelectorFactory;
import com.daltavia.video.call.twillo.modules.RoomManagerModule;
import com.daltavia.video.call.twillo.modules.RoomManagerModule_ProvidesRoomManagerFactory;
import com.daltavia.video.call.twillo.sdk.RoomManager;
import com.twilio.audioswitch.AudioSwitch;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerBaseApplicationComponent implements BaseApplicationComponent {
    // Wrapped in DoubleCheck, so the Application is obtained from the module once and then reused.
    private Provider<Application> provideApplicationProvider;

    private Provider<SharedPreferences> provideSharedPreferences$videocall_releaseProvider;

    // Kept as a module field rather than a provider because AudioSwitch is not cached;
    // audioSwitch() calls the module on every request.
    private final AudioSwitchModule audioSwitchModule;

    private Provider<RoomManager> providesRoomManagerProvider;

    // Each get returns a new factory; a factory holds no state and only opens a subcomponent bound
    // to this component.
    private Provider<RoomActivitySubcomponent.Factory> roomActivitySubcomponentFactoryProvider;

    private Provider<VideoServiceSubcomponent.Factory> videoServiceSubcomponentFactoryProvider;

    private DaggerBaseApplicationComponent(ApplicationModule applicationModuleParam,
            RoomManagerModule roomManagerModuleParam, DataModule dataModuleParam,
            AudioSwitchModule audioSwitchModuleParam) {
        this.audioSwitchModule = audioSwitchModuleParam;
        initialize(applicationModuleParam, roomManagerModuleParam, dataModuleParam, audioSwitchModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Keys are the classes the dispatcher can inject, two entries here, so any other class finds
    // no factory in this map.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
            ) {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(RoomVideoActivity.class, (Provider) roomActivitySubcomponentFactoryProvider).put(VideoService.class, (Provider) videoServiceSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
            ) {
        // The second, string-keyed map is empty, so lookup relies only on the class-keyed map.
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private AudioSwitch audioSwitch() {
        // Not cached: each call passes the module and the singleton Application to the factory
        // method again, so every RoomVideoActivity injection asks the module for its own
        // AudioSwitch.
        return AudioSwitchModule_ProvidesAudioDeviceSelectorFactory.providesAudioDeviceSelector(audioSwitchModule, provideApplicationProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam,
            final RoomManagerModule roomManagerModuleParam, final DataModule dataModuleParam,
            final AudioSwitchModule audioSwitchModuleParam) {
        this.roomActivitySubcomponentFactoryProvider = new Provider<RoomActivitySubcomponent.Factory>() {
          @Override
          public RoomActivitySubcomponent.Factory get() {
            return new RoomActivitySubcomponentFactory();
          }
        };
        this.videoServiceSubcomponentFactoryProvider = new Provider<VideoServiceSubcomponent.Factory>() {
          @Override
          public VideoServiceSubcomponent.Factory get() {
            return new VideoServiceSubcomponentFactory();
          }
        };
        // Order matters: SharedPreferences depends on the Application provider and RoomManager on
        // both, so each must be assigned before the provider that wraps it is created. DoubleCheck
        // makes each one a lazily built singleton for this component.
        this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
        this.provideSharedPreferences$videocall_releaseProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferences$videocall_releaseFactory.create(dataModuleParam, provideApplicationProvider));
        this.providesRoomManagerProvider = DoubleCheck.provider(RoomManagerModule_ProvidesRoomManagerFactory.create(roomManagerModuleParam, provideApplicationProvider, provideSharedPreferences$videocall_releaseProvider));
    }

    @Override
    public void inject(FOSApplication app) {
        injectFOSApplication(app);
    }

    private FOSApplication injectFOSApplication(FOSApplication instance) {
        // A new dispatcher and map are built on each inject call, but they point at the same
        // subcomponent factory providers.
        FOSApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        return instance;
    }

    // Each setter rejects null with a NullPointerException; the ApplicationModule is mandatory,
    // and the other modules fall back to default instances in build.
    public static final class Builder {
        private ApplicationModule applicationModule;

        private RoomManagerModule roomManagerModule;

        private DataModule dataModule;

        private AudioSwitchModule audioSwitchModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder roomManagerModule(RoomManagerModule roomManagerModule) {
            this.roomManagerModule = Preconditions.checkNotNull(roomManagerModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder audioSwitchModule(AudioSwitchModule audioSwitchModule) {
            this.audioSwitchModule = Preconditions.checkNotNull(audioSwitchModule);
            return this;
        }

        public BaseApplicationComponent build() {
            // Throws IllegalStateException when no ApplicationModule was set, since the
            // Application singleton cannot be provided without it.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (this.roomManagerModule == null) {
                this.roomManagerModule = new RoomManagerModule();
            }
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.audioSwitchModule == null) {
                this.audioSwitchModule = new AudioSwitchModule();
            }
            return new DaggerBaseApplicationComponent(applicationModule, roomManagerModule, dataModule, audioSwitchModule);
        }
    }

    private final class RoomActivitySubcomponentFactory implements RoomActivitySubcomponent.Factory {
        @Override
        public RoomActivitySubcomponent create(RoomVideoActivity instance) {
            // Rejects a null activity before the subcomponent is created.
            Preconditions.checkNotNull(instance);
            return new RoomActivitySubcomponentImpl(instance);
        }
    }

    private final class VideoServiceSubcomponentFactory implements VideoServiceSubcomponent.Factory {
        @Override
        public VideoServiceSubcomponent create(VideoService instance) {
            Preconditions.checkNotNull(instance);
            return new VideoServiceSubcomponentImpl(instance);
        }
    }

    private final class RoomActivitySubcomponentImpl implements RoomActivitySubcomponent {
        /**
         * The bound instance is not kept; injection works on whatever object is passed to inject.
         */
        private RoomActivitySubcomponentImpl(RoomVideoActivity arg) {
        }

        @Override
        public void inject(RoomVideoActivity arg0) {
            injectRoomVideoActivity(arg0);
        }

        private RoomVideoActivity injectRoomVideoActivity(RoomVideoActivity instance) {
            // SharedPreferences and RoomManager come from the parent's cached providers, so every
            // RoomVideoActivity receives the same instances, while the AudioSwitch comes uncached
            // from audioSwitch().
            RoomVideoActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferences$videocall_releaseProvider.get());
            RoomVideoActivity_MembersInjector.injectRoomManager(instance, providesRoomManagerProvider.get());
            RoomVideoActivity_MembersInjector.injectAudioSwitch(instance, audioSwitch());
            return instance;
        }
    }

    private final class VideoServiceSubcomponentImpl implements VideoServiceSubcomponent {
        private VideoServiceSubcomponentImpl(VideoService arg) {
        }

        @Override
        public void inject(VideoService arg0) {
            injectVideoService(arg0);
        }

        private VideoService injectVideoService(VideoService instance) {
            // Same cached RoomManager the activity receives, so the service and the activity hold
            // one RoomManager instance.
            VideoService_MembersInjector.injectRoomManager(instance, providesRoomManagerProvider.get());
            return instance;
        }
    }
}
