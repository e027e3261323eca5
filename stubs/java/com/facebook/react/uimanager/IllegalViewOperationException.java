// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {

    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
