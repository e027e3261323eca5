/*
 * Static helpers that create job events: seen, confirm, check-in and check-out, geofence arrive
 * and depart, arrival timeframe, and comment. Each new event is attached to the job and then a
 * location is requested for it. The optional listener is called only from that location callback,
 * so callers get the event back at once but are notified later. Query helpers scan the job's
 * events for a numeric type code and return the first match, its time, or for geofences the last
 * match. Local attachments are saved before being appended to the list the job returns.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers;

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadius;

import java.util.List;

public class FOSJobEventsHelper {

    public static void addAttachmentToBeAttached(FOSJob job, FOSLocalAttachmentJobEvent attachment) {
        // Every attachment added here is marked with the generic attachment type, whatever it
        // carried before.
        attachment.setType(FOSAttachmentJobEvent.AttachmentType.Attachment.getType());
        // History jobs are linked through the history id field and other jobs through the job id
        // field; both receive the job's local id.
        if (FOSJobHelper.isHistoryJob(job)) {
            attachment.setJobHistoryId(job.getLocalId());
        } else {
            attachment.setJobId(job.getLocalId());

        }
        // New attachments start as not sent.
        attachment.setSend(false);
        List<FOSLocalAttachmentJobEvent> loadedAttachments = job.getLocalAttachments();
        attachment.save(); // first save

        // now add it to the job
        loadedAttachments.add(attachment);
        // No listener is passed, so nothing is notified when the attachment's location arrives.
        requestEventLocation(attachment, null);
    }

    private static boolean hasJobEvent(FOSJob job, int type) {
        return getJobEvent(job, type) != null;
    }

    private static FOSJobEvent getJobEvent(FOSJob job, int type) {
        // Returns the first event of the type in list order, or null; later events of the same
        // type are ignored.
        for (FOSJobEvent event : job.getEvents()) {
            if (event.getType() == type) {
                return event;
            }
        }
        return null;
    }

    public static long getJobEventTime(FOSJob job, int type) {
        // Returns 0 when no such event exists, so a missing event can't be told apart from a
        // stored time of 0.
        long time = 0;
        FOSJobEvent jobEvent = getJobEvent(job, type);
        if (jobEvent != null) {
            time = jobEvent.getEventTime();
        }
        return time;
    }


    /*
    See
     */
    public static FOSJobEvent createSeenEvent(FOSJob job, final FOSOnJobEventCreatedListener listener) {
        final FOSJobEvent jobEvent = new FOSJobEvent(job, FOSJobEvent.Type.Saw);
        // The event is added before the location request, so it is on the job even if the location
        // never arrives; the returned event may not yet have a location.
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    public static boolean isSeen(FOSJob job) {
        // 7: seen event type
        return hasJobEvent(job, 7);
    }

    /*
    Confirm
     */
    public static FOSJobEvent createConfirmEvent(FOSJob job, final FOSOnJobEventCreatedListener listener) {
        final FOSJobEvent jobEvent = new FOSJobEvent(job, FOSJobEvent.Type.Confirm);
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    /*
    Check in / out
     */
    public static FOSJobEvent createCheckInEvent(FOSJob job, final FOSOnJobEventCreatedListener listener) {
        final FOSJobEvent jobEvent = new FOSJobEvent(job, FOSJobEvent.Type.CheckIn);
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    public static FOSJobEvent createCheckOutEvent(FOSJob job, final FOSOnJobEventCreatedListener listener) {
        final FOSJobEvent jobEvent = new FOSJobEvent(job, FOSJobEvent.Type.CheckOut);
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    /*
    Geofence
     */
    public static FOSJobEvent createArrivedOnAddressEvent(FOSJob job, final FOSOnJobEventCreatedListener listener) {
        // Without geofence radii, the event records -1 for both id and distance; with several,
        // only the first radius is used.
        int geofenceRadiusId = -1;
        float radiusInMeters = -1f;
        if (job.hasGeofenceRadiuses()) {
            FOSJobGeofenceRadius jobGeofenceRadius = job.getGeofenceRadiuses().get(0);
            geofenceRadiusId = jobGeofenceRadius.getId();
            radiusInMeters = jobGeofenceRadius.getDistance();
        }
        final FOSJobEvent jobEvent = new FOSGeofenceJobEvent(
                job,
                FOSJobEvent.Type.AddressArrive,
                geofenceRadiusId,
                radiusInMeters);
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    public static FOSJobEvent createDepartedFromAddressEvent(FOSJob job, final FOSOnJobEventCreatedListener listener) {
        int geofenceRadiusId = -1;
        float radiusInMeters = -1f;
        if (job.hasGeofenceRadiuses()) {
            FOSJobGeofenceRadius jobGeofenceRadius = job.getGeofenceRadiuses().get(0);
            geofenceRadiusId = jobGeofenceRadius.getId();
            radiusInMeters = jobGeofenceRadius.getDistance();
        }
        final FOSJobEvent jobEvent = new FOSGeofenceJobEvent(
                job,
                FOSJobEvent.Type.AddressDepart,
                geofenceRadiusId,
                radiusInMeters);
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    /* Arrival timeframe */
    public static FOSJobEvent createArrivalTimeFrameEvent(FOSJob job, int timeFrameMinutes, final FOSOnJobEventCreatedListener listener) {
        // The timeframe in minutes is passed to the event unchanged, with no range check here.
        final FOSArrivalTimeFrameJobEvent jobEvent = new FOSArrivalTimeFrameJobEvent(
                job,
                FOSJobEvent.Type.ArrivalTimeFrame,
                timeFrameMinutes);
        job.addEvent(jobEvent);
        requestEventLocation(jobEvent, listener);
        return jobEvent;
    }

    public static boolean hasArrivalTimeFrameEvent(FOSJob job) {
        // 110: arrival time frame event type
        return hasJobEvent(job, 110);
    }

    /*
    Comment
     */
    public static FOSJobEvent sendComment(FOSJob job, String message, String userId, final FOSOnJobEventCreatedListener listener) {
        // A comment is built as a job event and returned as one, but it is stored through
        // addComment rather than addEvent.
        FOSJobComment comment = new FOSJobComment(job);
        comment.setComment(message);
        comment.setSender(userId);
        job.addComment(comment);
        requestEventLocation(comment, listener);
        return comment;
    }

    /*
    Helpers
     */
    private static void requestEventLocation(final FOSJobEvent jobEvent,
                                             /*Nullable*/
                                             final FOSOnJobEventCreatedListener listener) {
        jobEvent.requestLocation(new FOSJobEvent.OnLocationReceivedListener() {
            @Override
            public void onLocationReceived() {
                // A null listener is allowed; the location is still requested, only the
                // notification is skipped.
                if (listener != null) listener.onEventCreated(jobEvent);
            }
        });
    }
    /*
    Last fired Geofence
     */
    public static FOSJobEvent getLastFiredGeofence(FOSJob job) {
        FOSJobEvent jobEvent = null;
        // The whole list is walked and each match overwrites the previous one, so the result is
        // the last arrive or depart event in list order, or null when there is none.
        for (FOSJobEvent event : job.getEvents()) {
            // 12 and 13: address arrive / depart event types
            if (event.getType() == 12 ||
                    event.getType() == 13) {
                jobEvent = event;
            }
        }
        return jobEvent;
    }

    public static boolean isCheckedIn(FOSJob job) {
        // True when any event with type code 1 exists, whatever its position or time.
        return FOSJobEventsHelper.hasJobEvent(job, 1);
    }

    public static boolean isCheckedOut(FOSJob job) {
        // True when any event with type code 2 exists.
        return FOSJobEventsHelper.hasJobEvent(job, 2);
    }

    public static boolean isConfirmed(FOSJob job) {
        // With job confirmation disabled in configuration, every job counts as confirmed whatever
        // its events; otherwise an event with type code 8 is required.
        return !FOSAppConfiguration.isJobConfirmationEnabled() || FOSJobEventsHelper.hasJobEvent(job, 8);
    }
}
