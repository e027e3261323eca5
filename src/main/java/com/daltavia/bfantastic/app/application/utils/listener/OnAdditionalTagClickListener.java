package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The interface On additional tag click listener.
 */
public interface OnAdditionalTagClickListener {
    /**
     * On additional click.
     *
     * @param tag the tag
     */
    void onAdditionalClick(String tag);
}
