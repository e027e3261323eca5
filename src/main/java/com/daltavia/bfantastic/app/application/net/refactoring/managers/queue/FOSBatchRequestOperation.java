/*
 * Collects several service requests into one batch, each with a string identifier and its own
 * response listener, and sends them in a single executeRequests call on the unit service client.
 * addRequest drops a request whose identifier is already in this batch, in any batch operation
 * waiting in the request queue, or in a batch operation that is currently running. When responses
 * arrive, the response at index i goes to the listener at index i. The optional global listener
 * then gets the whole set, and the operation completes with success true. An empty batch completes
 * at once without a network call.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import fos.api.v2.service.client.android.FOSV2ServiceCallback;
import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw base type, so completion data and status are untyped; this class passes null for
 * both.
 */
public class FOSBatchRequestOperation extends FOSBaseOperation {

    private FOSV2ServiceResponseListener<FOSV2ServiceResponses> m_globalResponseListener;
    /**
     * The request list, mRequestIdentifiers and mResponseListeners stay in step: addRequest
     * appends to all three or to none, so index i refers to the same request in each.
     */
    private FOSV2ServiceRequests mRequests = new FOSV2ServiceRequests();
    private List<String> mRequestIdentifiers = new ArrayList<>();
    private List<FOSV2ServiceResponseListener<FOSV2ServiceResponse>> mResponseListeners = new ArrayList<>();

    public FOSBatchRequestOperation(String identifier) {
        super(identifier);
    }

    public FOSBatchRequestOperation(String identifier, FOSOperationPriority priority) {
        super(identifier, priority);
    }

    public void setGlobalResponseListener(FOSV2ServiceResponseListener<FOSV2ServiceResponses> globalResponseListener) {
        m_globalResponseListener = globalResponseListener;
    }

    /**
     * A null identifier never counts as a duplicate, because requestWithIdentifierExists returns
     * false for null; two requests with null identifiers are both added.
     */
    public void addRequest(FOSV2ServiceRequest request, String requestIdentifier, FOSV2ServiceResponseListener<FOSV2ServiceResponse> responseListener) {
        if (!requestWithIdentifierExists(requestIdentifier) && !requestWithIdentifierExistsInRequestQueue(requestIdentifier)) {
            mRequests.addRequest(request);
            mRequestIdentifiers.add(requestIdentifier);
            // A no-op listener keeps mResponseListeners as long as the request list, so run finds
            // a listener at every response index.
            if (responseListener == null) {
                responseListener = new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
                    @Override
                    public void onErrors(List<FOSV2ServiceMessage> errors) {
                    }

                    @Override
                    public void onSuccess(FOSV2ServiceResponse response) {
                    }
                };
            }
            mResponseListeners.add(responseListener);
        }
    }

    /**
     * Also matches this operation itself if it is already in the queue or running.
     */
    private boolean requestWithIdentifierExistsInRequestQueue(String identifier) {
        for (FOSBatchRequestOperation operation : getAllBatchedTasks()) {
            if (operation.requestWithIdentifierExists(identifier)) {
                return true;
            }
        }
        return false;
    }

    public boolean requestWithIdentifierExists(String identifier) {
        if (identifier == null) {
            return false;
        }
        return mRequestIdentifiers.contains(identifier);
    }

    /**
     * Builds a new list on each call: the batch operations from the priority queue, then the
     * current operation if it is a batch.
     */
    private List<FOSBatchRequestOperation> getAllBatchedTasks() {
        List<FOSBatchRequestOperation> availableTasks = new ArrayList<>();
        for (FOSBaseOperation operation : FOSCacheManager.getInstance().getRequestsQueueManager().getPriorityQueue()) {
            if (operation instanceof FOSBatchRequestOperation) {
                FOSBatchRequestOperation batchRequestOperation = (FOSBatchRequestOperation) operation;
                availableTasks.add(batchRequestOperation);
            }
        }
        FOSBaseOperation operation = FOSCacheManager.getInstance().getRequestsQueueManager().getCurrentOperation();
        if (operation != null && operation instanceof FOSBatchRequestOperation) {
            availableTasks.add((FOSBatchRequestOperation) operation);
        }
        return availableTasks;
    }

    public boolean hasRequests() {
        return mRequests.hasRequests();
    }

    @Override
    public void run() {
        // Nothing to send, so the operation finishes with success true and no network call.
        if (!mRequests.hasRequests()) {
            onOperationCompleted(true, null, null);
            return;
        }
        FOSV2ServiceClient service = FOSCacheManager.getInstance().getServiceManager().getUnitServiceClient();
        service.executeRequests(mRequests, new FOSV2ServiceCallback(mRequests) {
            @Override
            public void onResponseReceived(FOSV2ServiceResponses responses) {
                // Relies on responses arriving in request order; for example, the second response
                // is handed to the listener added with the second request.
                List<FOSV2ServiceResponse> mServiceResponses = responses.getResponses();
                for (int i = 0; i < mServiceResponses.size(); i++) {
                    FOSV2ServiceResponseListener<FOSV2ServiceResponse> responseListener = mResponseListeners.get(i);
                    FOSV2ServiceResponse response = mServiceResponses.get(i);
                    if (response.isSuccess()) {
                        responseListener.onSuccess(response);
                    } else {
                        responseListener.onErrors(response.getErrors());
                    }
                }
                if (m_globalResponseListener != null) {
                    m_globalResponseListener.onSuccess(responses);
                }
                // Reports success true even when some responses failed; per-request failures reach
                // only their own listeners through onErrors.
                onOperationCompleted(true, null, null);
            }
        });
    }
}
