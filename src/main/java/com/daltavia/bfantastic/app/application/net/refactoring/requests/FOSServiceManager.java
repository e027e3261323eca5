/*
 * Routes the app's server traffic through one service client that is built lazily: each request
 * method calls that client directly, queues an operation on the shared requests queue, bundles
 * several GETs into one batch operation, or hands off to a separate request helper. The client is
 * built from the chosen server URL and the cached user session, with this manager registered as
 * its listener. As a result, unauthorized replies log the user out and response meta can trigger
 * profile, policy and banner refreshes. Results reach callers through success/error callback
 * pairs, and where the server returns several messages the first one is used. Fetched profiles are
 * merged into the local store and broadcast, and the app database can be copied out and uploaded.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models.FOSRegisterVoucher;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models.FOSRegisteredVoucher;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.badge.Badge;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner;
import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.decline.groups.FOSJobDeclineReasonGroup;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSEvent;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplate;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifier;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobServicesPriceModifier;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.task.FOSTaskType;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.models.actions.FOSBaseAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSBaseSerializableAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSCallClientAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSChangeJobPriceAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSChangePaymentMethodAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSDeclineAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSSMSAction;
import com.daltavia.bfantastic.app.application.models.actions.FOSUpdatePhoneAction;
import com.daltavia.bfantastic.app.application.models.actions.profile.FOSProfileEditRequestStatusAction;
import com.daltavia.bfantastic.app.application.models.actions.resetpassword.FOSRequestResetPasswordAction;
import com.daltavia.bfantastic.app.application.models.actions.resetpassword.FOSResetPasswordAction;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailability;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.application.models.crosssell.FOSOnCrossSellBonusesListener;
import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.models.notifications.FOSPushNotification;
import com.daltavia.bfantastic.app.application.models.policy.FOSPolicy;
import com.daltavia.bfantastic.app.application.models.ratings.FOSRating;
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask;
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskNote;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.models.upsellOptions.FOSCrossSale;
import com.daltavia.bfantastic.app.application.net.model.result.FOSJobOfferData;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventsSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.google.FOSGoogleTranslateServiceClient;
import com.daltavia.bfantastic.app.application.net.refactoring.google.FOSOnGoogleTranslateResponseListener;
import com.daltavia.bfantastic.app.application.net.refactoring.listeners.FOSBaseServiceClientListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSQueueManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation;
import com.daltavia.bfantastic.app.application.utils.CrashlyticsHelper;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.IOUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.crossplatform.CrossPlatformProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.logging.FOSV2ServiceException;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceMultipartBody;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * Implements both client listener interfaces because createServiceClient registers this instance
 * on the client it builds, so the callbacks below receive that client's events.
 */
