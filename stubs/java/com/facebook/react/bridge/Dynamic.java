// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
// A value handed over from JS.
package com.facebook.react.bridge;

public interface Dynamic {

    boolean isNull();

    ReadableMap asMap();
}
