// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
// A Dynamic over a value the bridge received from JS.
package com.facebook.react.bridge;

public class DynamicFromObject implements Dynamic {

    private final Object mObject;

    public DynamicFromObject(Object obj) {
        mObject = obj;
    }

    @Override
    public boolean isNull() {
        return mObject == null;
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) mObject;
    }
}
