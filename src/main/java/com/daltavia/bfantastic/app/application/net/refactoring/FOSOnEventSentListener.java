package com.daltavia.bfantastic.app.application.net.refactoring;

/**
 * Generic send callback, where T is the success payload.
 */
public interface FOSOnEventSentListener<T> {

    /**
     * Called when some event has been sent successfully.
     */
    void onSuccess(T data);

    /**
     * Called when some event has been sent with error.
     */
    void onError(int code, String message);
}
