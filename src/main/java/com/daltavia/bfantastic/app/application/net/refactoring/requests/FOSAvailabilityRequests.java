/*
 * Static helpers that build V2 service requests for availability data and queue them. They cover
 * day-off types, work times, availability within a date range, pages of availability requests by
 * status, and posting or deleting one availability request. Each helper wraps a single request in
 * a FOSBatchRequestOperation with a response listener and adds it to the requests queue.
 * getDayOffTypes is the only one that can add its request to an operation the caller passes in. On
 * success, GET responses are parsed with Gson into typed lists, and POST and DELETE reset the
 * stored availability sync entries. Errors pass the first message's code and localized text. Every
 * listener call is null-checked, so a null listener still lets the request and its local side
 * effects run.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests;

import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailability;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager.OnDataReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.Date;
import java.util.List;

/**
 * Package-private, so only classes in this package can call these helpers.
 */
class FOSAvailabilityRequests {

    static void getDayOffTypes(FOSBatchRequestOperation operation,
            OnDataReceivedListener<List<FOSDayOffType>> onDataReceivedListener) {

        // A passed operation is queued by the caller; only a new one is queued here
        boolean needRunOperation = false;
        // With no operation passed in, a new one named after the call is created, and the flag
        // marks it for queueing below.
        if (operation == null) {
            operation = new FOSBatchRequestOperation("getDayOffTypes");
            needRunOperation = true;
        }

        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSDayOffType.class), null, null);
        // The request label matches the operation name, so this request can be found under the
        // same name inside a shared operation.
        operation.addRequest(request, "getDayOffTypes", new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                // FOSJsonArrayList gives Gson the element type, so the data is parsed into a list
                // of FOSDayOffType rather than untyped maps.
                List<FOSDayOffType> result = FOSUtils.getGson()
                        .fromJson(serviceResponse.getData(), new FOSJsonArrayList(FOSDayOffType.class));

                // All stored day-off types are deleted before the new ones are saved, so the local
                // store holds exactly the latest response. An empty response leaves none stored.
                FOSCacheManager.getInstance().getDataManager().deleteDayOffTypes();
                for(FOSDayOffType dayOffType : result) {
                    dayOffType.save();
                }

                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onSuccess(result);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                // Only the first message is forwarded. Any further errors in the list are dropped.
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });

        if (needRunOperation) {
            FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
        }
    }

    /**
     * Unlike getDayOffTypes, this always creates and queues its own operation and stores nothing
     * locally; the parsed list only goes to the listener.
     */
    static void getWorkTime(OnDataReceivedListener<List<FOSWorkTime>> onDataReceivedListener) {

        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSWorkTime.class), null, null);
        FOSBatchRequestOperation operation = new FOSBatchRequestOperation("getWorkTime");
        operation.addRequest(request, "getWorkTime", new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                List<FOSWorkTime> result = FOSUtils.getGson()
                        .fromJson(serviceResponse.getData(), new FOSJsonArrayList(FOSWorkTime.class));
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onSuccess(result);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });
        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
    }

    static void getAvailability(Date fromDate, Date toDate,
            OnDataReceivedListener<List<FOSAvailability>> onDataReceivedListener) {

        String fromDateString = FOSDateTimeUtils.getStringYYYYMMDD(fromDate);
        String toDateString = FOSDateTimeUtils.getStringYYYYMMDD(toDate);

        // The date range goes in the query part of the params, while getAvailabilityRequests sends
        // its status as a filter.
        JsonObject queryParams = new JsonObject();
        queryParams.addProperty("from_date", fromDateString);
        queryParams.addProperty("to_date", toDateString);

        // Unlike the other GETs here, this request also sets an expand parameter alongside the
        // query.
        FOSV2ServiceParams params = new FOSV2ServiceParams();
        params.setQuery(queryParams);
        params.setExpand(FOSV2ServiceUtils.createExpandParam(1));

        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSAvailability.class), params, null);
        FOSBatchRequestOperation operation = new FOSBatchRequestOperation("getAvailability");
        operation.addRequest(request, "getAvailability", new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                List<FOSAvailability> result = FOSUtils.getGson()
                        .fromJson(serviceResponse.getData(), new FOSJsonArrayList(FOSAvailability.class));
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onSuccess(result);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });

        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
    }

    static void getAvailabilityRequests(int pageIndex, int pageSize, String status,
            OnDataReceivedListener<List<FOSAvailabilityRequest>> onDataReceivedListener) {

        JsonObject filter = new JsonObject();
        // The status value is used both in the filter and in the operation name below.
        filter.addProperty("status", status);

        FOSV2ServiceParams params = new FOSV2ServiceParams();
        params.setFilter(filter);
        // Paging is passed straight through; the page index and size are not checked here.
        params.setPaging(pageIndex, pageSize);

        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSAvailabilityRequest.class), params, null);

        // For status "pending" the name is "getAvailabilityRequests_pending", so each status gets
        // its own name. A null status yields "getAvailabilityRequests_null" through string
        // concatenation.
        String operationName = "getAvailabilityRequests_" + status;
        FOSBatchRequestOperation operation = new FOSBatchRequestOperation(operationName);
        operation.addRequest(request, operationName, new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                List<FOSAvailabilityRequest> result = FOSUtils.getGson()
                        .fromJson(serviceResponse.getData(), new FOSJsonArrayList(FOSAvailabilityRequest.class));
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onSuccess(result);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });

        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
    }

    static void sendAvailabilityRequest(FOSAvailabilityRequest availabilityRequest,
            OnDataReceivedListener<Void> onDataReceivedListener) {

        // POST goes to the request's own path with its serialized resource as the body, and no
        // params.
        FOSV2ServiceRequest serviceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.POST,
                availabilityRequest.getPath(), null, availabilityRequest.getSerializedResource());
        FOSBatchRequestOperation operation = new FOSBatchRequestOperation("sendAvailabilityRequest");
        operation.addRequest(serviceRequest, "sendAvailabilityRequest", new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                // Stored availability sync entries are reset only on success, before the listener
                // is told. An error leaves them as they are.
                FOSCacheManager.getInstance().getDataManager().resetAvailabilitySyncEntries();
                if (onDataReceivedListener != null) {
                    // The listener is typed Void, so success carries null.
                    onDataReceivedListener.onSuccess(null);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });
        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
    }

    static void cancelAvailabilityRequest(FOSAvailabilityRequest availabilityRequest,
            OnDataReceivedListener<Void> onDataReceivedListener) {

        // DELETE targets the object path of this particular request and has no body.
        FOSV2ServiceRequest serviceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.DELETE,
                availabilityRequest.getObjectPath(), null, null);
        // The operation and request are labelled "deleteAvailabilityRequest", which is the name
        // they appear under in the queue.
        FOSBatchRequestOperation operation = new FOSBatchRequestOperation("deleteAvailabilityRequest");
        operation.addRequest(serviceRequest, "deleteAvailabilityRequest", new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                // Same reset as after a successful send, so the stored sync entries change after
                // either call.
                FOSCacheManager.getInstance().getDataManager().resetAvailabilitySyncEntries();
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onSuccess(null);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                if (onDataReceivedListener != null) {
                    onDataReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });
        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
    }
}
