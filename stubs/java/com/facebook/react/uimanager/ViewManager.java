// Stand-in for React Native (react-android): not served by Maven Central; only the members this app calls.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
}
