/*
 * Replaces the stored job history with the list parsed from a server response, off the main
 * thread. doInBackground parses the JSON array with Gson, then deletes all stored history, saves
 * each parsed entry and sets the cached history user jobs. A parse exception is recorded in
 * mParseFailed, which onPostExecute reads to report an error instead of success.
 */
package com.daltavia.bfantastic.app.application.net.refactoring;

import android.os.AsyncTask;

import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class FOSSaveJobsHistoryAsyncTask extends AsyncTask<JsonElement, Void, List<FOSJobHistory>> {

    private FOSServiceManager.OnDataReceivedListener<List<FOSJobHistory>> mOnDataReceivedListener;

    private long mStartSavingJobsTimestamp;

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the flag is set before it is checked.
     */
    private boolean mParseFailed;

    public FOSSaveJobsHistoryAsyncTask(FOSServiceManager.OnDataReceivedListener onDataReceivedListener) {
        mOnDataReceivedListener = onDataReceivedListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        FOSLogUtils.debug(getClass().getSimpleName(), "START parsing jobs response");
        mStartSavingJobsTimestamp = System.currentTimeMillis();
    }

    @Override
    protected List<FOSJobHistory> doInBackground(JsonElement... params) {
        JsonElement responseObject = params[0];

        List<FOSJobHistory> fosJobHistories = null;
        try {
            // A parse failure leaves the stored history untouched and is reported as an error.
            fosJobHistories = FOSUtils.getGson().fromJson(responseObject,
                    new FOSJsonArrayList(FOSJobHistory.class));
        } catch (Exception ex) {
            ex.printStackTrace();
            mParseFailed = true;
            return null;
        }
        // Delete all history, before save new
        FOSCacheManager.getInstance().getDataManager().deleteJobsHistory();
        List<FOSJobHistory> createdHistoryUserJobs = new ArrayList<>();
        // A null JSON input makes Gson return null without throwing, so the history is still
        // cleared and an empty list is cached.
        if (fosJobHistories != null) {
            for (FOSJobHistory fosJobHistory : fosJobHistories) {
                fosJobHistory.save();
                createdHistoryUserJobs.add(fosJobHistory);
            }
        }
        // update history user jobs
        FOSCacheManager.getInstance().getDataManager().setHistoryUserJobs(createdHistoryUserJobs);

        // Returns the parsed list, which may be null, while the cache receives the non-null list
        // built above.
        return fosJobHistories;
    }

    @Override
    protected void onPostExecute(List<FOSJobHistory> fosJobHistories) {
        super.onPostExecute(fosJobHistories);
        int jobsCount = (fosJobHistories == null) ? 0 : fosJobHistories.size();
        long duration = System.currentTimeMillis() - mStartSavingJobsTimestamp;
        FOSLogUtils.debug(getClass().getSimpleName(), "Saved " + jobsCount + " jobs for: " + duration + "ms");
        if (mParseFailed) {
            // The stored history is kept and the failure is reported as a serialization error.
            if (mOnDataReceivedListener != null) {
                mOnDataReceivedListener.onError(-150, "Serialization error");
            }
            return;
        }
        // A null list from a null response still counts as success here, because only a parse
        // exception sets the flag.
        if (mOnDataReceivedListener != null) {
            mOnDataReceivedListener.onSuccess(fosJobHistories);
        }
    }
}
