/*
 * Records failed responses from batched service requests and uploads them to the "exceptions"
 * path. logAndSendExceptionIfNeeded pairs each response with the request at the same index, builds
 * a record for each failure and appends it through logException to a JSON list in shared
 * preferences, capped at ten entries. sendExceptionsIfNeeded then reads that list, posts one
 * request per record in a single batch, and on the callback deletes only the records whose
 * responses succeeded. The m_exceptionsIsSending flag keeps a second batch from starting until the
 * callback of the first has run.
 */
package fos.api.v2.service.client.android.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.FOSV2ServiceCallback;
import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;
import fos.api.v2.service.client.android.models.serializers.FOSV2ServiceJsonArrayList;
import fos.api.v2.service.client.android.utils.FOSV2ServiceLog;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

public class FOSV2ServiceExceptionLogger {
    /**
     * logException drops the oldest entries until fewer than this remain before appending; e.g. 10
     * stored become 9, then the new one makes 10 again.
     */
    private static final int MAX_EXCEPTIONS_TO_KEEP_IN_SQL = 10;

    /* Context */
    private final Context m_context;

    /* exception Shared Preferences */
    private final SharedPreferences m_sharedPreferences;

    /* fos.one.api Service Client */
    private final FOSV2ServiceClient m_serviceClient;

    /* sending exceptions flag */
    private boolean m_exceptionsIsSending;

    /* Gson instance */
    private final Gson m_gsonInstance;

    public FOSV2ServiceExceptionLogger(Context context, FOSV2ServiceClient restClient) {
        m_context = context;
        m_serviceClient = restClient;
        m_sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A separate Gson built from the shared instance's configuration, used for request trees
        // and for the records sent to the server.
        m_gsonInstance = FOSV2ServiceUtils.getInstance().getGson().newBuilder().create();
    }

    /**
     * Handles logging and sending the exceptions if needed
     */
    public void logAndSendExceptionIfNeeded(String baseUrl, FOSV2ServiceRequests requests, FOSV2ServiceResponses responses) {
        // Cleared when any failed response belongs to an exceptions upload, so a failing upload
        // does not immediately trigger another one.
        boolean canSendExceptions = true;

        // With no responses the method returns before the stored records are sent.
        if (!responses.hasResponses()) {
            return;
        }

        int index = 0;
        // Responses and requests are matched by position, so the requests list must hold at least
        // as many entries as there are responses.
        for (int size = responses.getResponses().size(); index < size; index++) {
            FOSV2ServiceResponse response = responses.getResponseAt(index);

            if (!response.isSuccess()) {
                FOSV2ServiceRequest request = requests.getRequestAt(index);

                // Failures of exception uploads themselves are not logged, which would otherwise
                // create records about records.
                if (request.getPath().equals(FOSV2ServiceException.REST_API_PATH)) {
                    canSendExceptions = false;
                    continue;
                }

                FOSV2ServiceLog.debug("FOSV2ServiceClient:executeRequests(): Logging exception!");

                // logging the exception
                String messageCodeStr = null;
                List<FOSV2ServiceMessage> serverErrors = response.getErrors();
                List<String> errorMessages = null;

                FOSV2ServiceException serviceException = new FOSV2ServiceException();
                serviceException.setExceptionDateTimeMillis(System.currentTimeMillis());
                // The base URL and request path are joined with a slash, e.g. base "B" and path
                // "users" give "B/users".
                serviceException.setRequestPath(String.format(Locale.US, "%s/%s", baseUrl, request.getPath()));

                if (serverErrors != null) {
                    errorMessages = new ArrayList<>();

                    for (FOSV2ServiceMessage serverError : serverErrors) {
                        // Only the first error's code is kept, e.g. codes 5200 then 6500 give
                        // "5200", while every message is collected.
                        if (messageCodeStr == null) {
                            messageCodeStr = String.format(Locale.US, "%d", serverError.getCode());
                        }

                        errorMessages.add(serverError.getMessage());
                    }
                }

                String errorMessage = null;
                if (errorMessages != null) {
                    // Messages are joined with "<br>", e.g. ["a", "b"] gives "a<br>b"; with no
                    // server errors both message and details stay null.
                    errorMessage = TextUtils.join("<br>", errorMessages);
                }

                serviceException.setMessage(errorMessage);
                serviceException.setExceptionDetails(messageCodeStr);

                int appNameRes = m_context.getApplicationInfo().labelRes;
                // A labelRes of 0 means the app has no label resource, giving the identifier
                // "Unknown-Android".
                String appName = appNameRes == 0 ?  "Unknown" : m_context.getString(appNameRes);
                String externalId = String.format(Locale.US,  "%s-Android", appName);
                serviceException.setExternalIdentifier(externalId);

                FOSV2ServiceException.Body body = new FOSV2ServiceException.Body();
                JsonElement requestData = request.getData();

                // The "password" key is removed from the object getData returns and that object is
                // set back on the request, so the request keeps the stripped data after this call.
                if (requestData != null && requestData.isJsonObject())
                {
                    JsonObject requestJsonObject = requestData.getAsJsonObject();
                    requestJsonObject.remove("password");
                    request.setData(requestJsonObject);
                }

                body.setRequest(m_gsonInstance.toJsonTree(request));

                FOSV2ServiceException.Body.Response responseException = new FOSV2ServiceException.Body.Response();
                // Status code and headers come from the whole batch, while the response body comes
                // from this single response.
                responseException.setResponseHttpStatusCode(responses.getHttpStatusCode());

                Headers headers = responses.getHeaders();
                if (headers != null) {
                    responseException.setResponseHeaders(headers.toString());
                }

                JsonElement responseData = response.getData();
                if (responseData != null) {
                    responseException.setResponseBody(responseData.toString());
                }
                body.setResponse(responseException);
                serviceException.setBody(m_gsonInstance.toJsonTree(body));

                logException(serviceException);
            }
        }

        if (canSendExceptions) {
            sendExceptionsIfNeeded();
        }
    }

