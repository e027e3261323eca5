/*
 * Records user activity events as FOSUserActivity rows in the local database through a lazily
 * created singleton. Numeric workflow actions are mapped to a type and data pair and saved on the
 * calling thread. String events are built and saved inside a task handed to
 * FOSThreadUtils.executeOnBackground, and the geofence and dialog helpers format their payload
 * into a string and take that path. Every write goes through one synchronized method that trims
 * old records to MAX_LOGS_COUNT before inserting, so saves from different threads do not
 * interleave.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.text.TextUtils;
import android.util.Log;

import com.daltavia.bfantastic.app.application.db.FOSDatabaseHelper;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivity;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FOSLoggingManager {

    /**
     * The product 1,000 × 60 × 60 × 24 × 7 = 604,800,000 ms is computed in int arithmetic and fits
     * below Integer.MAX_VALUE before it is widened to long.
     */
    private static final long CACHE_DURATION = ((1_000 * 60) * 60) * 24 * 7;// 7 days
    /**
     * Passed to deleteOldRecords before every insert to cap the number of stored activity rows.
     */
    public static final int MAX_LOGS_COUNT = 2000;

    private static FOSLoggingManager mInstance;

    public static FOSLoggingManager getInstance() {
        if (mInstance == null) {
            mInstance = new FOSLoggingManager();
        }

        return mInstance;
    }

    /**
     * Only action codes 12, 13, 1 and 2 produce a record, so a null or any other code writes
     * nothing; for example, 12 is stored as type "Geofence" with data "Arrived". Unlike the string
     * overloads, this one saves on the caller's thread.
     */
    public void logEvent(Integer workflowAction, long jobId, double latitude, double longitude, long timestamp) {
        if (workflowAction == null) {
            return;
        }

        String type, data;
        switch (workflowAction) {
            case 12:
                type = "Geofence";
                data = "Arrived";
                break;
            case 13:
                type = "Geofence";
                data = "Departed";
                break;
            case 1:
                type = "Job";
                data = "Checkin";
                break;
            case 2:
                type = "Job";
                data = "Checkout";
                break;
            default:
                return;
        }

        FOSUserActivity userActivity = new FOSUserActivity();
        userActivity.setLatitude(latitude);
        userActivity.setLongitude(longitude);
        userActivity.setJobId(jobId);
        userActivity.setType(type);
        userActivity.setData(data);
        userActivity.setTimestamp(timestamp);
        userActivity.setDateString(DateAndTimeUtils.getInstance().toString());
        saveUserActivityRecord(userActivity);
    }

    public void logEvent(String type, String data) {
        logEvent(type, null, data);
    }

    /**
     * A null jobId is stored as -1. The timestamp is read when the background task runs, not when
     * this method is called.
     */
    public void logEvent(final String type, final Integer jobId, final String data) {
        FOSThreadUtils.executeOnBackground(new Runnable() {
            @Override
            public void run() {
                FOSUserActivity userActivity = new FOSUserActivity();
                userActivity.setJobId(jobId != null ? jobId : -1L);
                userActivity.setType(type);
                userActivity.setData(data);
                userActivity.setTimestamp(System.currentTimeMillis());
                userActivity.setDateString(DateAndTimeUtils.getInstance().toString());
                saveUserActivityRecord(userActivity);
            }
        });
    }

    /**
     * Joins the job ids with commas after the action, so action "Enter" with jobs 4 and 7 logs
     * "Enter -> 4,7". When ListUtils.isEmpty reports the list empty, the data is "-".
     */
    public void logGeofence(String action, List<FOSJob> geofences) {
        String data;
        if (!ListUtils.isEmpty(geofences)) {
            ArrayList<Integer> geofencesIds = new ArrayList<>();
            for (FOSJob geofence : geofences) {
                geofencesIds.add(geofence.getId());
            }
            data = TextUtils.join(",", geofencesIds);
        } else {
            data = "-";
        }
        getInstance().logEvent("Geofence", null, action + " -> " + data);
    }

    public void logGeofenceIds(String action, ArrayList<String> geofenceIds) {
        String data;
        if (!ListUtils.isEmpty(geofenceIds)) {
            data = TextUtils.join(",", geofenceIds);
        } else {
            data = "-";
        }
        getInstance().logEvent("Geofence", null, action + " -> " + data);
    }

    /**
     * A freshly created Exception captures the current call stack, which is stored under the JSON
     * key "stacktrace" and logged with type "Dialog".
     */
    public void logDialogEvent() {
        Throwable e = new Exception();
        String stacktrace = Log.getStackTraceString(e);
        JsonObject data = new JsonObject();
        data.addProperty("stacktrace", stacktrace);
        logEvent("Dialog", data.toString());
    }

    /**
     * Synchronized so that trimming and inserting happen as one step per record. If the DAO
     * returned for FOSUserActivity is not a FOSUserActivityDao, the record is dropped silently.
     */
    private synchronized void saveUserActivityRecord(FOSUserActivity userActivity) {
        FOSBaseDatabaseModelDao daoInterface = FOSDatabaseHelper.getDao(FOSUserActivity.class);
        if (daoInterface instanceof FOSUserActivityDao) {
            FOSUserActivityDao dao = (FOSUserActivityDao) daoInterface;
            dao.deleteOldRecords(MAX_LOGS_COUNT);
            dao.insert(userActivity);
        }
    }
}
