// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {

    void handleException(Exception e);
}