public class FOSServiceManager extends FOSBaseManager implements
        FOSBaseServiceClientListener, fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientListener {

  private static final String TAG = FOSServiceManager.class.getSimpleName();

  /**
   * Callback pair used by most request methods here. Success carries the parsed result, and
   * failure carries a numeric code with a message, which is usually taken from the first server
   * message returned.
   */
  public interface OnDataReceivedListener<T> {

    void onSuccess(T data);

    void onError(int errorCode, String message);
  }

  /**
   * Adds upload progress to the success/error pair; uploadFile forwards the client's percentage
   * updates to it unchanged.
   */
  public interface OnFileUploadListener<T> extends OnDataReceivedListener<T> {

    void onProgressUpdate(int percentage);
  }

  /**
   * Built on first use by getUnitServiceClient and replaced by setupUnitServiceClient, keeping the
   * server URL and session it was created with until then.
   */
  private fos.api.v2.service.client.android.client.FOSV2ServiceClient mUnitServiceClient;
  /**
   * Assigned only when null, so the first key read is kept for the manager's lifetime.
   */
  private FOSGoogleTranslateServiceClient mGoogleTranslateServiceClient;

  public FOSServiceManager(Context context) {
    super(context);
  }

  /**
   * Every use of the client goes through here. A missing client is built on demand, and each fetch
   * stamps an X-Date header with the device's current millisecond time. Callers that fetch the
   * client twice in a row, as logException does, set the header twice.
   */
  public fos.api.v2.service.client.android.client.FOSV2ServiceClient getUnitServiceClient() {
    if (mUnitServiceClient == null) {
      setupUnitServiceClient();
    }
    mUnitServiceClient.addCustomHeader("X-Date", System.currentTimeMillis());
    return mUnitServiceClient;
  }

  private FOSGoogleTranslateServiceClient getGoogleTranslateServiceClient() {
    if (mGoogleTranslateServiceClient == null) {
      String api_key = getContext().getString(com.daltavia.bfantastic.R.string.google_api_key);
      mGoogleTranslateServiceClient = new FOSGoogleTranslateServiceClient(api_key);
    }

    return mGoogleTranslateServiceClient;
  }

  /**
   * A chosen instance URL stored in shared preferences wins over the configured default, and a
   * null value keeps the default. The result matters only when a client is built, because an
   * existing client keeps the URL it was created with.
   */
  public String serverURL() {
    String url = FOSAppConfiguration.SERVER_URL;
    String instanceUrl = DataSourceProvider.provideSharedPrefsDataSource(getContext()).getChosenInstanceURL();
    if (instanceUrl != null) {
      url = instanceUrl;
    }
    return url;
  }

  /* Service client */

  public void setupUnitServiceClient() {
    // Replaces any existing client, so a changed instance URL takes effect only after this runs.
    mUnitServiceClient = createServiceClient(serverURL());
  }

  /**
   * Configures the client with the app token, the native and cross-platform build numbers,
   * exception logging, the current session and this manager as listener. The Gson instance comes
   * from FOSUtils, so the client parses JSON the same way as the rest of the app.
   */
  private fos.api.v2.service.client.android.client.FOSV2ServiceClient createServiceClient(String serverUrl) {
    return fos.api.v2.service.client.android.client.FOSV2ServiceClient.newInstance(getContext())
            .setServerURL(serverUrl)
            .setApplicationToken(FOSAppConfiguration.X_CLIENT_TOKEN)
            .setClientBuildNumber(String.valueOf(FOSUtils.getAppBuild()))
            .setReactBuildNumber(String.valueOf(CrossPlatformProvider.getCurrentReactVersion()))
            .enableExceptionsLogging(true)
            .setShouldSendLastAuthorizationHeader(true)
            .setSession(getSession())
            .setServiceClientListener(this)
            .setGson(FOSUtils.getGson())
            .build();
  }

  /**
   * Returns null when the stored authorization is not valid or no token is stored, which leaves
   * the client without a session.
   */
  private fos.api.v2.service.client.android.models.session.FOSV2ServiceSession getSession() {
    FOSDataManager dataManager = FOSCacheManager.getInstance().getDataManager();

    if (dataManager.isUserAuthorizationValid()) {
      FOSSession session = dataManager.getUserAuthorizationToken();

      if (session != null) {
        return new fos.api.v2.service.client.android.models.session.FOSV2ServiceSession(session.getSid(), session.getCreateTime(), session.getExpireTime());
      }
    }

    return null;
  }

  /**
   * Call after the stored authorization changes so the existing client picks up the current
   * session, or null when none is valid, without being rebuilt.
   */
  public void setupAuthorization() {
    getUnitServiceClient().setSession(getSession());
  }

  /* FOSBaseServiceClientListener */

  @Override
  public void onUnauthorizedErrorReceived() {
    // The server rejected the session, so the user is logged out locally and the logout reason is
    // recorded for diagnostics.
    FOSCacheManager.getInstance().getDataManager().logOutUser(true);
    FOSLoggingManager.getInstance().logEvent("Logout details", "Logout from Service manager");
  }

  @Override
  public void onReachabilityStatusChanged(final boolean isReachable) {
    // Do nothing
  }

  @Override
  public void onRedirectToDomain() {
    // Do nothing
  }

  @Override
  public void onInvalidProfileReceived() {
    // Do nothing
  }

  @Override
  public void onRequestCompleted(long millis, boolean isOnline, List<String> paths) {

    // Duration reporting is opt-in through a data-manager flag; when the flag is off, nothing is
    // computed or sent.
    if (!FOSCacheManager.getInstance().getDataManager().getMonitorRequestsDuration()) {
      return;
    }

    // For example, 2500 ms is reported as 2.5 seconds, and paths [a, b] are joined into the single
    // string a, b.
    final Double seconds = millis / 1000.0;
    final String networkStatus = isOnline ? "online" : "offline";
    final String paths_str = TextUtils.join(", ", paths);

    // Double-brace initialisation creates an anonymous ArrayList subclass holding the three tag
    // parameters in a fixed order.
    ArrayList<Pair<String, Object>> params = new ArrayList<Pair<String, Object>>() {{
      add(new Pair<String, Object>("serverRequestDuration", seconds));
      add(new Pair<String, Object>("serverRequestNetworkStatus", networkStatus));
      add(new Pair<String, Object>("serverRequestPaths", paths_str));
    }};

    FOSCacheManager.getInstance().getGoogleTagManager().logEvent("serverRequest", params);
  }

  @Override
  public void onMetaReceived(FOSV2ServiceMeta meta) {
    // The version check runs for every meta, before the change list is looked at and whether or
    // not it has changes.
    FOSCacheManager.getInstance().getWorkflowManager().checkNewVersionIfNeeded(meta);

    // Each change name is compared with a resource name, so one meta can trigger several
    // refreshes. The profile refresh passes no listener, so its result only lands in local state
    // through updateLocalProfile.
    if (meta.hasChanges()) {
      List<String> changes = meta.getChanges();

      if (changes.contains(FOSV2ServiceUtils.getResourceName(FOSProfile.class))) {
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);
      }

      if (changes.contains(FOSV2ServiceUtils.getResourceName(FOSPolicy.class))) {
        FOSCacheManager.getInstance().getWorkflowManager().checkPolicies();
      }

      if (changes.contains(FOSV2ServiceUtils.getResourceName(FOSBanner.class))) {
        FOSCacheManager.getInstance().getWorkflowManager().checkBanners();
      }

      // profile_details is matched as a literal string rather than through a resource class name.
      if (changes.contains("profile_details")) {
        FOSCacheManager.getInstance().getWorkflowManager().fillProfileDetails();
      }
    }
  }

  /* Requests */

  public void checkForPendingData(final boolean silently) {
    // Moved onto a background thread so the pending-data check does not block the caller.
    FOSThreadUtils.executeOnBackground(new Runnable() {
      @Override
      public void run() {
        FOSEventsRequests.checkForPendingData(silently);
      }
    });
  }


  /**
   * Convenience overload that passes no overall listener.
   */
  public <T extends FOSModifiableServerModel> void sendEvents(List<T> events, List<FOSOnEventSentListener<JsonElement>> listeners, boolean silent) {
    sendEvents(events, listeners, null, silent);
  }

  public <T extends FOSModifiableServerModel> void sendEvents(List<T> events, List<FOSOnEventSentListener<JsonElement>> listeners, FOSOnEventsSentListener overall_listener, boolean silent) {
    FOSEventsRequests.sendEvents(events, listeners, overall_listener, false, null, silent);
  }

  public void sendTrackedLocation(FOSEvent event) {
    // A POST of the event's serialized resource with no listener, so success or failure is not
    // reported back from here.
    getUnitServiceClient().executeAction(FOSV2ServiceMethod.POST, "tracked_locations", null, event.getSerializedResource(), null);
  }

  /* Jobs */

  public void getJobs(FOSOnJobsReceivedListener listener) {
    // Jobs come from a silent pending-data check, which reports to the given listener, rather than
    // from a plain jobs request.
    FOSEventsRequests.checkForPendingData(true, listener, false);
  }

  public void getJob(Integer jobId, FOSOnJobReceivedListener listener) {
    FOSJobsRequests.getJob(jobId, listener);
  }

  public void getJobsHistory(Date from_date, Date to_date, OnDataReceivedListener<List<FOSJobHistory>> listener) {
    // Unlike the other job helpers called here, this one is handed the current client explicitly.
    FOSJobsRequests.getJobsHistory(getUnitServiceClient(), from_date, to_date, listener);
  }

  public void getJobOffers(Integer delay, OnDataReceivedListener<List<FOSJobOffer>> listener) {
    // Passes no batch operation. Compare getJobOffersAndPushNotifications, which puts the same
    // kind of request into a shared batch.
    FOSJobsRequests.getJobOffers(null, delay, listener);
  }

  public void getPastAndUpcomingJobs(FOSOnJobsReceivedListener listener) {
    FOSJobsRequests.getPastAndUpcomingJobs(listener);
  }

  public void logOut() {
    // Server-side logout with no body and no listener; no local session state is cleared here.
    getUnitServiceClient().executeAction("logout", null, null, null);
  }

  /* Cross-Sell */

  public void getCrossSellBonusesAndBonusTotals(FOSOnCrossSellBonusesListener listener) {
    FOSCrossSellBonusesRequests.getBonusesAndBonusTotals(listener);
  }

  /* Call Client */

  public void callClientReasons(CallClientRequests.OnCallClientReasonsListener listener) {
    CallClientRequests.callClientReasons(listener);
  }

  public void callClient(FOSJob job, Integer reasonId, int callBack, int dial, final OnDataReceivedListener<String> listener) {
    // The action goes through sendAction's queue, and the raw response is narrowed down to the
    // phone number the server returns under the phone key.
    sendAction(new FOSCallClientAction(job, reasonId, callBack, dial), new OnDataReceivedListener<Object>() {
      @Override
      public void onSuccess(Object data) {
        String phone = null;

        // A response that is not a JSON object still counts as success, and a null phone is passed
        // on.
        if (data instanceof JsonElement && ((JsonElement) data).isJsonObject()) {
          JsonObject payload = ((JsonElement) data).getAsJsonObject();
          phone = payload.get("phone").getAsString();
        }

        if (listener != null) {
          listener.onSuccess(phone);
        }
      }

      @Override
      public void onError(int code, String message) {
        if (listener != null) {
          listener.onError(code, message);
        }
      }
    });
  }

  /* Reset Password */

  public void requestResetPassword(String login, OnDataReceivedListener<Object> listener) {
    // Both reset steps are plain actions whose raw response Object goes to the caller unchanged.
    sendAction(new FOSRequestResetPasswordAction(login), listener);
  }

  public void resetPassword(String login, String code, String newPassword, OnDataReceivedListener<Object> listener) {
    sendAction(new FOSResetPasswordAction(login, code, newPassword), listener);
  }

  /* Profile Edit Request */

  public void updateProfileEditRequestStatusSeenStatus(boolean seen, final OnDataReceivedListener<FOSProfile> listener) {
    sendAction(new FOSProfileEditRequestStatusAction(seen), new OnDataReceivedListener<Object>() {
      @Override
      public void onSuccess(Object data) {
        FOSProfile profile;
        try {
          // The cast sits inside the try block, so a response that is not a JSON object is
          // reported as the local -150 serialization error instead of being thrown.
          profile = FOSUtils.getGson().fromJson((JsonObject) data, FOSProfile.class);
        } catch (Exception e) {
          e.printStackTrace();
          FOSV2ServiceMessage message = new FOSV2ServiceMessage(-150, "Serialization error");
          if (listener != null) {
            listener.onError(message.getCode(), message.getLocalizedMessage());
          }
          return;
        }
        // Only a successfully parsed profile is merged into local state, and that happens before
        // the caller is notified.
        updateLocalProfile(profile);
        if (listener != null) {
          listener.onSuccess(profile);
        }
      }

      @Override
      public void onError(int errorCode, String message) {
        if (listener != null) {
          listener.onError(errorCode, message);
        }
      }
    });
  }

  /* Cross Sales */

  public void getAvailableCrossSales(FOSJob job, final OnDataReceivedListener<List<FOSCrossSale>> listener) {
    // The path is nested under the job: a job path P and a resource name R give P/R.
    String url = String.format("%s/%s", job.getObjectPath(), FOSV2ServiceUtils.getResourceName(FOSCrossSale.class));

    getUnitServiceClient().executeAction(FOSV2ServiceMethod.GET, url, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<JsonArray>() {
      @Override
      public void onSuccess(JsonArray data) {
        List<FOSCrossSale> crossSales = FOSUtils.getGson().fromJson(data, new FOSJsonArrayList<FOSCrossSale>(FOSCrossSale.class));
        if (listener != null) {
          listener.onSuccess(crossSales);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        // This handler passes getMessage to the caller, while most other handlers here pass
        // getLocalizedMessage.
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getMessage());
        }
      }
    });
  }

  /* Additional Requests */

  public void getJobOffersAndPushNotifications(OnDataReceivedListener<List<FOSJobOffer>> listenerForJobOffers, OnDataReceivedListener<List<FOSPushNotification>> listenerForPushNotifications) {
    // Both requests share one batch operation, so they are sent together and each result reaches
    // its own listener through its response identifier.
    FOSBatchRequestOperation batchRequestOperation = new FOSBatchRequestOperation("job_offers_and_push_notifications");
    FOSJobsRequests.getJobOffers(batchRequestOperation, null, listenerForJobOffers);
    // The start of the notification window comes from shared preferences. When the lookup hands
    // back now itself, now is stored, so the next call queries from this moment instead of falling
    // back again.
    long now = FOSDateTimeUtils.getServerTime();
    long currentRequestStartDate = FOSCacheManager.getInstance().getSharedPrefsManager().getPushNotificationsLastCreatedAt(now);
    if (currentRequestStartDate == now) {
      FOSCacheManager.getInstance().getSharedPrefsManager().setPushNotificationsLastCreatedAt(now);
    }
    FOSV2ServiceParams params = new FOSV2ServiceParams();
    // Asks for at most the first 100 notifications created after the stored time.
    params.setPaging(0, 100);
    params.addParam("created_at_gt", currentRequestStartDate);
    getPushNotifications(batchRequestOperation, params, "push_notifications", listenerForPushNotifications);
    // This batch runs on a newly created, separately named queue manager instead of the shared
    // requests queue used elsewhere.
    new FOSQueueManager("JobOfferAndPushNotificationsQueue", getContext()).addOperation(batchRequestOperation);
  }

  private void getPushNotifications(FOSBatchRequestOperation queue, FOSV2ServiceParams params, final String responseIdentifier, final OnDataReceivedListener<List<FOSPushNotification>> listener) {
    // With no batch from the caller, a private batch named after the response identifier is built
    // here and enqueued on the shared requests queue at the end. A batch passed in by the caller
    // is left for the caller to enqueue.
    boolean needToSendQueue = queue == null;
    if (queue == null) {
      queue = new FOSBatchRequestOperation(responseIdentifier);
    }
    queue.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSPushNotification.class), params, null), responseIdentifier, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
      @Override
      public void onSuccess(FOSV2ServiceResponse response) {
        List<FOSPushNotification> data;
        try {
          data = FOSUtils.getGson().fromJson(response.getData(), new FOSJsonArrayList<FOSPushNotification>(FOSPushNotification.class));
        } catch (Exception e) {
          e.printStackTrace();
          // A parse failure is fed back into onErrors, so the caller sees it on the same path as a
          // server failure.
          onErrors(FOSMessageUtils.messageToMessages(new FOSV2ServiceMessage(-150, "Serialization error")));
          return;
        }

        if (listener != null) {
          listener.onSuccess(data);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });

    if (needToSendQueue) {
      FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(queue);
    }
  }

  /**
   * Common path for all action-based requests. Each action becomes a POST to its own action path
   * with its JSON body, run as an operation on the shared requests queue.
   */
  private void sendAction(final FOSBaseSerializableAction action, final OnDataReceivedListener<Object> listener) {

    // The action is serialized at this call, before queuing, so the JSON sent is the one built now
    // even though the POST runs later.
    final JsonElement data = action.getAsJsonElement();
    FOSBaseOperation operation = new FOSBaseOperation("sendMessage") {
      @Override
      public void run() {
        // The explicit FOSV2ServiceParams cast on null selects the executeAction overload that
        // takes params.
        FOSServiceManager.this.getUnitServiceClient().executeAction(FOSV2ServiceMethod.POST, action.getActionPath(), (FOSV2ServiceParams) null, data, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<Object>() {
          @Override
          public void onSuccess(Object data) {
            if (listener != null) {
              listener.onSuccess(data);
            }
            // The operation is marked complete on both success and error, after the listener has
            // run, so the queue learns it finished however the request ended.
            onOperationCompleted(true, null, null);
          }

          @Override
          public void onErrors(List<FOSV2ServiceMessage> errors) {
            FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);

            if (listener != null) {
              listener.onError(message.getCode(), message.getLocalizedMessage());
            }
            onOperationCompleted(true, null, null);
          }
        });
      }
    };

    FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
  }

  /* Profile */

  public void getProfile(OnDataReceivedListener<FOSProfile> listener) {
    // getProfile and updateProfile differ only in the profile they pass; each builds its own
    // batch, fills it and enqueues it on the shared requests queue.
    FOSBatchRequestOperation batchRequestOperation = new FOSBatchRequestOperation("profile");
    getOrUpdateProfile(null, batchRequestOperation, listener);
    FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(batchRequestOperation);
  }

  public void updateProfile(FOSProfile profile, OnDataReceivedListener<FOSProfile> listener) {
    FOSBatchRequestOperation batchRequestOperation = new FOSBatchRequestOperation("profile");
    getOrUpdateProfile(profile, batchRequestOperation, listener);
    FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(batchRequestOperation);
  }

  private void getOrUpdateProfile(final FOSProfile profile_to_update, FOSBatchRequestOperation batchRequestOperation, final OnDataReceivedListener<FOSProfile> listener) {
    // A profile is pushed only when it is non-null and reports itself ready to send. Any other
    // call, including updateProfile with a profile that is not ready, falls through to a plain
    // fetch.
    boolean send_only_profile = (profile_to_update != null) && profile_to_update.isReadyToSent();
    if (send_only_profile) {
      final ArrayList<FOSProfile> profile_info = new ArrayList<FOSProfile>() {{
        add(profile_to_update);
      }};

      // In the push branch the profile is sent as an event through sendEvents, and nothing is
      // added to the batch the caller enqueues.
      sendEvents(profile_info, new ArrayList<FOSOnEventSentListener<JsonElement>>() {{
        add(new FOSOnEventSentListener<JsonElement>() {
          @Override
          public void onSuccess(JsonElement response) {
            final FOSProfile profile = FOSUtils.getGson().fromJson(response, FOSProfile.class);
            updateLocalProfile(profile);
            if (listener != null) {
              listener.onSuccess(profile);
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            if (listener != null) {
              listener.onError(errorCode, message);
            }
          }
        });
      }}, false);
    } else {
      // Three GETs share the batch: the profile, the virtual badge and the badge list. Only the
      // profile result reaches the listener; the badge results go straight to their repositories.
      batchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(FOSProfile.class), null, null), "profile", new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
        @Override
        public void onSuccess(FOSV2ServiceResponse response) {
          FOSProfile profile;
          try {
            profile = FOSUtils.getGson().fromJson(response.getData(), FOSProfile.class);
          } catch (Exception e) {
            e.printStackTrace();
            onErrors(FOSMessageUtils.messageToMessages(new FOSV2ServiceMessage(-150, "Serialization error")));
            return;
          }
          updateLocalProfile(profile);
          if (listener != null) {
            listener.onSuccess(profile);
          }
        }

        @Override
        public void onErrors(List<FOSV2ServiceMessage> errors) {
          FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
          if (listener != null) {
            listener.onError(message.getCode(), message.getLocalizedMessage());
          }
        }
      });

      batchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(VirtualBadge.class), null, null), "virtualBadge",
          new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {

            @Override
            public void onSuccess(FOSV2ServiceResponse response) {
              VirtualBadge virtualBadge;
              try {
                virtualBadge = FOSUtils.getGson().fromJson(response.getData(), VirtualBadge.class);
              } catch (Exception e) {
                // A parse failure passes null to the repository, while a server error is only
                // logged and leaves the repository untouched.
                virtualBadge = null;
                e.printStackTrace();
              }
              RepositoryProvider.provideVirtualBadgeRepository().updateVirtualBadge(virtualBadge);
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
              String errorMessage = FOSUtils.getGson().toJson(errors);
              FOSLoggingManager.getInstance().logEvent("VirtualBadges", errorMessage);
            }
          });

      batchRequestOperation.addRequest(new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(Badge.class), null, null), "badges",
          new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {

            @Override
            public void onSuccess(FOSV2ServiceResponse response) {
              List<Badge> badges;
              try {
                badges = FOSUtils.getGson().fromJson(response.getData(), new FOSJsonArrayList<>(Badge.class));
              } catch (Exception e) {
                // Handled the same way as the virtual badge: null is stored on a parse failure,
                // and a server error is only logged.
                badges = null;
                e.printStackTrace();
              }
              RepositoryProvider.provideBadgesRepository().updateBadges(badges);
            }

            @Override
            public void onErrors(List<FOSV2ServiceMessage> errors) {
              String errorMessage = FOSUtils.getGson().toJson(errors);
              FOSLoggingManager.getInstance().logEvent("Badges", errorMessage);
            }
          });
    }
  }

  private void updateLocalProfile(FOSProfile profile) {
    // Gson yields null for a JSON null body, so this guard keeps such a response from touching
    // local state.
    if (profile == null) {
      return;
    }

    profile.setUsername(profile.getUsername().trim());
    FOSDataManager dataManager = FOSCacheManager.getInstance().getDataManager();
    // Stored users with an id other than this profile's are removed before the merge, so only this
    // user remains locally.
    dataManager.deleteUsersWithDifferentIds(profile.getId());
    FOSProfile fetched_profile = (FOSProfile) profile.mergeWithLocalRecordAndSave();

    // When a cached user object exists, it is updated in place, so anything holding that instance
    // sees the new values. Otherwise the merged record becomes the cached user.
    FOSProfile updatedUser = dataManager.getUser();
    if (updatedUser == null) {
      dataManager.setUser(fetched_profile);
    } else {
      updatedUser.updateWithUser(fetched_profile);
    }
    // Crash reporting, the last-used language and the PROFILE_UPDATED broadcast all use the merged
    // record, and they run only after local state is updated, so broadcast receivers read fresh
    // data.
    CrashlyticsHelper.setupCrashlytics(fetched_profile);

    FOSCacheManager.getInstance()
        .getSharedPrefsManager()
        .setLastUserLanguage(fetched_profile.getLanguageCode());

    FOSBroadcastManager.getInstance().sendActionBroadcast("PROFILE_UPDATED");
  }

  /* Ratings */

  public void getRatings(OnDataReceivedListener<ArrayList<FOSRating>> listener) {
    // The client returns typed ratings, so no parsing or error conversion is needed beyond taking
    // the first message.
    getUnitServiceClient().readResources(FOSRating.class, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<ArrayList<FOSRating>>() {
      @Override
      public void onSuccess(ArrayList<FOSRating> data) {
        if (listener != null) {
          listener.onSuccess(data);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  /* Vouchers */

  public void registerVoucherCode(FOSRegisterVoucher voucher, OnDataReceivedListener<Boolean> listener) {
    getUnitServiceClient().executeAction("register_voucher", null, voucher.getAsJsonElement(), new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<List<FOSV2ServiceMessage>>() {
      @Override
      public void onSuccess(List<FOSV2ServiceMessage> data) {
        // Success is reported as true only when the server returned at least one message; the
        // messages themselves are not passed on.
        boolean show = !ListUtils.isEmpty(data);
        if (listener != null) {
          listener.onSuccess(show);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  /**
   * Same shape as getRatings, with the registered vouchers returned already typed by the client.
   */
  public void getRegisteredVoucherCodes(OnDataReceivedListener<ArrayList<FOSRegisteredVoucher>> listener) {
    getUnitServiceClient().readResources(FOSRegisteredVoucher.class, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<ArrayList<FOSRegisteredVoucher>>() {
      @Override
      public void onSuccess(ArrayList<FOSRegisteredVoucher> data) {
        if (listener != null) {
          listener.onSuccess(data);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  /* Misc. */

  public void getSystemTime(OnDataReceivedListener<Long> listener) {
    getUnitServiceClient().executeAction(FOSV2ServiceMethod.GET, "server_time", new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<JsonObject>() {
      @Override
      public void onSuccess(JsonObject data) {
        // Device time in whole seconds is the fallback, used when utc_time is missing or not a
        // number; for example, 12345678 ms gives 12345.
        Long seconds = System.currentTimeMillis() / 1000L;
        if (data != null && data.has("utc_time")) {
          try {
            seconds = data.get("utc_time").getAsLong();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (listener != null) {
          listener.onSuccess(seconds);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  public void sendFeedback(String feedback, final OnDataReceivedListener<Boolean> listener) {
    JsonObject params = new JsonObject();
    // The feedback is sent in a JSON body under text, and the Boolean result follows the same
    // at-least-one-message rule as registerVoucherCode.
    params.addProperty("text", feedback);
    getUnitServiceClient().executeAction(FOSV2ServiceMethod.POST, "application_feedback", null, params, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<List<FOSV2ServiceMessage>>() {
      @Override
      public void onSuccess(List<FOSV2ServiceMessage> data) {
        boolean show = !ListUtils.isEmpty(data);
        if (listener != null) {
          listener.onSuccess(show);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  /* upload file */

  public void uploadFile(DocumentFile documentFile, final OnFileUploadListener fileUploadListener) {
    // The raw listener type lets the uploaded JsonElement go to onSuccess without a type check; on
    // failure, only the first server message is passed on.
    getUnitServiceClient().uploadFile(documentFile, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientFileUploadResponseListener() {
      @Override
      public void onFileUploaded(JsonElement jsonElement) {
        if (fileUploadListener != null) {
          fileUploadListener.onSuccess(jsonElement);
        }
      }

      @Override
      public void onFileUploadFailed(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (fileUploadListener != null) {
          fileUploadListener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    }, new FOSV2ServiceMultipartBody.UploadCallbacks() {
      @Override
      public void onProgressUpdate(int percentage) {
        if (fileUploadListener != null) {
          fileUploadListener.onProgressUpdate(percentage);
        }
      }
    });
  }

  /**
   * The app database is copied into the app's external Downloads directory and then uploaded. If
   * that directory or the new file cannot be created, or the copy fails, nothing is uploaded and
   * the listener is never called.
   */
  public void sendDatabase(final OnFileUploadListener<JsonElement> fileUploadListener) {
    String dbName = FOSCacheManager.getInstance().getDataManager().getAppDatabase().getPath();
    Context context = FOSCacheManager.getInstance().getContext();
    // This is app-specific external storage, which is null when such storage is unavailable; in
    // that case the method ends without a callback.
    File dirFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    if (dirFile != null) {
      DocumentFile df = DocumentFile.fromFile(dirFile);
      // The file name comes from device details; for example, maker m1 on release 11 with codename
      // R gives maker_m1(11_R).
      String time = String.format(Locale.US, "%s_%s(%s_%s)", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, sdkCodeName());
      DocumentFile dbFile = df.createFile("application/sql", time);
      if (dbFile != null) {
        File dataBase = FOSCacheManager.getInstance().getContext().getDatabasePath(dbName);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean copied = false;

        try {
          // openOutputStream may return null, and in that case copied stays false, so nothing is
          // uploaded.
          outputStream = context.getContentResolver().openOutputStream(dbFile.getUri());
          inputStream = new FileInputStream(dataBase);
          IOUtils.copyStream(inputStream, outputStream);
          copied = outputStream != null;
        } catch (Exception e) {
          FOSLogUtils.debug(e.getMessage());
        } finally {
          // Flushing and closing happen before the upload check, so the data is written out first.
          // A failed close clears copied, so a possibly incomplete file is not uploaded.
          if (outputStream != null) {
            try {
              outputStream.flush();
              outputStream.close();
            } catch (IOException e) {
              copied = false;
              FOSLogUtils.debug(e.getMessage());
            }
          }
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (IOException e) {
              FOSLogUtils.debug(e.getMessage());
            }
          }

          // The copy is uploaded only when it was written completely
          if (copied) {
            uploadFile(dbFile, fileUploadListener);
          }
        }
      }
    }
  }

  private static String sdkCodeName() {
    // Finds the first public VERSION_CODES constant, in reflection order, whose value equals the
    // running SDK level. If none matches, the level number itself is returned, so a level of 30
    // with no matching constant gives 30.
    for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
      try {
        if (field.getInt(null) == Build.VERSION.SDK_INT) {
          return field.getName();
        }
      } catch (Exception e) {
        FOSLogUtils.debug(e.getMessage());
      }
    }
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  public void getUserInbox(int offset, int limit, final OnDataReceivedListener<List<FOSNotification>> listener) {
    JsonObject params = new JsonObject();
    // The inbox is the push-notification resource filtered with action 3 and paged by offset and
    // limit. It is fetched through a private batch that getPushNotifications enqueues itself.
    params.addProperty("action", Integer.valueOf(3));
    FOSV2ServiceParams filter = new FOSV2ServiceParams();
    filter.setPaging(offset, limit);
    filter.setFilter(params);

    getPushNotifications(null, filter, "push_notifications_inbox",
        new OnDataReceivedListener<List<FOSPushNotification>>() {
          @Override
          public void onSuccess(List<FOSPushNotification> data) {
            // Stored notifications are cleared before the received page is saved.
            FOSCacheManager.getInstance().getDataManager().deleteNotifications();

            List<FOSNotification> notificationList = new ArrayList<>();
            for (FOSPushNotification pushNotification : data) {
              FOSNotification notification = pushNotification.getPayloadAsNotification();
              // A push without a payload notification becomes a plain one built from its message
              // text, and the push creation time is copied in either case.
              if (notification == null) {
                notification = new FOSNotification();
                notification.setText(pushNotification.getMessage());
              }
              notification.setCreatedAt(pushNotification.getCreatedAt());
              notification.save();

              notificationList.add(notification);
            }
            if (listener != null) {
              listener.onSuccess(notificationList);
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            if (listener != null) {
              listener.onError(errorCode, message);
            }
          }
        });
  }

  public void replyJobOffer(int reply, int jobOfferId, final OnDataReceivedListener<FOSJobOfferData> listener) {
    // The body carries the reply code and the offer id exactly as given.
    JsonObject json = new JsonObject();
    json.addProperty("reply", reply);
    json.addProperty("job_offer_id", jobOfferId);

    getUnitServiceClient().executeAction(FOSV2ServiceMethod.POST, "reply_job_offer", null, json, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<JsonObject>() {
      @Override
      public void onSuccess(JsonObject data) {
        // A null response becomes a local -10 error instead of reaching the caller as success.
        if (data != null && data.isJsonObject()) {
          FOSJobOfferData jobOfferData = FOSUtils.getGson().fromJson(data, FOSJobOfferData.class);
          if (listener != null) {
            listener.onSuccess(jobOfferData);
          }
        } else {
          if (listener != null) {
            listener.onError(-10, "Bad response...");
          }
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (listener != null) {
          listener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  // Decline Job

  public void sendDeclineJob(FOSJob job, Integer reasonId, String comment, final OnDataReceivedListener<Object> onDataReceivedListener) {
    // sendAction serializes the action inside onActionCreated, so the reason and comment set below
    // reach the request only if that callback runs after these setters.
    FOSDeclineAction action = new FOSDeclineAction(job, new FOSBaseAction.OnActionCreatedListener() {
      @Override
      public void onActionCreated(FOSBaseAction action) {
        sendAction(action, onDataReceivedListener);
      }
    });
    action.setReasonId(reasonId);
    action.setComment(comment);
  }

  // SMS

  public void sendSMS(FOSJob job, FOSJobMessageTemplate messageTemplate, final OnDataReceivedListener<Object> onDataReceivedListener) {
    // Built the same way as sendDeclineJob: the template id and variables are included only if
    // they are set before onActionCreated fires.
    FOSSMSAction action = new FOSSMSAction(job, new FOSBaseAction.OnActionCreatedListener() {
      @Override
      public void onActionCreated(FOSBaseAction action) {
        sendAction(action, onDataReceivedListener);
      }
    });
    action.setMessageTemplateId(messageTemplate.getId());
    action.setVars(messageTemplate.getVars());
  }

  /* Job Price Modifiers */

  public void getServicePriceModifiers(FOSJob job, final OnDataReceivedListener<List<FOSJobPriceModifier>> onDataReceivedListener) {
    String url = String.format("%s/%s", job.getObjectPath(), FOSV2ServiceUtils.getResourceName(FOSJobServicesPriceModifier.class));

    getUnitServiceClient().executeAction(FOSV2ServiceMethod.GET, url, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<JsonElement>() {
      @Override
      public void onSuccess(JsonElement data) {
        // The modifiers of every service are flattened into one list, and services without any are
        // skipped. For example, services holding [a, b] and none give [a, b], and a null service
        // list gives an empty list.
        List<FOSJobServicesPriceModifier> services = FOSJobServicesPriceModifier.initListWithJson(FOSJobServicesPriceModifier.class, data);

        List<FOSJobPriceModifier> priceModifiers = new ArrayList<>();

        if (services != null) {
          for (FOSJobServicesPriceModifier service : services) {
            List<FOSJobPriceModifier> servicePriceModifiers = service.getPriceModifiers();

            if (servicePriceModifiers == null) {
              continue;
            }

            priceModifiers.addAll(servicePriceModifiers);
          }
        }

        if (onDataReceivedListener != null) {
          onDataReceivedListener.onSuccess(priceModifiers);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = errors.get(0);

        if (onDataReceivedListener != null) {
          onDataReceivedListener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  /* Decline Reason Group */

  public void getDeclineReasonGroups(FOSJob job, final OnDataReceivedListener<List<FOSJobDeclineReasonGroup>> onDataReceivedListener) {
    String url = String.format("%s/%s", job.getObjectPath(), FOSV2ServiceUtils.getResourceName(FOSJobDeclineReasonGroup.class));

    getUnitServiceClient().executeAction(FOSV2ServiceMethod.GET, url, new fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener<JsonElement>() {
      @Override
      public void onSuccess(JsonElement data) {
        // Groups are parsed by the model's own list initializer and passed on without further
        // filtering.
        List<FOSJobDeclineReasonGroup> declineReasonGroups = FOSJobDeclineReasonGroup.initListWithJson(FOSJobDeclineReasonGroup.class, data);
        if (onDataReceivedListener != null) {
          onDataReceivedListener.onSuccess(declineReasonGroups);
        }
      }

      @Override
      public void onErrors(List<FOSV2ServiceMessage> errors) {
        FOSV2ServiceMessage message = FOSMessageUtils.firstMessage(errors);
        if (onDataReceivedListener != null) {
          onDataReceivedListener.onError(message.getCode(), message.getLocalizedMessage());
        }
      }
    });
  }

  /* Phone */

  public void validatePhone(String phone, String code, OnDataReceivedListener<Object> listener) {
    // This is a two-step phone change: requestUpdatePhone sends the number alone, and
    // validatePhone sends it together with the received code.
    sendAction(new FOSUpdatePhoneAction(phone, code), listener);
  }

  public void requestUpdatePhone(final String phone, final OnDataReceivedListener<Object> listener) {
    sendAction(new FOSUpdatePhoneAction(phone), listener);
  }

  /* Job Price */

  public void changeJobPrice(FOSJob job, final List<FOSJobPriceModification> priceModifications, final boolean readOnly, final FOSDataManager.OnDataReceivedListener<String> onDataReceivedListener) {
    FOSChangeJobPriceAction action = new FOSChangeJobPriceAction(job, new FOSBaseAction.OnActionCreatedListener() {
      @Override
      public void onActionCreated(FOSBaseAction action) {
        sendAction(action, new OnDataReceivedListener<Object>() {
          @Override
          public void onSuccess(Object data) {
            String price = null;

            if (data instanceof JsonElement && ((JsonElement) data).isJsonObject()) {
              JsonObject payload = ((JsonElement) data).getAsJsonObject();
              // Only the formatted price is passed on, and a response that is not a JSON object
              // gives a null price reported as success.
              price = payload.get("price_formatted").getAsString();
            }

            if (onDataReceivedListener != null) {
              onDataReceivedListener.onSuccess(price);
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            if (onDataReceivedListener != null) {
              // This listener type takes only a message, so the error code is dropped.
              onDataReceivedListener.onError(message);
            }
          }
        });
      }
    });
    action.setReadOnly(readOnly);
    action.setPriceModifications(priceModifications);
  }

  /* Payment Method */

  public void changePaymentMethod(FOSJob job, int paymentMethod, final FOSDataManager.OnDataReceivedListener<Void> onDataReceivedListener) {
    // Unlike the other job actions, no creation callback is used here: the payment method is set
    // and the action is sent right away.
    FOSChangePaymentMethodAction action = new FOSChangePaymentMethodAction(job, null);
    action.setPaymentMethod(paymentMethod);
    sendAction(action, new OnDataReceivedListener<Object>() {
      @Override
      public void onSuccess(Object data) {
        if (onDataReceivedListener != null) {
          onDataReceivedListener.onSuccess(null);
        }
      }

      @Override
      public void onError(int errorCode, String message) {
        if (onDataReceivedListener != null) {
          onDataReceivedListener.onError(message);
        }
      }
    });
  }

  /* Availability */

  private void getDayOffTypes(FOSBatchRequestOperation queue) {
    FOSAvailabilityRequests.getDayOffTypes(queue, null);
  }

  public void getWorkTime(OnDataReceivedListener<List<FOSWorkTime>> listener) {
    FOSAvailabilityRequests.getWorkTime(listener);
  }

  public void getAvailability(Date from_date, Date to_date, OnDataReceivedListener<List<FOSAvailability>> listener) {
    FOSAvailabilityRequests.getAvailability(from_date, to_date, listener);
  }

  public void getAvailabilityRequests(int offset, int limit, String status, OnDataReceivedListener<List<FOSAvailabilityRequest>> listener) {
    FOSAvailabilityRequests.getAvailabilityRequests(offset, limit, status, listener);
  }

  public void sendAvailabilityRequest(FOSAvailabilityRequest availabilityRequest, OnDataReceivedListener<Void> listener) {
    FOSAvailabilityRequests.sendAvailabilityRequest(availabilityRequest, listener);
  }

  public void cancelAvailabilityRequest(FOSAvailabilityRequest availabilityRequest, final OnDataReceivedListener<Void> listener) {
    FOSAvailabilityRequests.cancelAvailabilityRequest(availabilityRequest, listener);
  }

  /* Tasks */

  public void getTaskTypes(OnDataReceivedListener<List<FOSTaskType>> listener) {
    // Plain forwards to the Kotlin companion helpers, so paging, status filtering and parsing all
    // happen in FOSTaskRequests.
    FOSTaskRequests.Companion.getTaskTypes(listener);
  }

  public void getTasks(int offset, int limit, String status, FOSTaskRequests.OnTasksReceivedListener listener) {
    FOSTaskRequests.Companion.getTasks(offset, limit, status, listener);
  }

  public void getTasksForJob(FOSJob job, FOSTaskRequests.OnTasksReceivedListener listener) {
    FOSTaskRequests.Companion.getTasksForJob(job, listener);
  }

  public void createTask(FOSTask task, OnDataReceivedListener<Void> listener) {
    FOSTaskRequests.Companion.createTask(task, listener);
  }

  public void sendNoteToTask(int taskId, String note, OnDataReceivedListener<FOSTaskNote> listener) {
    FOSTaskRequests.Companion.sendNoteToTask(taskId, note, listener);
  }

  /* Policies */

  public void getPolicies(FOSPolicyRequests.OnPoliciesReceivedListener listener) {
    FOSPolicyRequests.Companion.getPolicies(listener);
  }

  public void updatePolicy(FOSPolicy policy, FOSPolicyRequests.OnPolicyUpdatedListener listener) {
    FOSPolicyRequests.Companion.updatePolicy(policy, listener);
  }

  /* Banners */

  public void getBanners(FOSBannerRequests.OnBannersReceivedListener listener) {
    FOSBannerRequests.Companion.getBanners(listener);
  }

  /* Remote Configs */

  public void fetchRemoteConfigs() {
    // The returned task is not observed, so fetch or activation failures are not reported here.
    FirebaseRemoteConfig.getInstance().fetchAndActivate();
  }

  /* Google Translate API */

  public void translateText(String text, String sourceLanguage, String targetLanguage, FOSOnGoogleTranslateResponseListener listener) {
    // The translate client is built on first use from the API key in string resources, then reused
    // for later calls.
    getGoogleTranslateServiceClient().translate(text, sourceLanguage, targetLanguage, listener);
  }

  /* Exceptions */

  public void logException(String exception) {
    // A single string serves as both message and details.
    logException(exception, exception);
  }

  public void logException(String message, String details) {
    // The message also fills the request path and the exception details, and the details text is
    // wrapped as a JSON string for the body.
    FOSV2ServiceException exception = new FOSV2ServiceException();
    exception.setExceptionDateTimeMillis(System.currentTimeMillis());
    exception.setBody(new JsonPrimitive(details));
    exception.setMessage(message);
    exception.setRequestPath(message);
    exception.setExceptionDetails(message);
    exception.setExternalIdentifier("BFantastic-Android");

    // Logged and then sent at once; each of these two client fetches also refreshes the X-Date
    // header.
    getUnitServiceClient().logException(exception);
    getUnitServiceClient().sendExceptions();
  }
}
