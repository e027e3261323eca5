/*
 * Holds the fixed strings and numbers used to talk to the FOS v2 backend: header names, request
 * identifiers, parameter keys, action path segments and batch size caps. Only the four path
 * helpers at the end do any work, and each one appends one action constant to a resource's object
 * path through a shared private formatter. Several constants share a value with another one, such
 * as the two "login" strings and the two "job_offer_id" keys. These are separate names for the
 * same text, so a change to a server key has to be made in each of them.
 */
package com.daltavia.bfantastic.app.application.config.constants;

import fos.api.v2.service.client.android.models.FOSV2ServiceResource;

import java.util.Locale;

/**
 * Every member is static, and the shown code never creates an instance; everything is reached
 * through the class name.
 */
public class FOSNetworkConstants {

    // ---------------------------------------------------------------------------------------------

    public static final int ERROR_CODE_UNAUTHORIZED = 4100;

    // ---------------------------------------------------------------------------------------------

    public static final int MAX_BATCH_LOCATION_REQUESTS_COUNT = 100;
    /**
     * Event batches are capped at 20, against 100 for locations on the line above, which is one
     * fifth as many entries per request. Both are plain ints, so any splitting by these limits
     * happens in the code that reads them.
     */
    public static final int MAX_BATCH_EVENT_REQUESTS_COUNT = 20;

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_HEADER_AUTHORIZATION = "Authorization";
    /**
     * The first three are standard HTTP header names, while the two X- prefixed ones are custom
     * headers whose spelling has to match what the backend reads.
     */
    public static final String REQUEST_HEADER_CONTENT_TYPE = "Content-Type";
    public static final String REQUEST_HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public static final String REQUEST_HEADER_X_CLIENT_TOKEN = "X-Client-Token";
    public static final String REQUEST_HEADER_X_DATE = "X-Date";

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_IDENTIFIER_LOGIN  = "login";
    /**
     * These identifier values are snake_case, unlike the camelCase group further down. Renaming a
     * constant is harmless, but changing its string changes what every user of it sends or
     * compares.
     */
    public static final String REQUEST_IDENTIFIER_JOB_OFFERS  = "job_offers";
    public static final String REQUEST_IDENTIFIER_PUSH_NOTIFICATIONS  = "push_notifications";
    public static final String REQUEST_IDENTIFIER_PUSH_NOTIFICATIONS_INBOX  = "push_notifications_inbox";
    public static final String REQUEST_IDENTIFIER_PROFILE  = "profile";
    public static final String REQUEST_IDENTIFIER_PROFILE_ON_LOGIN  = "profile_on_login";

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_PARAM_LOGIN_USERNAME = "username";
    public static final String REQUEST_PARAM_LOGIN_PASSWORD = "password";

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_ACTION_REGISTER = "register";
    /**
     * Has the same string as REQUEST_IDENTIFIER_LOGIN above but is a separate constant, so editing
     * one leaves the other as it was.
     */
    public static final String REQUEST_ACTION_LOGIN = "login";
    public static final String REQUEST_ACTION_LOGOUT = "logout";

    public static final String REQUEST_ACTION_SERVER_TIME = "server_time";
    public static final String REQUEST_ACTION_FEEDBACK = "application_feedback";

    public static final String REQUEST_ACTION_REQUEST_RESET_PASSWORD = "request_reset_password";
    public static final String REQUEST_ACTION_REGISTER_VOUCHER = "register_voucher";

    public static final String REQUEST_ACTION_JOB_HISTORY = "jobs_history";

    public static final String REQUEST_ACTION_VALIDATE_PHONE = "validate_phone";
    public static final String REQUEST_ACTION_UPDATE_PHONE = "request_update_phone";

    public static final String REQUEST_ACTION_REPLY_JOB_OFFER = "reply_job_offer";
    public static final String REQUEST_ACTION_TRACKED_LOCATIONS = "tracked_locations";

