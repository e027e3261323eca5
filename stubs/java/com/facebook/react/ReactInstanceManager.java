// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
// No JS engine runs on the JVM: the manager creates the packages' native modules with the application
// context when a root view starts, and reports a missing bundle file to the exception handler as the
// native loader would. The native modules are then reachable through getCurrentReactContext().
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Application mApplication;
    private final String mJSBundleFile;
    private final String mJSMainModulePath;
    private final List<ReactPackage> mPackages;
    private final NativeModuleCallExceptionHandler mExceptionHandler;
    private final List<ReactRootView> mAttachedRootViews = new ArrayList<>();
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private LifecycleState mLifecycleState;
    private ReactApplicationContext mCurrentReactContext;

    ReactInstanceManager(Application application, Activity currentActivity, String jsBundleFile, String jsMainModulePath,
                         List<ReactPackage> packages, NativeModuleCallExceptionHandler exceptionHandler,
                         LifecycleState initialLifecycleState) {
        mApplication = application;
        mCurrentActivity = currentActivity;
        mJSBundleFile = jsBundleFile;
        mJSMainModulePath = jsMainModulePath;
        mPackages = new ArrayList<>(packages);
        mExceptionHandler = exceptionHandler;
        mLifecycleState = initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    void attachRootView(ReactRootView rootView) {
        if (mCurrentReactContext == null) {
            createReactContext();
        }
        mAttachedRootViews.add(rootView);
    }

    void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    private void createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        mCurrentReactContext = context;
        try {
            if (mJSBundleFile != null && !new File(mJSBundleFile).exists()) {
                throw new RuntimeException("Could not open file " + mJSBundleFile + ": No such file or directory");
            }
            for (ReactPackage reactPackage : mPackages) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    context.addNativeModule(module);
                }
            }
        } catch (RuntimeException e) {
            if (mExceptionHandler == null) {
                throw e;
            }
            mExceptionHandler.handleException(e);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mLifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
        }
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** Ends this instance: its root views are let go and its context is dropped. */
    public void destroy() {
        mAttachedRootViews.clear();
        mCurrentReactContext = null;
        mCurrentActivity = null;
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** No JS side handles the back button here, so the default handler does. */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }
}
