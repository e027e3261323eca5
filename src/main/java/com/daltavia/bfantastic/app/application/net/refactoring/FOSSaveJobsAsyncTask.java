/*
 * Maps a JSON array of jobs received from the server into local FOSJob records off the main thread
 * while a loading indicator is shown. For each element the stored job is looked up. If its saved
 * raw JSON, without valid_to, is unchanged, only the validity time is updated; otherwise the new
 * raw JSON is stored and the job is merged and saved. Afterwards the scheduled user jobs are
 * replaced, either by all stored jobs or, for a full sync, by the received jobs after deleting
 * stored jobs that were not received and requesting geofences. onPostExecute hides the indicator,
 * reports to the listener and broadcasts jobsUpdated.
 */
package com.daltavia.bfantastic.app.application.net.refactoring;

import android.os.AsyncTask;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.FOSSyncEntryUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;

import java.util.ArrayList;
import java.util.List;

public class FOSSaveJobsAsyncTask extends AsyncTask<JsonElement, Void, List<FOSJob>> {

    private FOSOnJobsReceivedListener mOnJobsReceivedListener;
    /**
     * When true, the response only refreshes some jobs, so no stored job is deleted and the
     * scheduled list is rebuilt from everything stored locally.
     */
    private boolean mUpdateSingleJob;

    /**
     * Set in onPreExecute and read in onPostExecute to log how long parsing and saving took.
     */
    private long mStartSavingJobsTimestamp;

    public FOSSaveJobsAsyncTask(boolean updateSingleJob, FOSOnJobsReceivedListener onJobsReceivedListener) {
        mUpdateSingleJob = updateSingleJob;
        mOnJobsReceivedListener = onJobsReceivedListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        FOSCacheManager.getInstance().getScreenManager().showLoading("saveJobs",
                FOSStringUtils.getString(R.string.fragment_checkin_checkout_updating_schedule));

        FOSLogUtils.debug(getClass().getSimpleName(), "START parsing jobs response");
        mStartSavingJobsTimestamp = System.currentTimeMillis();
    }

    @Override
    protected List<FOSJob> doInBackground(JsonElement... params) {
        JsonElement responseObject = params[0];
        // The sync entry is updated before the input is checked, so it changes even when the
        // response is not an array.
        FOSSyncEntryUtils.updateSyncEntry(FOSJob.TAG);
        if (responseObject == null || !responseObject.isJsonArray()) {
            // A null result is reported in onPostExecute as a serialization error with code -150.
            return null;
        }

        List<FOSJob> fosJobs = new ArrayList<>();

        JsonArray jobsArray = responseObject.getAsJsonArray();
        for (int i = 0; i < jobsArray.size(); i++) {
            JsonElement jobElement = jobsArray.get(i);

            FOSLogUtils.debug("FOSBaseServerModel", "START map object");
            FOSJob fosJob = FOSUtils.getGson().fromJson(jobElement, FOSJob.class);
            FOSLogUtils.debug("FOSBaseServerModel", "END map object");

            FOSLogUtils.debug("FOSBaseServerModel", "START getting local object");
            FOSJob localJob = FOSCacheManager.getInstance().getDataManager().getJobById(fosJob.getId());
            FOSLogUtils.debug("FOSBaseServerModel", "END getting local object");

            // Fast compare by saved jsons
            JsonObject jsonObject = jobElement.getAsJsonObject();
            // valid_to is removed before the JSON is turned into a string, so a change in that
            // field alone does not count as a change to the job; the removed value is still used
            // below.
            JsonElement validToElement = jsonObject.remove("valid_to");
            String newRawData = jsonObject.toString();
            if (localJob != null && localJob.getRawData() != null && localJob.getRawData().equals(newRawData)) {
                Long validTo = null;
                try {
                    // If valid_to is missing or not a number, the exception is caught and null is
                    // stored as the validity time.
                    validTo = validToElement.getAsLong();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int jobId = fosJob.getId();
                FOSCacheManager.getInstance().getDataManager().updateJobValidTo(jobId, validTo);
            } else {
                fosJob.setRawData(newRawData);
                // The merged record returned here, not the parsed copy, is what goes into the
                // result list.
                localJob = (FOSJob) fosJob.mergeWithLocalRecordAndSave();
            }

            FOSCacheManager.getInstance().getWorkflowManager().createITTReminderIfNeeded(localJob);

            fosJobs.add(localJob);
        }

        FOSDataManager dataManager = FOSCacheManager.getInstance().getDataManager();
        List<FOSJob> localJobs = dataManager.getJobs();

        if (mUpdateSingleJob) {
            dataManager.setScheduledUserJobs(localJobs);
        } else {
            for (FOSJob localJob : localJobs) {
                // Matches stored jobs against received ones through FOSJob equality; any stored
                // job absent from the response is deleted.
                if (!fosJobs.contains(localJob)) {
                    localJob.delete();
                }
            }
            FOSCacheManager.getInstance().getLocationManager().requestCreateGeofences(fosJobs);
            dataManager.setScheduledUserJobs(fosJobs);
        }

        // return jobs
        return fosJobs;
    }

    @Override
    protected void onPostExecute(List<FOSJob> fosJobs) {
        super.onPostExecute(fosJobs);
        FOSLogUtils.debug(getClass().getSimpleName(), "END parsing jobs response");
        FOSCacheManager.getInstance().getScreenManager().hideLoading("saveJobs");
        int jobsCount = (fosJobs == null) ? 0 : fosJobs.size();
        long duration = System.currentTimeMillis() - mStartSavingJobsTimestamp;
        FOSLogUtils.debug(getClass().getSimpleName(), "Saved " + jobsCount + " jobs for: " + duration + "ms");

        if (fosJobs == null) {
            FOSV2ServiceMessage fosV2ServiceMessage = new FOSV2ServiceMessage(-150, "Serialization error");
            if (mOnJobsReceivedListener != null) {
                mOnJobsReceivedListener.onError(fosV2ServiceMessage.getCode(), fosV2ServiceMessage.getLocalizedMessage());
            }
        } else {
            if (mOnJobsReceivedListener != null) {
                mOnJobsReceivedListener.onSuccess(fosJobs);
            }
        }
        // The broadcast is sent after both success and error.
        FOSBroadcastManager.getInstance().sendActionBroadcast("jobsUpdated");
    }
}
