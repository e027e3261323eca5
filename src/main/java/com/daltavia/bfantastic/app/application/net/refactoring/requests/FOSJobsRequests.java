/*
 * Fetches jobs, job history and job offers from the server and hands the results to listeners.
 * Most methods either append their request to a batch the caller supplies, which the caller must
 * queue, or wrap it in a new batch queued on the requests queue. Jobs fetches share one static
 * listener list. Each fetch adds its listener, and the first jobs response saved or failed answers
 * and removes every listener present at that moment. Job data is stored through
 * FOSSaveJobsAsyncTask and history through FOSSaveJobsHistoryAsyncTask. getPastAndUpcomingJobs
 * merges a seven-day history request with an upcoming-jobs request in one batch and returns them
 * newest first.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSSaveJobsAsyncTask;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSSaveJobsHistoryAsyncTask;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

class FOSJobsRequests {

    /**
     * Number of days back covered by the past-jobs request in getPastAndUpcomingJobs.
     */
    private static final int DEFAULT_DAYS_FOR_PAST_JOBS = 7;

    /**
     * Listeners from every jobs fetch that has not yet been answered. All access synchronizes on
     * the list itself.
     */
    private static final List<FOSOnJobsReceivedListener> mOnJobReceivedListeners = new ArrayList<>();

    /**
     * Fetches one job by id in its own batch and passes on the job with that id from the result.
     * A result without it is reported as -120 "Bad response". The listener sits in the shared
     * list, so whichever jobs response completes first answers it.
     */
    static void getJob(final Integer jobId, final FOSOnJobReceivedListener onJobReceivedListener) {
        // A null batch makes getJobsWithBatchRequestOperation create and queue its own
        // MEDIUM-priority batch straight away.
        getJobsWithBatchRequestOperation(null, jobId, false, new FOSOnJobsReceivedListener() {
            @Override
            public void onSuccess(List<FOSJob> result) {

                FOSJob nextJob = null;
                if (result != null) {
                    for (FOSJob job : result) {
                        // Null entries in the result are skipped.
                        if (job != null && job.getId() == jobId) {
                            nextJob = job;
                            break;
                        }
                    }
                }

                if (nextJob != null) {

                    if (onJobReceivedListener != null) {
                        onJobReceivedListener.onSuccess(nextJob);
                    }

                } else {

                    if (onJobReceivedListener != null) {
                        onJobReceivedListener.onError(-120, "Bad response");
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (onJobReceivedListener != null) {
                    onJobReceivedListener.onError(code, error);
                }
            }
        });
    }

    /**
     * Builds a GET on the jobs resource with expand "all.all". With a null requestToAdd, it makes
     * a new batch at HIGH or MEDIUM priority according to shouldUseHighPriority and queues it
     * here. Otherwise it only appends, shouldUseHighPriority is ignored, and the caller must queue
     * the batch, as sendEvents does.
     */
    static void getJobsWithBatchRequestOperation(FOSBatchRequestOperation requestToAdd,
                                                 final Integer jobId,
                                                 boolean shouldUseHighPriority,
                                                 final FOSOnJobsReceivedListener onJobsReceivedListener) {

        String jobsResourcePath = FOSV2ServiceUtils.getResourceName(
                FOSJob.class
        );

        if (jobId != null) {
            // For example, jobId 42 turns the path into the resource name followed by "/42".
            jobsResourcePath += "/" + jobId;
        }

        FOSV2ServiceParams jobsParams = new FOSV2ServiceParams();
        jobsParams.setExpand(new String[]{"all.all"});

        FOSV2ServiceRequest jobsRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                jobsResourcePath,
                jobsParams, null);

        boolean hasRequest;

        if (requestToAdd == null) {
            hasRequest = false;
            requestToAdd = new FOSBatchRequestOperation("getJobs",
                    shouldUseHighPriority ?
                            FOSOperationPriority.HIGH : FOSOperationPriority.MEDIUM);
        } else {
            hasRequest = true;
        }

        // A null listener is not stored, but the response is still saved.
        if (onJobsReceivedListener != null) {
            synchronized (mOnJobReceivedListeners) {
                mOnJobReceivedListeners.add(onJobsReceivedListener);
            }
        }

        // The request key is "getUnitJobs" whether or not a single job is asked for.
        requestToAdd.addRequest(jobsRequest, "getUnitJobs",
                new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
                    @Override
                    public void onSuccess(FOSV2ServiceResponse response) {

                        // The first argument is true only when a single job id was requested.
                        FOSSaveJobsAsyncTask saveJobsAsyncTask = new FOSSaveJobsAsyncTask(jobId != null,
                                new FOSOnJobsReceivedListener() {
                                    @Override
                                    public void onSuccess(List<FOSJob> result) {

                                        // The saved result goes to every listener waiting in the
                                        // shared list, not only the one given to this call.
                                        callOnSuccessCompletedListener(result);
                                    }

                                    @Override
                                    public void onError(int code, String error) {

                                        callOnErrorCompletedLister(code, error);
                                    }
                                });
                        saveJobsAsyncTask.execute(response.getData());
                    }

                    @Override
                    public void onErrors(List<FOSV2ServiceMessage> messages) {

                        FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(messages);

                        // Waiting listeners are told of the error before the "jobsUpdated"
                        // broadcast. That broadcast is sent on this error path only.
                        callOnErrorCompletedLister(error.getCode(), error.getLocalizedMessage());

                        FOSBroadcastManager.getInstance().sendActionBroadcast("jobsUpdated");
                    }
                });

        if (!hasRequest) {
            FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(requestToAdd);
        }
    }

    /**
     * Each listener present at the start is called once and removed. The lock is held while
     * listeners run.
     */
    private static void callOnSuccessCompletedListener(List<FOSJob> result) {

        synchronized (mOnJobReceivedListeners) {

            // Iterating over a copy lets entries be removed from the shared list during the loop.
            // A listener that starts a new jobs fetch from inside its callback is added to the
            // shared list but not the copy, so it waits for a later response.
            Iterator<FOSOnJobsReceivedListener> jobsReceivedIterator = new ArrayList<>(mOnJobReceivedListeners).iterator();

            while (jobsReceivedIterator.hasNext()) {
                FOSOnJobsReceivedListener jobsReceivedListener = jobsReceivedIterator.next();
                jobsReceivedListener.onSuccess(result);
                mOnJobReceivedListeners.remove(jobsReceivedListener);
            }
        }
    }

    /**
     * Same as the success version, but each listener present gets onError and is then removed.
     */
    private static void callOnErrorCompletedLister(int code, String error) {

        synchronized (mOnJobReceivedListeners) {

            Iterator<FOSOnJobsReceivedListener> jobsReceivedIterator = new ArrayList<>(mOnJobReceivedListeners).iterator();

            while (jobsReceivedIterator.hasNext()) {
                FOSOnJobsReceivedListener jobsReceivedListener = jobsReceivedIterator.next();
                jobsReceivedListener.onError(code, error);
                mOnJobReceivedListeners.remove(jobsReceivedListener);
            }
        }
    }

    /**
     * fromDate and toDate must not be null, since getTime is called at once. Milliseconds become
     * whole seconds by integer division, for example 1,500,999 ms gives 1500 s. The request runs
     * inside a queued operation through the given client rather than as a batch request.
     */
    static void getJobsHistory(final FOSV2ServiceClient v2ServiceClient,
                               final Date fromDate,
                               final Date toDate,
                               final FOSServiceManager.OnDataReceivedListener<List<FOSJobHistory>> listener) {

        final long fromDateSeconds = fromDate.getTime() / 1000;
        final long toDateSeconds = toDate.getTime() / 1000;

        FOSBaseOperation getHistoryOperation = new FOSBaseOperation("getHistory") {
            @Override
            public void run() {


                JsonObject jobHistoryParamsJson = new JsonObject();
                jobHistoryParamsJson.addProperty("from_date", fromDateSeconds);
                jobHistoryParamsJson.addProperty("to_date", toDateSeconds);

                FOSV2ServiceParams v2ServiceParams = new FOSV2ServiceParams();
                v2ServiceParams.setQuery(jobHistoryParamsJson);

                v2ServiceClient.executeAction(FOSV2ServiceMethod.GET, "jobs_history", v2ServiceParams,
                        null, new FOSV2ServiceResponseListener<JsonElement>() {
                            @Override
                            public void onSuccess(JsonElement response) {

                                // The operation is marked complete before the result is saved, so
                                // the queue does not wait for the save task.
                                onOperationCompleted(true, null, null);

                                FOSSaveJobsHistoryAsyncTask saveJobsHistoryAsyncTask = new FOSSaveJobsHistoryAsyncTask(
                                        listener
                                );

                                saveJobsHistoryAsyncTask.execute(response);
                            }

                            @Override
                            public void onErrors(List<FOSV2ServiceMessage> messages) {

                                onOperationCompleted(true, null, null);

                                // On error the stored history is cleared before the listener is
                                // told.
                                FOSCacheManager.getInstance().getDataManager().setHistoryUserJobs(null);

                                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(messages);
                                if (listener != null) {
                                    listener.onError(error.getCode(), error.getLocalizedMessage());
                                }
                            }
                        });
            }
        };

        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(getHistoryOperation);
    }

    /**
     * GETs all job offers, or only the one with jobOfferId when it is set. As with jobs, a given
     * requestToAdd is only appended to and must be queued by the caller, while a null one is
     * replaced by a new "job_offers" batch queued here.
     */
    static void getJobOffers(FOSBatchRequestOperation requestToAdd, final Integer jobOfferId,
                             final FOSServiceManager.OnDataReceivedListener<List<FOSJobOffer>> jobOffersListener) {

        boolean hasRequests;
        if (requestToAdd == null) {
            hasRequests = false;
            requestToAdd = new FOSBatchRequestOperation("job_offers");
        } else {
            hasRequests = true;
        }

        FOSV2ServiceParams params = null;
        // The id is sent as a "job_offer_id" parameter, not a path segment as for jobs. Without an
        // id no params are sent.
        if (jobOfferId != null) {
            params = new FOSV2ServiceParams();
            params.addParam("job_offer_id", jobOfferId);
        }

        FOSV2ServiceRequest jobOffersRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSJobOffer.class), params, null);

        requestToAdd.addRequest(jobOffersRequest, "job_offers", new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
            @Override
            public void onSuccess(FOSV2ServiceResponse response) {
                // Only a parsing failure is reported as a -150 error. An exception thrown by the
                // listener's onSuccess is logged, not reported back to it as an error.
                List<FOSJobOffer> jobOfferList;
                try {

                    FOSJsonArrayList jobOffers = new FOSJsonArrayList(FOSJobOffer.class);
                    jobOfferList = FOSUtils.getGson().fromJson(
                            response.getData(), jobOffers
                    );

                } catch (Exception exc) {
                    exc.printStackTrace();
                    // The parse failure goes through this listener's own onErrors, so the caller
                    // receives it the same way as a server error.
                    onErrors(FOSMessageUtils.messageToMessages(
                            new FOSV2ServiceMessage(-150, "Serialization error")
                    ));
                    // Stops here so onSuccess is never reached without a parsed list.
                    return;
                }

                if (jobOffersListener != null) {
                    try {
                        jobOffersListener.onSuccess(jobOfferList);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> messages) {
                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(messages);

                if (jobOffersListener != null) {
                    jobOffersListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });

        if (!hasRequests) {
            FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(requestToAdd);
        }
    }

    /**
     * The history window runs from now back DEFAULT_DAYS_FOR_PAST_JOBS days. For example, with 7
     * days, from = now − 604,800,000 ms and to = now.
     */
    static void getPastAndUpcomingJobs(final FOSOnJobsReceivedListener onJobsReceivedListener) {

        long currentTime = FOSDateTimeUtils.getCurrentTimeAsMilliseconds();
        long from = currentTime - TimeUnit.DAYS.toMillis(DEFAULT_DAYS_FOR_PAST_JOBS);
        long to = currentTime;

        FOSV2ServiceRequest jobHistoryDaysRequest = buildJobHistoryRequest(from, to);
        FOSV2ServiceRequest upcomingJobsRequest = buildJobsRequest();

        FOSBatchRequestOperation getBatchJobsOperation = new FOSBatchRequestOperation(
                "getPastAndUpcomingJobs"
        );

        // The per-request listeners are null because the global listener below handles both
        // results together once the batch responds.
        getBatchJobsOperation.addRequest(jobHistoryDaysRequest, "getPastJobs", null);
        getBatchJobsOperation.addRequest(upcomingJobsRequest, "getUpcomingJobs", null);

        getBatchJobsOperation.setGlobalResponseListener(new FOSV2ServiceResponseListener<FOSV2ServiceResponses>() {

            @Override
            public void onSuccess(FOSV2ServiceResponses response) {
                List<FOSV2ServiceResponse> responses = response.getResponses();

                List<FOSJob> jobList = new ArrayList<>();
                for (FOSV2ServiceResponse jobsServiceResponse : responses) {

                    // A failed or empty sub-response is skipped, so the call still succeeds with
                    // the jobs from the other request.
                    if (!jobsServiceResponse.isSuccess()) {
                        continue;
                    }

                    JsonElement jobsJsonElement = jobsServiceResponse.getData();
                    if (jobsJsonElement == null) {
                        continue;
                    }

                    List<FOSJob> jobs = FOSUtils.getGson().fromJson(jobsJsonElement,
                            new FOSJsonArrayList(FOSJob.class));

                    // Jobs from both responses are appended as they are, with no merging by id.
                    jobList.addAll(jobs);
                }

                // newest jobs first
                Collections.sort(jobList, new Comparator<FOSJob>() {
                    @Override
                    public int compare(FOSJob leftJob, FOSJob rightJob) {

                        // Descending by app time. For example, times 200 and 100 compare as −1, so
                        // 200 comes first. Comparing instead of subtracting keeps the long
                        // difference out of an int result.
                        long firstJobAppTime = leftJob.getAppTime();
                        long secondJobAppTime = rightJob.getAppTime();

                        return (firstJobAppTime < secondJobAppTime) ? 1 :
                                (firstJobAppTime > secondJobAppTime) ? -1 : 0;
                    }
                });


                if (onJobsReceivedListener != null) {
                    onJobsReceivedListener.onSuccess(jobList);
                }
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> messages) {

                FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(messages);

                if (onJobsReceivedListener != null) {
                    onJobsReceivedListener.onError(error.getCode(), error.getLocalizedMessage());
                }
            }
        });

        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(getBatchJobsOperation);
    }

    private static FOSV2ServiceRequest buildJobsRequest() {
        return buildJobsRequest(null);
    }

    /**
     * Builds the same request as getJobsWithBatchRequestOperation: the jobs resource, optionally
     * followed by "/jobId", with expand "all.all".
     */
    private static FOSV2ServiceRequest buildJobsRequest(Integer jobId) {
        String jobsResourcePath = FOSV2ServiceUtils.getResourceName(
                FOSJob.class
        );

        if (jobId != null) {
            jobsResourcePath += "/" + jobId;
        }

        FOSV2ServiceParams jobsParams = new FOSV2ServiceParams();
        jobsParams.setExpand(new String[]{"all.all"});

        return new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                jobsResourcePath,
                jobsParams, null);
    }

    /**
     * Both bounds are truncated from milliseconds to seconds and sent as the query fields
     * from_date and to_date. The path comes from FOSJobHistory's resource name.
     */
    private static FOSV2ServiceRequest buildJobHistoryRequest(long from, long to) {

        final long fromDateSeconds = from / 1000;
        final long toDateSeconds = to / 1000;

        String historyResourcePath = FOSV2ServiceUtils.getResourceName(FOSJobHistory.class);

        JsonObject jobHistoryParamsJson = new JsonObject();
        jobHistoryParamsJson.addProperty("from_date", fromDateSeconds);
        jobHistoryParamsJson.addProperty("to_date", toDateSeconds);

        FOSV2ServiceParams v2ServiceParams = new FOSV2ServiceParams();
        v2ServiceParams.setQuery(jobHistoryParamsJson);

        return new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, historyResourcePath,
                v2ServiceParams, null);
    }
}
