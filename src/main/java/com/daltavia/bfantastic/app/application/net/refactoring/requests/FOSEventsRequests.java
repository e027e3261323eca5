/*
 * Uploads locally pending records to the server as POST requests grouped into batch operations.
 * checkForPendingData takes the pending events from the data manager and splits out the location
 * events. It sends the other events through sendEvents and the locations through sendLocations.
 * sendEvents fills batches of at most 20 requests and keeps per-event callbacks in a static map
 * keyed by unique identifier. It may append a jobs fetch to its last batch, and ends by asking the
 * photos manager to check pending photos. sendLocations fills batches of 100 and deletes each
 * location once the server accepts it. Both build their requests through buildEventRequest.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests;

import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventsSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils;
import com.daltavia.bfantastic.app.application.utils.FOSSyncEntryUtils;
import com.google.gson.JsonElement;

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class FOSEventsRequests {

    /**
     * Maps an event's unique identifier to the callbacks waiting on that event's upload. Entries
     * grow while batches are built. The first success or error for that identifier fires every
     * callback in the list and removes the entry.
     */
    private static HashMap<String, List<FOSOnEventSentListener<JsonElement>>> mEventSentListeners = new HashMap<>();

    /**
     * Same as the three-argument form with no forced jobs fetch and no jobs listener.
     */
    static <T extends FOSModifiableServerModel> void checkForPendingData(final boolean forceStatus) {
        checkForPendingData(false, null, forceStatus);
    }

    /**
     * sendPatches is passed on as forceJobs, so true always appends a jobs fetch to the last
     * events batch.
     */
    static <T extends FOSModifiableServerModel> void checkForPendingData(final boolean sendPatches, final
    FOSOnJobsReceivedListener onJobsReceivedListener, final boolean forceStatus) {

        // The cast is unchecked, and removeAll below changes this same list object.
        List<T> pendingData = (List<T>) FOSCacheManager.getInstance()
                .getDataManager().getPendingEvents();

        List<T> pendingLocations = new ArrayList<>();
        for (T data : pendingData) {
            if (data instanceof FOSLocationEvent) pendingLocations.add(data);
        }
        // After this, pendingData holds only non-location events, so no location goes through both
        // sendEvents and sendLocations.
        pendingData.removeAll(pendingLocations);
        sendEvents(pendingData, null, null, sendPatches,
                onJobsReceivedListener, forceStatus);
        sendLocations(pendingLocations);
    }

    static <T extends FOSModifiableServerModel> void sendEvents(final List<T> events,
                                                                final List<FOSOnEventSentListener<JsonElement>> onEventSentListeners,
                                                                final FOSOnEventsSentListener eventsSentListener,
                                                                final boolean forceJobs,
                                                                final FOSOnJobsReceivedListener jobsListener,
                                                                final boolean forceStatus) {

        // Each batch name carries the current time in milliseconds.
        FOSBatchRequestOperation manageEventRequestsOperation = new FOSBatchRequestOperation(
                "sendEvents" + System.currentTimeMillis(),
                FOSOperationPriority.MEDIUM);

        int requestsAdded = 0;
        for (final T event : events) {

            // The check runs before the next request is added, so a batch never passes 20
            // requests. For example, 45 events give batches of 20 and 20 queued here, and 5 left
            // for the final queueing below.
            if (requestsAdded == 20) {
                FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(manageEventRequestsOperation);
                requestsAdded = 0;

                manageEventRequestsOperation = new FOSBatchRequestOperation(
                        "sendEvents" + System.currentTimeMillis(),
                        FOSOperationPriority.MEDIUM);
            }

            // indexOf uses equals and returns the first match. This index selects the matching
            // entry in onEventSentListeners and decides whether this is the last event.
            final int index = events.indexOf(event);


            FOSOnEventSentListener<JsonElement> jsonElementOnServiceDataListener = null;
            // onEventSentListeners is matched to events by position. A null list, or one shorter
            // than events, leaves the extra events without a per-event callback.
            if (onEventSentListeners != null
                    && onEventSentListeners.size() > index) {
                jsonElementOnServiceDataListener = onEventSentListeners.get(index);
            }
            if (jsonElementOnServiceDataListener != null) {
                // Sending the same identifier again before a response arrives adds to its existing
                // list, so one response notifies every caller.
                List<FOSOnEventSentListener<JsonElement>> onEventsReceived = mEventSentListeners.get(event.getUniqueIdentifier());

                if (onEventsReceived == null) {
                    onEventsReceived = new ArrayList<>();
                }

                onEventsReceived.add(jsonElementOnServiceDataListener);

                mEventSentListeners.put(event.getUniqueIdentifier(), onEventsReceived);
            }

            buildEventRequest(event, manageEventRequestsOperation,
                    new FOSServiceManager.OnDataReceivedListener<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement object) {


                            // Every callback registered for this identifier is notified, then the
                            // entry is dropped so it fires only once.
                            List<FOSOnEventSentListener<JsonElement>> onEventsReceived = mEventSentListeners.get(event.getUniqueIdentifier());
                            if (onEventsReceived != null) {
                                for (FOSOnEventSentListener<JsonElement> jsonElementOnServiceDataListener : onEventsReceived) {
                                    jsonElementOnServiceDataListener.onSuccess(object);
                                }
                            }
                            mEventSentListeners.remove(event.getUniqueIdentifier());

                            // The completion listener fires when the event in the last position
                            // answers, whether it succeeded or failed. Responses to events in
                            // other batches are not checked.
                            if (index == events.size() - 1) {
                                if (eventsSentListener != null) {
                                    eventsSentListener.onEventsSent();
                                }
                            }

                        }

                        @Override
                        public void onError(int code, String error) {

                            List<FOSOnEventSentListener<JsonElement>> onEventsReceived = mEventSentListeners.get(event.getUniqueIdentifier());
                            if (onEventsReceived != null) {
                                for (FOSOnEventSentListener<JsonElement> jsonElementOnServiceDataListener : onEventsReceived) {
                                    jsonElementOnServiceDataListener.onError(code, error);
                                }
                            }
                            mEventSentListeners.remove(event.getUniqueIdentifier());

                            if (index == events.size() - 1) {
                                if (eventsSentListener != null) {
                                    eventsSentListener.onEventsSent();
                                }
                            }
                        }
                    });

            requestsAdded++;
        }

        //add a request get jobs after sending all events or in a specific time interval
        if (forceJobs || needsRequestGetJobsOfTimeInterval() || needsRequestGetJobsForEvents(events)) {

            // The jobs request goes into the current, last batch, which is queued below. Because a
            // batch is passed in, getJobsWithBatchRequestOperation only appends to it. With an
            // empty events list, the batch holds only this request.
            FOSJobsRequests.getJobsWithBatchRequestOperation(manageEventRequestsOperation,
                    null, false, jobsListener);
        }

        // An empty batch is dropped. When there are no events and no jobs fetch is needed, nothing
        // is queued.
        if (manageEventRequestsOperation.hasRequests()) {
            FOSCacheManager.getInstance().getRequestsQueueManager()
                    .addOperation(manageEventRequestsOperation);
        }
        // This runs on every call, even when no event was sent.
        FOSCacheManager.getInstance().getPhotosManager().checkForPendingPhotos(forceStatus);
    }

    static <T extends FOSModifiableServerModel> void sendLocations(final List<T> locations) {
        // No priority is passed here, unlike the events batches.
        FOSBatchRequestOperation manageEventRequestsOperation = new FOSBatchRequestOperation(
                "sendLocations" + System.currentTimeMillis()
        );

        int requestsAdded = 0;
        for (final T locationEvent : locations) {

            // Full batches of 100 go to the locations queue manager, while the final batch below
            // goes to the requests queue manager. For example, 250 locations give two batches of
            // 100 on the locations queue and 50 on the requests queue.
            if (requestsAdded == 100) {

                FOSCacheManager.getInstance().getLocationsQueueManager()
                        .addOperation(manageEventRequestsOperation);
                requestsAdded = 0;

                manageEventRequestsOperation = new FOSBatchRequestOperation(
                        "sendLocations" + System.currentTimeMillis());
            }

            buildEventRequest(
                    locationEvent,
                    manageEventRequestsOperation,
                    new FOSServiceManager.OnDataReceivedListener<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement object) {
                            // A location is deleted locally only after the server accepts it. On
                            // error nothing is done, so the record is left in place.
                            locationEvent.delete();
                        }

                        @Override
                        public void onError(int code, String error) {

                        }
                    }
            );

            requestsAdded++;
        }

        if (manageEventRequestsOperation.hasRequests()) {
            FOSCacheManager.getInstance().getRequestsQueueManager()
                    .addOperation(manageEventRequestsOperation);
        }
    }

    /**
     * Builds a POST to the model's object path with its serialized resource as the body, and adds
     * it to the batch under its unique identifier. The model's receivedSuccess or receivedError
     * runs before the listener, so the listener sees the model already updated.
     */
    private static <T extends FOSModifiableServerModel> void buildEventRequest(final T event,
                                                                               FOSBatchRequestOperation manageEventRequestsOperation,
                                                                               final FOSServiceManager.OnDataReceivedListener<JsonElement> listener) {
        FOSV2ServiceRequest eventServiceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.POST,
                event.getObjectPath(), null,
                event.getSerializedResource());

        manageEventRequestsOperation
                .addRequest(eventServiceRequest, event.getUniqueIdentifier(),
                        new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
                            @Override
                            public void onSuccess(FOSV2ServiceResponse response) {

                                event.receivedSuccess();

                                if (listener != null) {
                                    listener.onSuccess(response.getData());
                                }
                            }

                            @Override
                            public void onErrors(List<FOSV2ServiceMessage> messages) {

                                // Only the first server message is passed on.
                                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(messages);

                                event.receivedError(error.getCode(), error.getLocalizedMessage());

                                if (listener != null) {
                                    listener.onError(error.getCode(), error.getLocalizedMessage());
                                }
                            }
                        });
    }

    /**
     * Returns true as soon as any event is a job summary, and false for an empty list.
     */
    private static <T extends FOSModifiableServerModel> boolean needsRequestGetJobsForEvents(List<T> events) {
        for (T event : events) {
            if (event instanceof FOSJobSummary) {
                return true;
            }
        }
        return false;
    }

    /**
     * A timestamp of 0 is the default when no sync entry is stored, so that case always asks for
     * jobs. Otherwise 900000 ms is 15 minutes. For example, with now at 10,000,000 and a stored
     * value of 9,000,000, 10,000,000 − 900,000 = 9,100,000 > 9,000,000, so jobs are fetched.
     */
    private static boolean needsRequestGetJobsOfTimeInterval() {
        long timestamp = FOSSyncEntryUtils.getSyncEntryTimestamp(FOSJob.TAG, 0);
        // 15 minutes
        return timestamp == 0 ||
                (FOSDateTimeUtils.getCurrentTimeAsMilliseconds() - 900000L) > timestamp;
    }
}