    /**
     * Sends all saved exceptions now
     */
    public void sendExceptionsIfNeeded() {
        // Returns while an earlier upload is still waiting for its callback.
        if (m_exceptionsIsSending) {
            return;
        }

        FOSV2ServiceLog.debug("FOSV2ServiceServiceClient:executeRequests(): Sending un-send exceptions!");

        // This list is read once, and its order is what the callback uses to match responses to
        // records.
        final List<FOSV2ServiceException> exceptionArrayList = readExceptions();
        if (exceptionArrayList == null || exceptionArrayList.isEmpty()) {
            return;
        }

        FOSV2ServiceRequests FOSV2ServiceRequests = new FOSV2ServiceRequests();
        for (FOSV2ServiceException nException : exceptionArrayList) {
            JsonElement data = m_gsonInstance.toJsonTree(nException);
            // Each record becomes its own POST to the "exceptions" path, with its Gson tree as the
            // data.
            FOSV2ServiceRequest FOSV2ServiceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.POST,
                FOSV2ServiceException.REST_API_PATH, null, data);

            FOSV2ServiceRequests.addRequest(FOSV2ServiceRequest);
        }

        // The flag is set just before the batch starts, and every exit from the callback clears
        // it.
        m_exceptionsIsSending = true;
        m_serviceClient.executeRequests(FOSV2ServiceRequests, new FOSV2ServiceCallback(FOSV2ServiceRequests) {
            @Override
            public void onResponseReceived(FOSV2ServiceResponses responses) {
                // With no responses nothing is deleted, so the records stay stored for the next
                // attempt.
                if (responses == null) {
                    m_exceptionsIsSending = false;
                    return;
                }

                List<FOSV2ServiceResponse> exResponses = responses.getResponses();
                // When the counts differ, responses can't be matched to records by index, so
                // nothing is deleted.
                if (exResponses.isEmpty() || exResponses.size() != exceptionArrayList.size()) {
                    m_exceptionsIsSending = false;
                    return;
                }

                List<FOSV2ServiceException> exceptionToDelete = new ArrayList<>();
                // Only accepted records are removed; e.g. responses success, failure, success
                // delete the first and third records.
                for (int i = 0; i < exResponses.size(); i++) {
                    FOSV2ServiceResponse nResponse = exResponses.get(i);
                    if (nResponse.isSuccess()) {
                        exceptionToDelete.add(exceptionArrayList.get(i));
                    }
                }

                // deleteExceptions reads storage again, so records logged while the upload was in
                // flight are kept.
                deleteExceptions(exceptionToDelete);
                m_exceptionsIsSending = false;
            }
        });
    }

    /**
     * Logs a new exception
     *
     * @param exception
     * The exception to log
     */
    public synchronized void logException(FOSV2ServiceException exception) {
        // A null result means nothing is stored yet.
        List<FOSV2ServiceException> exceptions = readExceptions();
        if (exceptions == null) {
            exceptions = new ArrayList<>();
        } else {
            while (exceptions.size() >= MAX_EXCEPTIONS_TO_KEEP_IN_SQL) {
                exceptions.remove(0);
            }
        }

        // New records go at the end, which keeps the oldest at index 0 for trimming.
        exceptions.add(exception);
        saveExceptions(exceptions);
    }

    /**
     * Deletes (Un-logs) all listed exceptions
     *
     * @param exceptions
     * The exceptions to un-log
     */
    private synchronized void deleteExceptions(List<FOSV2ServiceException> exceptions) {
        List<FOSV2ServiceException> readExceptions = readExceptions();
        if (readExceptions == null) {
            return;
        }

        // removeAll matches through FOSV2ServiceException.equals, which compares ids only.
        readExceptions.removeAll(exceptions);
        saveExceptions(readExceptions);
    }

    /**
     * @return
     * All logged exceptions
     */
    private synchronized List<FOSV2ServiceException> readExceptions() {
        // A plain Gson ignores @Expose, so id and timestamp are stored too; this keeps ids stable
        // between reads so equals can match them.
        Gson gson = new Gson();
        String exceptionsJson = m_sharedPreferences.getString("fos.api.v2.service.exceptions", null);

        // When the key is absent the string is null and Gson returns null, which callers treat as
        // an empty list.
        List<FOSV2ServiceException> exceptions = gson.fromJson(exceptionsJson, new FOSV2ServiceJsonArrayList(FOSV2ServiceException.class));
        return exceptions;
    }

    /**
     * Saves all the specified exceptions to the local storage
     *
     * @param exceptions
     * The exceptions to save
     */
    private synchronized void saveExceptions(List<FOSV2ServiceException> exceptions) {
        Gson gson = new Gson();
        String exceptionsJson = gson.toJson(exceptions);

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        m_sharedPreferences.edit().putString("fos.api.v2.service.exceptions", exceptionsJson).apply();
    }
}
