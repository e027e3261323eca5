package com.daltavia.bfantastic.app.application.utils.listener;

import android.view.View;

/**
 * The interface On expand listener.
 */
public interface OnExpandListener {
    /**
     * On expand.
     *
     * @param view the view
     */
    void onExpand(View view);
}
