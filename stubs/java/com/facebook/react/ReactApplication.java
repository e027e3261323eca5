// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