    public static final String REQUEST_IDENTIFIER_UPDATE_POLICES = "update_policy";
    public static final String REQUEST_IDENTIFIER_GET_POLICES = "get_polices";

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_PARAM_JOB_OFFERS_JOB_OFFER_ID = "job_offer_id";
    public static final String REQUEST_PARAM_JOB_OFFERS_OFFER_EXPIRE_TIME = "offer_expire_time";

    public static final String REQUEST_PARAM_PUSH_NOTIFICATIONS_CREATED_AT_GT = "created_at_gt";
    public static final String REQUEST_PARAM_PUSH_NOTIFICATIONS_ACTION = "action";

    public static final String REQUEST_PARAM_PUSH_RESPONE_UMID = "umid";
    /**
     * "status" is also the value of REQUEST_PARAM_AVAILABILITY_REQUESTS_STATUS further down.
     */
    public static final String REQUEST_PARAM_PUSH_RESPONE_STATUS = "status";

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_PARAM_REPLY_JOB_OFFER_JOB_OFFER_ID = "job_offer_id";
    /**
     * The id key on the line above has the same value, "job_offer_id", as
     * REQUEST_PARAM_JOB_OFFERS_JOB_OFFER_ID, so both groups send the offer id under one key name.
     */
    public static final String REQUEST_PARAM_REPLY_JOB_OFFER_REPLY = "reply";

    // ---------------------------------------------------------------------------------------------

    public static final String REQUEST_PARAM_HISTORY_FROM_DATE = "from_date";
    /**
     * These date keys match the availability keys further down, "from_date" and "to_date", letter
     * for letter.
     */
    public static final String REQUEST_PARAM_HISTORY_TO_DATE = "to_date";

    /**
     * getSendMessagePathForResource uses this as the segment it appends after a resource's object
     * path.
     */
    public static final String REQUEST_ACTION_SEND_MESSAGE = "send_message";

    /**
     * These three are the segments appended by getCallClientPathForResource,
     * getModifyPathForResource and getDeclinePathForResource, in that order. The price constant
     * feeds the method named only getModifyPathForResource.
     */
    public static final String REQUEST_ACTION_CALL_CLIENT = "call_client";
    public static final String REQUEST_ACTION_MODIFY_PRICE = "modify_price";
    public static final String REQUEST_ACTION_DECLINE = "decline";

    //----------------------------------------------------------------------------------------------

    public static final String REQUEST_IDENTIFIER_GET_HISTORY = "getHistory";
    public static final String REQUEST_IDENTIFIER_SEND_MESSAGE = "sendMessage";

    public static final String REQUEST_IDENTIFIER_BADGES = "badges";

    public static final String REQUEST_IDENTIFIER_SYSTEM_LANGUAGES = "getSystemLanguages";
    public static final String REQUEST_IDENTIFIER_SYSTEM_CONTACTS = "getSystemContacts";

    public static final String REQUEST_IDENTIFIER_AVAILABILITY_REQUESTS = "getAvailabilityRequests";
    public static final String REQUEST_IDENTIFIER_AVAILABILITY = "getAvailability";

    public static final String REQUEST_IDENTIFIER_DAY_OFF_TYPES = "getDayOffTypes";

    public static final String REQUEST_IDENTIFIER_GET_TASK_TYPES = "getTaskTypes";
    public static final String REQUEST_IDENTIFIER_GET_JOBS = "getJobs";
    public static final String REQUEST_IDENTIFIER_GET_TASKS = "getTasks";
    public static final String REQUEST_IDENTIFIER_GET_TASKS_FOR_JOB = "getTasksForJob";

    public static final String REQUEST_IDENTIFIER_GET_PAST_AND_UPCOMING_JOBS = "getPastAndUpcomingJobs";
    public static final String REQUEST_IDENTIFIER_GET_PAST_JOBS = "getPastJobs";
    public static final String REQUEST_IDENTIFIER_GET_UPCOMING_JOBS = "getUpcomingJobs";

    public static final String REQUEST_IDENTIFIER_SEND_USER_APPLICATION_DATA = "sendUserApplicationData";
    public static final String REQUEST_IDENTIFIER_SEND_EVENTS = "sendEvents";
    public static final String REQUEST_IDENTIFIER_SEND_LOCATIONS = "sendLocations";
    public static final String REQUEST_IDENTIFIER_JOB_OFFERS_AND_PUSH_NOTIFICATIONS = "job_offers_and_push_notifications";

