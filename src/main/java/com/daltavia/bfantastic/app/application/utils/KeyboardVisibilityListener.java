/*
 * Callback contract for reporting that the soft keyboard was shown or hidden.
 */
package com.daltavia.bfantastic.app.application.utils;

public interface KeyboardVisibilityListener {

    void onKeyboardVisibilityChanged(boolean keyboardVisible);

}
