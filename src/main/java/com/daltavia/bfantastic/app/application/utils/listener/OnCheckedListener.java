package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The interface On checked listener.
 */
public interface OnCheckedListener {

    /**
     * On checked.
     */
    void onChecked();
}
