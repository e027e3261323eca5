package com.daltavia.bfantastic.app.application.net.refactoring;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;

import java.util.List;

/**
 * FOSSaveJobsAsyncTask reports code -150 through onError when the response is not a JSON array,
 * and calls onSuccess otherwise.
 */
public interface FOSOnJobsReceivedListener {

    /**
     * Called when jobs successfully received from the fos
     *
     * @param jobs received jobs
     */
    void onSuccess(List<FOSJob> jobs);

    /**
     * Called when error occurred on jobs receiving
     *
     * @param code error code
     * @param message error message
     */
    void onError(int code, String message);
}
