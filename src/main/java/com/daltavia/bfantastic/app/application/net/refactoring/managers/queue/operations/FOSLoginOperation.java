/*
 * Logs a user in and then loads that user's data into the local database in one batch.
 * shouldExecute checks the credentials and the managers from the FOSCacheManager singleton, and
 * reports the first failed check through onOperationCompleted. run assumes those checks passed,
 * because it uses the managers without null checks. It posts a "login" action, stores the returned
 * session, resets per-user caches, and queues a batch of eight GET requests. The batch responses
 * are read by fixed index and written to storage, and Success is reported only after the jobs task
 * calls back.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType;
import com.daltavia.bfantastic.app.application.db.models.badge.Badge;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethod;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContact;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge;
import com.daltavia.bfantastic.app.application.manager.BFPrefsManager;
import com.daltavia.bfantastic.app.application.manager.FOSSharedPrefsManager;
import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSSaveJobsAsyncTask;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.CrashlyticsHelper;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.loader.LoaderProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The second type argument is the status enum passed to onOperationCompleted. Its middle argument
 * is null except when finishOperationWithMessage passes the logged error text.
 */
@SuppressWarnings("WeakerAccess")
public class FOSLoginOperation extends FOSBaseOperation<String, FOSLoginOperation.OperationStatus> {

    /**
     * Passed to the base constructor together with HIGHEST priority.
     */
    private static final String OPERATION_IDENTIFIER = "LoginOperation";

    /**
     * Each value except Success names the check or stage that failed. ErrorUserProfileMerge covers
     * both a failed profile response and a failed merge. ErrorBatchOperation also covers errors
     * from the login action itself.
     */
    public enum OperationStatus {
        ErrorEmptyUserNameOrPassword,
        ErrorCantGetDataManagerInstance,
        ErrorUserAlreadyLogged,
        ErrorCantGetServiceManagerInstance,
        ErrorMiddlePointRequest,
        ErrorBatchOperation,
        ErrorRequestTimeout,
        ErrorUserProfileMerge,
        Success
    }

    /**
     * Both must be non-null, since shouldExecute calls isEmpty on them before anything else.
     */
    private final String m_userName;
    private final String m_userPassword;

    /**
     * The count must equal the number of addRequest calls in run, which is eight. Each index
     * matches the order in which requests are added, so adding or reordering a request means
     * updating the count and every index.
     */
    private final int BATCH_REQUEST_EXPECTED_RESPONSES_COUNT = 8;
    private final int BATCH_REQUEST_RESPONSE_INDEX_USER_PROFILE = 0;
    private final int BATCH_REQUEST_RESPONSE_INDEX_VIRTUAL_BADGE = 1;
    private final int BATCH_REQUEST_RESPONSE_INDEX_BADGES = 2;
    private final int BATCH_REQUEST_RESPONSE_INDEX_PAY_METHODS = 3;
    private final int BATCH_REQUEST_RESPONSE_INDEX_SYS_LANG = 4;
    private final int BATCH_REQUEST_RESPONSE_INDEX_SYS_CONTACTS = 5;
    private final int BATCH_REQUEST_RESPONSE_INDEX_DAY_OFF_TYPES = 6;
    private final int BATCH_REQUEST_RESPONSE_INDEX_JOBS = 7;

    public FOSLoginOperation(String userName, String userPassword) {
        super(OPERATION_IDENTIFIER, FOSOperationPriority.HIGHEST);
        this.m_userName = userName;
        this.m_userPassword = userPassword;
    }

