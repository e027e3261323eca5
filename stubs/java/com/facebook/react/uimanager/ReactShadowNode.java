// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
