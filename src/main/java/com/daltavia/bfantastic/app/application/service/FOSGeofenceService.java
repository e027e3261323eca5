/*
 * Handles geofence transition intents from Google Play location services. Each triggering
 * geofence's request id is parsed as a job id, and that job is loaded. An arrived or departed job
 * event is created when the permissions helper reports the matching condition. Creating the event
 * starts a pending-data check. A null event or an error instead removes all geofences through the
 * location manager. As an IntentService, intents are handled one at a time on a worker thread
 * named by the constructor.
 */
package com.daltavia.bfantastic.app.application.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;

public class FOSGeofenceService extends IntentService {

    private final String TAG = FOSGeofenceService.class.getName();

    public FOSGeofenceService() {
        super("AreWeThereIntentService");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The super call is kept so IntentService still queues the intent for onHandleIntent; only
        // the return value is changed.
        super.onStartCommand(intent, flags, startId);

        // START_REDELIVER_INTENT asks the system to recreate the service after its process is
        // killed and deliver the pending intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // A null event or one with an error code is logged with its reason. Then every geofence is
        // removed, and nothing further is processed.
        if (geofencingEvent == null || geofencingEvent.hasError()) {
            String reason = "Unknown";
            if (geofencingEvent == null) {
                reason = "GeofencingEvent is null";
            } else if (geofencingEvent.hasError()) {
                reason = "Errors: " + geofencingEvent.getErrorCode();
            }
            FOSLoggingManager.getInstance().logEvent("Geofence", null, "onHandleIntent -> " + reason);
            FOSCacheManager.getInstance().getLocationManager().removeAllGeofences();
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        switch (geofenceTransition){
            // Enter and exit share one path, and the transition is passed along to choose the
            // event kind. Other transitions, such as dwell, are ignored.
            case Geofence.GEOFENCE_TRANSITION_ENTER:
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                ArrayList<String> triggeredGeofenceIds = new ArrayList<>();
                for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                    // Request ids are collected as strings; onGeofencesTriggered expects each to
                    // hold a decimal job id.
                    triggeredGeofenceIds.add(geofence.getRequestId());
                }
                onGeofencesTriggered(geofenceTransition, triggeredGeofenceIds);
                break;
            default:
                break;
        }
    }

    private void onGeofencesTriggered(int transition, ArrayList<String> geofenceIds) {
        for (String gf : geofenceIds) {
            Integer jobId = null;
            try {
                // A non-integer id such as "abc" throws NumberFormatException. That leaves jobId
                // null, so the id is skipped.
                jobId = Integer.valueOf(gf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jobId == null) {
                continue;
            }

            FOSDataManager dm = FOSCacheManager.getInstance().getDataManager();
            FOSJob job = dm.getJobById(jobId);
            if (job == null) {
                // Only enter and exit reach this point, so any transition that is not enter is
                // logged as Departed.
                String transitionString = transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "Arrived" : "Departed";
                FOSLoggingManager.getInstance().logEvent("Geofence", jobId, "Job is NULL -> " + transitionString);
                continue;
            }

            // An enter creates an event only when isLastEventArrive is true for the job. An exit
            // creates one only when isLastEventDepart is true.
            if ((transition == Geofence.GEOFENCE_TRANSITION_ENTER && FOSJobPermissionsHelper.isLastEventArrive(job))
                    || (transition == Geofence.GEOFENCE_TRANSITION_EXIT && FOSJobPermissionsHelper.isLastEventDepart(job))) {
                sendJobEvent(transition, job);
            }
        }

        // The summary counts every id received, including ones skipped for parsing or lookup, e.g.
        // "Fired for 2 jobs - 12, abc".
        String jobIds = TextUtils.join(", ", geofenceIds);
        FOSLoggingManager.getInstance().logEvent("Geofence", null,
                "Fired for " + geofenceIds.size() + " jobs - " + jobIds);
    }

    private void sendJobEvent(int trigger, FOSJob job) {
        FOSLoggingManager.getInstance().logEvent("Geofence", null, "Send GEOFENCE event -> " + job.getId());
        // Runs once the event is created. It starts a pending-data check with false, whereas the
        // network receiver passes true.
        FOSOnJobEventCreatedListener callback = new FOSOnJobEventCreatedListener() {
            @Override
            public void onEventCreated(FOSJobEvent event) {
                FOSCacheManager.getInstance().getServiceManager().checkForPendingData(false);
            }
        };

        // Any trigger other than enter becomes a departure event; onHandleIntent only passes enter
        // or exit.
        if (trigger == Geofence.GEOFENCE_TRANSITION_ENTER) {
            FOSJobEventsHelper.createArrivedOnAddressEvent(job, callback);
        } else {
            FOSJobEventsHelper.createDepartedFromAddressEvent(job, callback);
        }
    }


}