    /**
     * The checks run in a fixed order and the first failure wins. For example, an empty password
     * while a user is already logged in reports ErrorEmptyUserNameOrPassword, not
     * ErrorUserAlreadyLogged.
     */
    @Override
    public boolean shouldExecute() {
        if (m_userName.isEmpty() || m_userPassword.isEmpty()) {
            onOperationCompleted(false, null, OperationStatus.ErrorEmptyUserNameOrPassword);
            return false;
        }

        final FOSCacheManager fosCacheManager = FOSCacheManager.getInstance();
        final FOSDataManager dataManager = fosCacheManager.getDataManager();
        if (dataManager == null) {
            onOperationCompleted(false, null, OperationStatus.ErrorCantGetDataManagerInstance);
            return false;
        }
        if (dataManager.isUserLogged()) {
            onOperationCompleted(false, null, OperationStatus.ErrorUserAlreadyLogged);
            return false;
        }

        if (fosCacheManager.getServiceManager() == null) {
            onOperationCompleted(false, null, OperationStatus.ErrorCantGetServiceManagerInstance);
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        // No null checks here; these references are non-null only because shouldExecute rejected
        // the null cases.
        final FOSCacheManager fosCacheManager = FOSCacheManager.getInstance();
        final FOSDataManager fosDataManager = fosCacheManager.getDataManager();
        final FOSServiceManager fosServiceManager = fosCacheManager.getServiceManager();

        // The credentials go in the JSON body of the "login" action under the keys "username" and
        // "password".
        JsonObject params = new JsonObject();
        params.addProperty("username", m_userName);
        params.addProperty("password", m_userPassword);
        fosServiceManager.getUnitServiceClient().executeAction("login", null, params, new FOSV2ServiceResponseListener<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                // The response must be an object with a "session" member, or getAsJsonObject
                // throws here.
                JsonObject session = jsonElement.getAsJsonObject().getAsJsonObject("session");
                FOSSession fosSession = FOSUtils.getGson().fromJson(session, FOSSession.class);

                // If the username is different than the previous stored one,
                // then drop the current data stored in the database.
                FOSSharedPrefsManager sharedPrefsManager = fosCacheManager.getSharedPrefsManager();

                // The comparison ignores case, so "User1" followed by "user1" keeps the database.
                // A first login, with no stored name, also keeps it.
                String oldUserName = sharedPrefsManager.getUsername();
                if (oldUserName != null && !oldUserName.equalsIgnoreCase(m_userName)) {
                    fosDataManager.resetDatabase();
                }

                // The name is stored after the comparison, so the next login compares against this
                // user.
                sharedPrefsManager.setUsername(m_userName);
                Gson gson = FOSUtils.getGson();

                // The session is stored before setupAuthorization and before LoaderProvider.init,
                // which reads the token back from the data manager below.
                sharedPrefsManager.setAuthorization(fosSession);
                BFPrefsManager bfPrefsManager = BFPrefsManager.GetInstance();
                String lastAuthorizationToken = bfPrefsManager.getString("lastAuthorizationToken");
                // The preference is written only when the sid differs from the last stored token,
                // including when no token was stored yet.
                if (lastAuthorizationToken == null || !lastAuthorizationToken.equals(fosSession.getSid())) {
                    bfPrefsManager.setString("lastAuthorizationToken", fosSession.getSid());
                }

                fosServiceManager.setupAuthorization();

                // A double-brace HashMap initialiser. The "sid" entry is added only when the data
                // manager returns a non-null authorization token.
                LoaderProvider.init(new HashMap<String, String>() {{
                    put("server_url", FOSAppConfiguration.baseURL());
                    put("app_token", FOSAppConfiguration.token());
                    FOSSession authorizationToken = FOSCacheManager.getInstance().getDataManager().getUserAuthorizationToken();
                    if (authorizationToken != null) {
                        put("sid", authorizationToken.getSid());
                    }
                }});

                // The expire time is multiplied by a long literal, so a large value cannot
                // overflow int. For example, 3000000 * 1000L gives 3000000000, which is above
                // Integer.MAX_VALUE.
                FOSCacheManager.getInstance().getAlarmManager().createSessionExpiredAlarm(fosSession.getExpireTime() * 1000L);
                // Reset Glide cache on login;
                new AsyncTaskGlideClearCache().execute();

                // The order of the addRequest calls below defines the response indexes used in the
                // listener; "profile" is index 0 and "getJobs" is index 7.
                FOSBatchRequestOperation fosBatchRequestOperation = new FOSBatchRequestOperation("profile_on_login");

                //Get User Profile
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSProfile.class), null, null), "profile", null);

