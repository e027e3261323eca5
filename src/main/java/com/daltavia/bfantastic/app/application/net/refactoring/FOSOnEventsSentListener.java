package com.daltavia.bfantastic.app.application.net.refactoring;

/**
 * Completion signal for a batch of events, with no result or error.
 */
public interface FOSOnEventsSentListener {

    /**
     * Called when events has been completely send.
     */
    void onEventsSent();
}
