package com.daltavia.bfantastic.app.application.net.refactoring;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;

/**
 * Result of fetching one job: either the job or an error code and message.
 */
public interface FOSOnJobReceivedListener {

    /**
     * Called when job successfully received
     *
     * @param job received job
     */
    void onSuccess(FOSJob job);

    /**
     * Called when some error has occurred on job receiving
     * @param code error code
     * @param message error message
     */
    void onError(int code, String message);
}
