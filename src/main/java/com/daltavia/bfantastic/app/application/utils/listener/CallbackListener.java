package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The type Callback listener.
 */
public interface CallbackListener {
    /**
     * On callback listener.
     */
    void onCallbackListener();
}
