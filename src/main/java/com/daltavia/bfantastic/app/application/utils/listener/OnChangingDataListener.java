package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The interface On changing data listener.
 */
public interface OnChangingDataListener {
    /**
     * Notify data set changed.
     */
    void notifyDataSetChanged();
}
