// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
