/*
 * Sets up the app process at startup and acts as the host for React Native and Dagger injection.
 * onCreate runs the setup steps in order: native loading, Firebase, the cache manager,
 * configuration, debugging tools, activity tracking, crash reporting, the core library and its
 * theme, the call manager, injection, the loader and the cross-platform provider. Most later steps
 * call FOSCacheManager.getInstance(), so its init must come before them. getReactNativeHost builds
 * a host with a fixed package list and a bundle path from the update handler. androidInjector
 * returns the injector that Dagger fills in during onCreate.
 */
package com.daltavia.bfantastic.app.application;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import app.mireria.core.model.provider.CoreProvider;

import com.actionsheet.ActionSheetPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.facebook.stetho.Stetho;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.RxActivityResult;
import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.theme.FOSTheme;
import com.daltavia.bfantastic.app.application.ui.react.module.NativeReactPackage;
import com.daltavia.bfantastic.app.application.utils.CrashlyticsHelper;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.DaggerBaseApplicationComponent;
import com.daltavia.crossplatform.CrossPlatformProvider;
import com.daltavia.loader.LoaderProvider;
import com.daltavia.video.call.CallManager;
import com.daltavia.video.call.twillo.modules.ApplicationModule;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.reactnative.camera.RNCameraPackage;

public class FOSApplication extends Application implements ReactApplication, HasAndroidInjector {

    private static final String TAG = "FOSApplication";
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
    // The call manager holds its Gson weakly: the application keeps it alive.
    private final Gson callManagerGson = FOSUtils.getGson();

    @Override
    public void onCreate() {
        super.onCreate();

        // Native library loading is set up before anything that needs native code, such as React
        // Native.
        SoLoader.init(this, false);

        // Firebase is started before the Crashlytics setup further down.
        FirebaseApp.initializeApp(this);

        //Initialize FOSCacheManager
        FOSCacheManager.init(this);

        //Initialize app configuration
        FOSAppConfiguration.init(this);

        //For Chrome inspector debugging
        Stetho.initializeWithDefaults(this);

        RxActivityResult.register(this);
        // This must follow FOSCacheManager.init, because the screen manager comes from the cache
        // manager.
        registerActivityLifecycleCallbacks(FOSCacheManager.getInstance().getScreenManager());

        //Initialize Crashlytics
        CrashlyticsHelper.setupCrashlytics(FOSCacheManager.getInstance().getDataManager().getUser());

        FOSCacheManager.getInstance().getDataManager().onApplicationCreated();

        // The first getInstance call receives a weak reference to the application. The theme call
        // just below passes null, so it depends on this earlier call having already set the
        // instance up.
        CoreProvider.getInstance(new WeakReference<>(this)).setup(true, true, null, null);
        // Core's themed controls draw with the app's colours and fonts.
        CoreProvider.getInstance(null).setTheme(new FOSTheme(this));

        //INIT CALL MANAGER
        CallManager callManager = CallManager.getInstance();
        // The call manager gets only weak references, so it does not keep these objects alive. The
        // Gson is kept reachable by the application's final field.
        callManager.setContextRef(new WeakReference<>(this));
        callManager.setGsonReference(new WeakReference<>(callManagerGson));
        callManager.setServiceClientRef(new WeakReference<>(FOSCacheManager.getInstance().getServiceManager().getUnitServiceClient()));
        callManager.setBaseEndpointPath("jobs");
        callManager.registerPhoneAccount();

        // Fills dispatchingAndroidInjector; until this line runs, androidInjector returns null.
        DaggerBaseApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build().inject(this);

        // An anonymous HashMap whose initializer adds the entries. The "sid" entry is added only
        // when a session exists, so a start while logged out passes only the server URL and token.
        // All values are read once, at startup.
        LoaderProvider.init(new HashMap<String, String>() {{
            put("server_url", FOSAppConfiguration.baseURL());
            put("app_token", FOSAppConfiguration.token());
            FOSSession currentSession = FOSCacheManager.getInstance().getDataManager().getUserAuthorizationToken();
            if(currentSession != null){
                put("sid", currentSession.getSid());
            }
        }});


        FOSV2ServiceClient unitServiceClient = FOSCacheManager.getInstance().getServiceManager().getUnitServiceClient();
        // When the provider reports a React version, the client's build number is set first and
        // then the user application is sent.
        CrossPlatformProvider.setup(unitServiceClient, reactVersion -> {
            unitServiceClient.setReactBuildNumber(String.valueOf(reactVersion));
            FOSCacheManager.getInstance().getWorkflowManager().sendUserApplication();
        });


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that extra dex files are loaded before onCreate uses any
        // classes in them.
        MultiDex.install(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // A new host is built on every call; nothing is cached here.
        return new ReactNativeHost(this) {
            @Override
            public boolean getUseDeveloperSupport() {
                // With developer support off, the bundle is loaded from the file path below.
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return new ArrayList<ReactPackage>() {{
                    add(new MainReactPackage());
                    add(new RNGestureHandlerPackage());
                    add(new SafeAreaContextPackage());
                    add(new NativeReactPackage());
                    add(new ActionSheetPackage());
                    add(new RNCameraPackage());
                }};
            }

            @Override
            protected String getJSBundleFile() {
                // The bundle path is supplied by the update handler, so a bundle it has replaced
                // can be loaded.
                return FOSCacheManager.getInstance().getReactUpdateHandler().getJSBundleFilePath();
            }
        };
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
}
