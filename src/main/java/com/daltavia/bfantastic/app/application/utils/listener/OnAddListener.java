package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The interface On add listener.
 */
public interface OnAddListener {

    /**
     * On add.
     */
    void onAdd();
}
