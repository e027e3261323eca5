/*
 * Times named loading operations and logs them as "Loading" events through FOSLoggingManager.
 * startLoading stores the start time for a key in a static map and logs the key with that time.
 * endLoading reads the start back, computes the elapsed milliseconds and logs duration, key and
 * end time, so every end needs an earlier start for the same key. The map is shared by all callers
 * and has no locking.
 */
package com.daltavia.bfantastic.app.application.utils;

import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FOSTrackLoadingUtils {

    // Each constant is the value written to the event's "key" property. Several share an operation
    // name with a context in parentheses, such as "getJobs(Dashboard)" and "getJobs(Decline)", so
    // the same request is timed separately for each caller.
    public static final String KEY_LOADING_UPLOAD_FILE                              = "uploadFile";
    public static final String KEY_LOADING_REQUEST_RESET_PASSWORD                  = "requestResetPassword";
    public static final String KEY_LOADING_RESET_PASSWORD                           = "resetPassword";
    public static final String KEY_LOADING_UPDATE_PROFILE_FROM_PROFILE              = "updateProfile(Profile)";
    public static final String KEY_LOADING_UPDATE_PROFILE_FROM_SETTINGS             = "updateProfile(Settings)";
    public static final String KEY_LOADING_GET_DECLINE_REASON_GROUPS                = "getDeclineReasonGroups";
    public static final String KEY_LOADING_DECLINE_JOB                              = "declineJob";
    public static final String KEY_LOADING_SAVE_JOBS                                = "saveJobs";
    public static final String KEY_LOADING_GET_BONUSES                              = "getBonuses";
    public static final String KEY_LOADING_GET_BANNERS                              = "getBanners";
    public static final String KEY_LOADING_GET_CROSS_SALES                          = "getCrossSales";
    public static final String KEY_LOADING_SEND_SMS                                 = "sendSMS";
    public static final String KEY_LOADING_VALIDATE_PHONE                           = "validatePhone";
    public static final String KEY_LOADING_UPDATE_PHONE                             = "updatePhone";
    public static final String KEY_LOADING_CALL_CLIENT_REASONS                      = "callClientReasons";
    public static final String KEY_LOADING_CHECK_AVAILABLE_INSTANCES                = "checkAvailableInstances";
    public static final String KEY_LOADING_SEND_COMMENT                             = "sendComment";
    public static final String KEY_LOADING_SEND_CHECKLIST                           = "sendChecklist";
    public static final String KEY_LOADING_REGISTER_VOUCHER_CODE                    = "registerVoucherCode";
    public static final String KEY_LOADING_CREATE_NOTE_TO_TASK                      = "createNoteToTask";
    public static final String KEY_LOADING_CHECKOUT                                 = "checkout";
    // A getJobs reload that follows sending an SMS, kept apart from the other getJobs keys.
    public static final String KEY_LOADING_GET_JOBS_AFTER_SEND_SMS                  = "getJobs(SendSMS)";
    public static final String KEY_LOADING_TRANSLATE_COMMENT                        = "translateComment";
    public static final String KEY_LOADING_PREPARE_FILE                             = "prepareFile";
    public static final String KEY_LOADING_GET_WORK_TIME                            = "getWorkTime";
    public static final String KEY_LOADING_GET_SERVICE_PRICE_MODIFIERS              = "getServicePriceModifiers";
    public static final String KEY_LOADING_UPDATE_POLICY                            = "updatePolicy";
    public static final String KEY_LOADING_GET_POLICIES                             = "getPolicies";
    public static final String KEY_LOADING_NOTIFICATIONS                            = "sound_notifications";
    public static final String KEY_LOADING_AVAILABILITIES_GET                       = "getAvailabilities";
    // Availability-request creation has separate keys for the Period and Shift variants.
    public static final String KEY_LOADING_AVAILABILITY_REQUEST_CREATE_PERIOD       = "createAvailabilityRequest(Period)";
    public static final String KEY_LOADING_AVAILABILITY_REQUESTS_GET                = "getAvailabilityRequests";
    public static final String KEY_LOADING_AVAILABILITY_REQUEST_CREATE_SHIFT        = "createAvailabilityRequest(Shift)";
    public static final String KEY_LOADING_AVAILABILITY_REQUEST_CANCEL              = "cancelAvailabilityRequest";
    public static final String KEY_LOADING_GET_JOBS_AFTER_DECLINE                   = "getJobs(Decline)";
    public static final String KEY_LOADING_GET_JOBS_AFTER_PUSH_NOTIFICATIONS        = "getJobs(PushNotifications)";
    public static final String KEY_LOADING_GET_TASKS                                = "getTasks";
    public static final String KEY_LOADING_GET_TASK_TYPES                           = "getTaskTypes";
    public static final String KEY_LOADING_GET_HISTORY                              = "getHistory";
    public static final String KEY_LOADING_CALL_CLIENT                              = "callClient";
    public static final String KEY_LOADING_CHANGE_PAYMENT                           = "changePayment";
    public static final String KEY_LOADING_CHANGE_PRICE                             = "changePrice";
    public static final String KEY_LOADING_REPLY_JOB_OFFER                          = "replyJobOffer";
    public static final String KEY_LOADING_SEND_ARRIVAL_TIME_FRAME                  = "sendArrivalTimeFrame";
    public static final String KEY_LOADING_GET_JOBS_AFTER_CHANGE_PAYMENT            = "getJobs(ChangePaymentMethod)";
    public static final String KEY_LOADING_GET_JOBS_AFTER_CHANGE_PRICE              = "getJobs(ChangePrice)";
    public static final String KEY_LOADING_CREATE_TASK                              = "createTask";
    public static final String KEY_LOADING_GET_JOBS_FROM_DASHBOARD                  = "getJobs(Dashboard)";
    // The operation name sits outside the parentheses here, with the getJobs call inside them.
    public static final String KEY_LOADING_LINK_JOB_TO_TASK_GET_JOBS                = "linkJobToTask(getJobs)";
    public static final String KEY_LOADING_GET_JOBS_AFTER_UPDATE_PROFILE            = "getJobs(UpdateProfile)";
    public static final String KEY_LOADING_SEND_FEEDBACK                            = "sendFeedback";

    // Maps each key to its start time in epoch milliseconds. A second start for the same key
    // overwrites the first, so only the latest start is timed. Entries are never removed, so there
    // is one entry for every key ever started.
    private static HashMap<String, Long> mLoadingMap        = new HashMap<>();

    // Logs a payload such as {"key":"getBanners","timestamp":1000}; the map entry and the logged
    // timestamp come from the same Date.
    public static void startLoading(String key) {
        Date date = new Date();
        mLoadingMap.put(key, date.getTime());

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("key", key);
        jsonObject.addProperty("timestamp", date.getTime());

        FOSLoggingManager.getInstance().logEvent("Loading", jsonObject.toString());
    }

    // startLoading must have run for this key first; otherwise the map returns null and unboxing
    // it to long throws NullPointerException. The entry stays in the map, so a second end measures
    // from the same start.
    public static void endLoading(String key) {
        Date date = new Date();
        long startTime = mLoadingMap.get(key);
        // For example, a start at 1000 and an end at 1450 give a duration of 450 ms.
        long duration = date.getTime() - startTime;

        // Produces, for example, {"duration":450,"key":"getBanners","timestamp":1450}; the
        // duration field is what sets an end event apart from a start event.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("key", key);
        jsonObject.addProperty("timestamp", date.getTime());

        FOSLoggingManager.getInstance().logEvent("Loading", jsonObject.toString());
    }
}
