package com.daltavia.bfantastic.app.application.manager.screen.interfaces;

/**
 * Result of a screen or process started through the screen manager: the data it produced, or an
 * error message.
 */
public interface FOSOnProcessCompletedListener<T> {

    void onProcessCompleted(T data, String errorMessage);
}