                //Get Virtual Badge
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(VirtualBadge.class), null, null), "virtualBadge", null);

                //Get Badges
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(Badge.class), null, null), "badges", null);

                //Get Payment methods
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSPaymentMethod.class), null, null), "payment_methods", null);

                //Get Languages
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSSystemLanguage.class), null, null), "getSystemLanguages", null);

                //Get contacts
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSSystemContact.class), null, null), "getSystemContacts", null);

                //Get Day off types
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSDayOffType.class), null, null), "getDayOffTypes", null);
                //Get Jobs
                FOSV2ServiceParams params = new FOSV2ServiceParams();
                // Jobs are requested with an expand depth of 2; the other seven requests pass no
                // params.
                params.setExpand(FOSV2ServiceUtils.createExpandParam(2));
                fosBatchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSJob.class), params, null), "getJobs", null);

                // One listener handles all eight responses. Any early return ends the operation
                // with a failure status, and later responses are then not stored.
                fosBatchRequestOperation.setGlobalResponseListener(new FOSV2ServiceResponseListener<FOSV2ServiceResponses>() {
                    @Override
                    public void onSuccess(FOSV2ServiceResponses fosV2ServiceResponses) {
                        // An empty response set is a failure before any index is read.
                        if (!fosV2ServiceResponses.hasResponses()) {
                            String errorMessage = "Internal batch request has no responses!";
                            finishOperationWithMessage(errorMessage, OperationStatus.ErrorBatchOperation);
                            return;
                        }

                        int responsesCount = fosV2ServiceResponses.getResponses().size();
                        // A count other than eight fails the operation, because every
                        // getResponseAt call below uses a fixed index from 0 to 7.
                        if (responsesCount != BATCH_REQUEST_EXPECTED_RESPONSES_COUNT) {
                            String errorMessage = "Internal batch got: " + responsesCount + ", expected: " + BATCH_REQUEST_EXPECTED_RESPONSES_COUNT + " responses";
                            finishOperationWithMessage(errorMessage, OperationStatus.ErrorBatchOperation);
                            return;
                        }

                        // The profile is the only response whose failure stops the operation. The
                        // remaining responses are stored when they succeed, and their failures are
                        // skipped.
                        FOSV2ServiceResponse fosV2ServiceResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_USER_PROFILE);
                        if (fosV2ServiceResponse.isSuccess()) {
                            JsonElement responseData = fosV2ServiceResponse.getData();
                            FOSProfile fosProfile = gson.fromJson(responseData, FOSProfile.class);
                            if (!updateLocalProfile(fosDataManager, fosProfile)) {
                                String errorMessage = "Failed to merge user profile!";
                                finishOperationWithMessage(errorMessage, OperationStatus.ErrorUserProfileMerge);
                                return;
                            }
                        } else {
                            finishOperationWithResponseError(fosV2ServiceResponse, OperationStatus.ErrorUserProfileMerge);
                            return;
                        }

                        //Handle Virtual Badge Saving
                        FOSV2ServiceResponse fosVirtualBadgeServiceResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_VIRTUAL_BADGE);
                        // The repository is called even when the response failed, with null in
                        // that case.
                        VirtualBadge virtualBadge = null;
                        if (fosVirtualBadgeServiceResponse.isSuccess()) {
                            virtualBadge = gson.fromJson(fosVirtualBadgeServiceResponse.getData(), VirtualBadge.class);
                        }
                        RepositoryProvider.provideVirtualBadgeRepository().updateVirtualBadge(virtualBadge);

                        //Handle Badge Saving
                        FOSV2ServiceResponse fosV2ServiceBadgesResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_BADGES);
                        // As with the virtual badge, a failed response still calls updateBadges,
                        // with null.
                        List<Badge> badges = null;

                        if (fosV2ServiceBadgesResponse.isSuccess()) {
                            badges = gson.fromJson(fosV2ServiceBadgesResponse.getData(), new FOSJsonArrayList<Badge>(Badge.class));
                        }
                        RepositoryProvider.provideBadgesRepository().updateBadges(badges);

                        //Handle Payment Methods parsing
                        FOSV2ServiceResponse fosV2ServicePaymentResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_PAY_METHODS);
                        // On failure, updatePaymentMethods is not called, so the stored payment
                        // methods stay as they were.
                        if (fosV2ServicePaymentResponse.isSuccess()) {
                            JsonElement paymentResponseData = fosV2ServicePaymentResponse.getData();
                            List<FOSPaymentMethod> paymentMethods = gson.fromJson(paymentResponseData, new FOSJsonArrayList<>(FOSPaymentMethod.class));
                            updatePaymentMethods(fosDataManager, paymentMethods);
                        }

                        //Handle System Languages parsing
                        FOSV2ServiceResponse fosV2ServiceLanguagesResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_SYS_LANG);
                        // A successful response with an empty list still replaces the stored
                        // languages, with defaults via updateSystemLanguages.
                        if (fosV2ServiceLanguagesResponse.isSuccess()) {
                            JsonElement languagesResponseData = fosV2ServiceLanguagesResponse.getData();
                            List<FOSSystemLanguage> systemLanguages = gson.fromJson(languagesResponseData, new FOSJsonArrayList<>(FOSSystemLanguage.class));
                            updateSystemLanguages(fosDataManager, systemLanguages);
                        }

                        //Handle System Contacts parsing
                        FOSV2ServiceResponse fosV2ServiceContactsResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_SYS_CONTACTS);
                        // Unlike the responses above, contacts are parsed without checking
                        // isSuccess.
                        List<FOSSystemContact> systemContacts = gson.fromJson(fosV2ServiceContactsResponse.getData(), new FOSJsonArrayList<>(FOSSystemContact.class));
                        // The boolean result is ignored; a null or empty list leaves the stored
                        // contacts in place.
                        updateSystemContacts(fosDataManager, systemContacts);

                        // Handle Day Off Types Parsing
                        FOSV2ServiceResponse fosV2ServiceDayOffTypesResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_DAY_OFF_TYPES);
                        // Only a successful response clears and rewrites the day off types.
                        if (fosV2ServiceDayOffTypesResponse.isSuccess()) {
                            List<FOSDayOffType> dayOffTypes = gson.fromJson(fosV2ServiceDayOffTypesResponse.getData(), new FOSJsonArrayList<>(FOSDayOffType.class));
                            updateDayOffTypes(fosDataManager, dayOffTypes);
                        }

                        //Handle Jobs
                        FOSV2ServiceResponse fosV2ServiceJobsResponse = fosV2ServiceResponses.getResponseAt(BATCH_REQUEST_RESPONSE_INDEX_JOBS);
                        // The jobs data is passed to the save task as is, without an isSuccess
                        // check.
                        JsonElement jobs = fosV2ServiceJobsResponse.getData();
                        // Both callbacks report Success, so the outcome of saving jobs does not
                        // change the login result. The operation completes only when this task
                        // calls back.
                        new FOSSaveJobsAsyncTask(false, new FOSOnJobsReceivedListener() {
                            @Override
                            public void onSuccess(List<FOSJob> fosJobList) {
                                onOperationCompleted(true, null, OperationStatus.Success);
                            }

                            @Override
                            public void onError(int code, String message) {
                                onOperationCompleted(true, null, OperationStatus.Success);
                            }
                        }).execute(jobs);
                    }

                    @Override
                    public void onErrors(List<FOSV2ServiceMessage> errors) {
                        // Only the first error message is used, and it becomes both the logged
                        // text and the completion message.
                        FOSV2ServiceMessage firstMessage = FOSMessageUtils.firstMessage(errors);
                        String localizedMessage = firstMessage.getLocalizedMessage();
                        finishOperationWithMessage(localizedMessage, OperationStatus.ErrorBatchOperation);
                    }
                });

                // The batch is handed to the requests queue rather than run inline, so the
                // operation completes later, from one of the listeners above.
                fosCacheManager.getRequestsQueueManager().addOperation(fosBatchRequestOperation);
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
                // A failed login action is reported with ErrorBatchOperation; the localized
                // message carries the details.
                FOSV2ServiceMessage firstMessage = FOSMessageUtils.firstMessage(errors);
                String localizedMessage = firstMessage.getLocalizedMessage();
                finishOperationWithMessage(localizedMessage, OperationStatus.ErrorBatchOperation);
            }
        });
    }

    /**
     * Takes the first error of a single batch response and completes the operation with that
     * error's localized message.
     */
    private void finishOperationWithResponseError(FOSV2ServiceResponse fosV2ServiceResponse, OperationStatus operationStatus) {
        FOSV2ServiceMessage fosV2ServiceMessage = FOSMessageUtils.firstMessage(fosV2ServiceResponse.getErrors());
        String localizedMessage = fosV2ServiceMessage.getLocalizedMessage();
        finishOperationWithMessage(localizedMessage, operationStatus);
    }

    /**
     * Logs the message at debug level, then completes as failed with the same text and the given
     * status.
     */
    private void finishOperationWithMessage(String errorMessage, OperationStatus operationStatus) {
        FOSLogUtils.debug(errorMessage);
        onOperationCompleted(false, errorMessage, operationStatus);
    }

    /**
     *
     * @param fosDataManager data manager instance
     * @param newUserProfile user profile
     * @return returns true if the local profile is updated successfully and false otherwise (e.g. failed to merge properly)
     */
    private boolean updateLocalProfile(FOSDataManager fosDataManager, FOSProfile newUserProfile) {
        // A null profile, for example when Gson parses null data, makes the caller report
        // ErrorUserProfileMerge.
        if (newUserProfile == null) {
            return false;
        }

        // If the newly logged user id is different than the previous one,
        // then drop all user profiles from database.
        fosDataManager.deleteUsersWithDifferentIds(newUserProfile.getId());

        // Merge new data with the one stored in local database
        FOSProfile mergedUserProfile = (FOSProfile) newUserProfile.mergeWithLocalRecordAndSave();
        fosDataManager.setUser(mergedUserProfile);
        // The language code comes from the merged profile, so a value kept from the local record
        // is the one remembered.
        FOSCacheManager.getInstance().getSharedPrefsManager().setLastUserLanguage(mergedUserProfile.getLanguageCode());
        // now that we have saved user, we can send some custom data to crashlytics
        CrashlyticsHelper.setupCrashlytics(mergedUserProfile);

        // The language chosen at start is passed on to the workflow manager, which decides whether
        // a change is needed; the second argument is null.
        String splashSelectedLanguage = FOSCacheManager.getInstance().getSharedPrefsManager().getSelectedLanguageOnStart();
        FOSCacheManager.getInstance().getWorkflowManager().changeLanguageIfNeeded(splashSelectedLanguage, null);

        return true;
    }

    /**
     * Existing methods are always deleted first. A null or empty list leaves the table empty,
     * without the extra "Other" entry.
     */
    private void updatePaymentMethods(FOSDataManager fosDataManager, List<FOSPaymentMethod> paymentMethods) {
        fosDataManager.deletePaymentMethods();
        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            // Always create another payment method => Other.
            FOSPaymentMethod otherPayment = new FOSPaymentMethod();
            // The synthetic "Other" entry gets the fixed id Integer.MAX_VALUE and a localized
            // name, and is saved before the server's methods.
            otherPayment.setId(Integer.MAX_VALUE);
            otherPayment.setName(FOSCacheManager.getInstance().getContext().getString(R.string.textOther));
            otherPayment.save();

            for (FOSPaymentMethod payMethod : paymentMethods) {
                payMethod.save();
            }
        }
    }

    /**
     * The table is always cleared. An empty or null list then falls back to the defaults, or
     * leaves the table empty when defaults are disabled.
     */
    private void updateSystemLanguages(FOSDataManager fosDataManager, List<FOSSystemLanguage> systemLanguages) {
        fosDataManager.deleteSystemLanguages();
        if (systemLanguages == null || systemLanguages.isEmpty()) {
            setDefaultSystemLanguages();
        } else {
            for (FOSSystemLanguage systemLanguage : systemLanguages) {
                systemLanguage.save();
            }
        }
    }

    private void setDefaultSystemLanguages() {
        // With defaults disabled by configuration, the languages table stays empty after
        // updateSystemLanguages.
        if (!FOSAppConfiguration.shouldShowDefaultLanguages()) {
            return;
        }
        new FOSSystemLanguage("Български", "bg").save();
        new FOSSystemLanguage("English", "en").save();
    }

    /**
     * Unlike the other update helpers, this one deletes only when there is something to replace,
     * and returns whether it did.
     */
    private boolean updateSystemContacts(FOSDataManager fosDataManager, List<FOSSystemContact> systemContacts) {
        if (systemContacts == null || systemContacts.isEmpty()) {
            return false;
        }
        fosDataManager.deleteSystemContacts();
        for (FOSSystemContact systemContact : systemContacts) {
            systemContact.save();
        }
        return true;
    }

    /**
     * The delete runs before the null check, so a null list leaves no day off types stored. An
     * empty list gives the same result.
     */
    private void updateDayOffTypes(FOSDataManager fosDataManager, List<FOSDayOffType> dayOffTypes) {
        fosDataManager.deleteDayOffTypes();
        if (dayOffTypes == null) {
            return;
        }
        for (FOSDayOffType dayOffType : dayOffTypes) {
            dayOffType.save();
        }
    }

    /**
     * Any exception from reading or deleting the cache directory is logged and swallowed, so
     * clearing caches never interrupts login.
     */
    private static void deleteAppCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            FOSLogUtils.debug("FOSLoginOperation:deleteAppCache(): exception: " + e.toString());
        }
    }

    /**
     * Deletes depth first and stops at the first child that fails, leaving the remaining entries.
     * The directory passed in is deleted too; for example, a cache directory holding one file and
     * one empty subdirectory is removed in three delete calls. A missing path returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Runs the cache clearing off the main thread; the returned empty string is not used by any
     * code here.
     */
    private static class AsyncTaskGlideClearCache extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            // must be called on background thread
            Glide.get(FOSCacheManager.getInstance().getContext())
                    .clearDiskCache();
            // The app cache directory is cleared after Glide's disk cache, both using the context
            // from FOSCacheManager.
            deleteAppCache(FOSCacheManager.getInstance().getContext());
            return "";
        }
    }
}
