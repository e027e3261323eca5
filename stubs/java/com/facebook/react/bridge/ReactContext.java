// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, NativeModule> mNativeModules = new LinkedHashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** Filled by the instance manager from its packages. */
    public void addNativeModule(NativeModule module) {
        mNativeModules.put(module.getClass(), module);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return nativeModuleInterface.cast(mNativeModules.get(nativeModuleInterface));
    }
}
