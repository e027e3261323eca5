package com.daltavia.bfantastic.app.application.utils.listener;

import android.view.View;

/**
 * The type Callback view listener.
 */
public interface CallbackViewListener {
    /**
     * On callback listener.
     *
     * @param v the v
     */
    void onCallbackListener(View v);
}