    /**
     * Both keep the getTasksForJob string as a prefix and differ only in the parenthesised suffix,
     * so they stay distinct from each other and from REQUEST_IDENTIFIER_GET_TASKS_FOR_JOB.
     */
    public static final String REQUEST_IDENTIFIER_GET_TASKS_FOR_JOB_FOR_ME = "getTasksForJob(ForMe)";
    public static final String REQUEST_IDENTIFIER_GET_TASKS_FOR_JOB_FROM_ME = "getTasksForJob(FromMe)";
    public static final String REQUEST_IDENTIFIER_CREATE_TASK_NOTE = "createTaskNote";

    public static final String REQUEST_IDENTIFIER_GET_BANNERS = "get_banners";
    public static final String REQUEST_IDENTIFIER_GET_WORK_TIME = "getWorkTime";

    /**
     * The constant's name and its value differ, so any lookup by string has to use "getTraffic".
     */
    public static final String REQUEST_IDENTIFIER_GET_AVAILABLE_CROSS_SALES = "getTraffic";

    public static final String REQUEST_IDENTIFIER_CROSS_SELL_BONUSES = "getCrossSellBonuses";
    public static final String REQUEST_IDENTIFIER_CROSS_SELL_BONUS_TOTALS = "getCrossSellBonusTotal";

    public final static String REQUEST_IDENTIFIER_DELETE_AVAILABILITY_REQUEST = "deleteAvailabilityRequest";

    /**
     * This is the key "source", declared among the identifiers rather than with the other
     * parameter keys.
     */
    public final static String REQUEST_PARAM_TASKS_SOURCE = "source";
    public final static String REQUEST_IDENTIFIER_GET_CALL_CLIENT_REASONS = "call_client_reasons";

    public static final String REQUEST_PARAM_AVAILABILITY_FROM_DATE = "from_date";
    public static final String REQUEST_PARAM_AVAILABILITY_TO_DATE = "to_date";
    public static final String REQUEST_PARAM_AVAILABILITY_REQUESTS_STATUS = "status";

    public static final String REQUEST_IDENTIFIER_GET_PAYMENT_METHODS = "payment_methods";

    public static final String REQUEST_IDENTIFIER_VIRTUAL_BADGE = "virtualBadge";

    // ---------------------------------------------------------------------------------------------

    public static final <T extends FOSV2ServiceResource> String getCallClientPathForResource(T resource) {
        // Returns the resource's object path followed by "/call_client". For example, a resource
        // whose object path is "jobs/7" gives "jobs/7/call_client".
        return getBasePathForResource(resource, REQUEST_ACTION_CALL_CLIENT);
    }

    public static <T extends FOSV2ServiceResource> String getModifyPathForResource(T resource) {
        // Follows the same pattern with "modify_price", so the object path "jobs/7" yields
        // "jobs/7/modify_price".
        return getBasePathForResource(resource, REQUEST_ACTION_MODIFY_PRICE);
    }

    public static <T extends FOSV2ServiceResource> String getDeclinePathForResource(T resource) {
        // Appends "decline", giving for example "jobs/7/decline".
        return getBasePathForResource(resource, REQUEST_ACTION_DECLINE);
    }

    public static final <T extends FOSV2ServiceResource> String getSendMessagePathForResource(T resource) {
        // Appends "send_message", giving for example "jobs/7/send_message".
        return getBasePathForResource(resource, REQUEST_ACTION_SEND_MESSAGE);
    }

    private static <T extends FOSV2ServiceResource> String getBasePathForResource(T resource, String path) {
        // Joins the two parts with a single slash and no trimming, so an object path that already
        // ends in "/" produces a double slash. A null resource throws NullPointerException here,
        // while a null object path is written as the text "null". Locale.US keeps the result
        // independent of the device locale.
        return String.format(Locale.US, "%s/%s", resource.getObjectPath(), path);
    }

}
