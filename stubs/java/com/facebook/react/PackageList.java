// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
// React Native's autolinking generates this class from the npm packages of the JS project; these are the
// ones this app links (the app's own NativeReactPackage is not autolinked).
package com.facebook.react;

import android.app.Application;

import com.actionsheet.ActionSheetPackage;
import com.facebook.react.shell.MainReactPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import org.reactnative.camera.RNCameraPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {

    private final Application application;

    public PackageList(Application application) {
        this.application = application;
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new RNGestureHandlerPackage(),
                new SafeAreaContextPackage(),
                new RNCameraPackage(),
                new ActionSheetPackage()
        ));
    }
}
