/*
 * Configures and drives a client for a JSON resource service. Setters collect the server URL,
 * token, build numbers, profile, device data, session and custom headers, and build() creates the
 * API-call object that every request later uses. Resource reads, creates, updates, deletes and
 * actions each wrap one request in a batch and pass it to executeRequests. That method checks
 * connectivity, assembles headers from the current fields, times the call, and routes meta and
 * error codes to listeners and LiveData before the caller's callback runs. File uploads take a
 * separate path with the same headers, and setSession keeps an encrypted copy of a changed session
 * id in shared preferences for the optional last-authorization header.
 */
package fos.api.v2.service.client.android.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.FOSV2ServiceCallback;
import fos.api.v2.service.client.android.FOSV2ServiceFileUploadCallback;
import fos.api.v2.service.client.android.FOSV2ServiceHeadersInterceptor;
import fos.api.v2.service.client.android.IAPIMonitorChanges;
import fos.api.v2.service.client.android.IAPIUpdate;
import fos.api.v2.service.client.android.calls.FOSV2ServiceAPICallsV2;
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientFileUploadResponseListener;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientListener;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.interfaces.IServiceClientListener;
import fos.api.v2.service.client.android.logging.FOSCurlLoggerInterceptor;
import fos.api.v2.service.client.android.logging.FOSV2ServiceException;
import fos.api.v2.service.client.android.logging.FOSV2ServiceExceptionLogger;
import fos.api.v2.service.client.android.models.FOSV2ServiceResource;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMetaNewVersion;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceMultipartBody;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;
import fos.api.v2.service.client.android.models.serializers.FOSV2ServiceJsonArrayList;
import fos.api.v2.service.client.android.models.session.FOSV2ServiceSession;
import fos.api.v2.service.client.android.utils.FOSV2ServiceKeyStore;
import fos.api.v2.service.client.android.utils.FOSV2ServiceLog;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * To use this library you should create a {@link FOSV2ServiceClient} object using its constructor +
 * initialize the server URL & application token by calling {@link #setServerURL(String)}
 * and {@link #setApplicationToken(String)} + lastly call build on it to finish setting up and
 * create the service API calls <br/>
 * To implement additional custom logic from the client and responses create a
 * {@link FOSV2ServiceClientListener} and/or {@link IServiceClientListener} and listen to the
 * service client callbacks
 */

public class FOSV2ServiceClient implements IAPIUpdate, IAPIMonitorChanges {

    /**
     * Passed as the timeout argument when build() creates the API-call object; its unit is decided
     * by that class.
     */
    private static final int TIMEOUT = 60;
    /**
     * Static and shared by every instance: each constructor overwrites it, so getContext(), the
     * preference reads and uploads all use the context of the most recently constructed client.
     */
    private static Context context = null;

    /**
     * Read when each request's headers are built, so a new token applies to the next call without
     * rebuilding.
     */
    private String applicationToken;
    private String serverUrl;
    private String m_clientBuildNumber;
    private String m_reactBuildNumber;
    private String m_profileKeyword;
    private FOSV2ServiceAPICallsV2 mApiCallsV2;
    private boolean m_enableExceptionLogging;
    /**
     * When true, every request and upload adds the stored, decrypted session id saved by
     * setSession as an extra header.
     */
    private boolean shouldSendLastAuthorizationHeader;
    private String m_deviceScreenSize;
    private String m_deviceType;
    /**
     * Only stored and returned here; request paths are resolved through the API-call object built
     * from serverUrl instead.
     */
    private String mBaseUrl;
    /**
     * Created in the constructor with this client; used after each response when logging is
     * enabled and by logException and sendExceptions.
     */
    private final FOSV2ServiceExceptionLogger m_exceptionLogger;
    private final FOSV2ServiceKeyStore m_keyStore;
    /**
     * Compared against the incoming session in setSession and passed to the authorization header
     * on every request and upload.
     */
    private FOSV2ServiceSession m_session;
    /**
     * Receives request-completion timings, meta, and the invalid-profile and unauthorized
     * callbacks.
     */
    private FOSV2ServiceClientListener serviceClientListener;
    /**
     * Receives meta and the errors whose codes handleResponseErrors recognises, alongside
     * serviceClientListener.
     */
    private IServiceClientListener mServiceClientListener;
    /**
     * Values are kept as strings and copied into the headers of every request and upload, after
     * the standard headers.
     */
    private HashMap<String, String> mCustomHeaders = new HashMap<>();
    /**
     * Updated only when a response meta carries a non-empty change list.
     */
    private final MutableLiveData<List<String>> changesLiveData = new MutableLiveData<>();
    private final MutableLiveData<FOSV2ServiceMetaNewVersion> versionLiveData = new MutableLiveData<>();

    /**
     * Does not create the API-call object; build() must run before any request or upload, since
     * those call through mApiCallsV2.
     */
    public FOSV2ServiceClient(Context context) {
        FOSV2ServiceClient.context = context;
        m_exceptionLogger = new FOSV2ServiceExceptionLogger(context, this);
        m_keyStore = new FOSV2ServiceKeyStore(context);
    }

    public static FOSV2ServiceClient newInstance(Context context) {
        return new FOSV2ServiceClient(context);
    }

    /**
     * Only read by build() to create the API-call object, so changing it later does not move
     * requests; the exception logger does read the current value at log time.
     */
    public FOSV2ServiceClient setServerURL(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getServerURL() {
        return serverUrl;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }


    /**
     * Each request reads this field again, so the change takes effect on the next call.
     */
    public FOSV2ServiceClient setApplicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
        return this;
    }

    public String getApplicationToken() {
        return applicationToken;
    }

    /**
     * Sent as the application build header on every request and upload.
     */
    public FOSV2ServiceClient setClientBuildNumber(String clientBuildNumber) {
        m_clientBuildNumber = clientBuildNumber;
        return this;
    }

    public FOSV2ServiceClient setReactBuildNumber(String buildNumber) {
        m_reactBuildNumber = buildNumber;
        return this;
    }

    public String getClientBuildNumber() {
        return m_clientBuildNumber;
    }

    /**
     * Sent as the profile header; code 5141 in a response is routed to onInvalidProfileReceived.
     */
    public FOSV2ServiceClient setProfileKeyword(String profile) {
        m_profileKeyword = profile;
        return this;
    }

    public String getProfileKeyword() {
        return m_profileKeyword;
    }

    /**
     * Controls whether requests and uploads read back the encrypted id stored by
     * saveXLastAuthorization.
     */
    public FOSV2ServiceClient setShouldSendLastAuthorizationHeader(boolean shouldSendLastAuthorizationHeader) {
        this.shouldSendLastAuthorizationHeader = shouldSendLastAuthorizationHeader;
        return this;
    }

    /**
     * Gates both logException and the per-response logging in executeRequests; sendExceptions
     * ignores it.
     */
    public FOSV2ServiceClient enableExceptionsLogging(boolean enable) {
        m_enableExceptionLogging = enable;
        return this;
    }

    /**
     * Persists the new session id only when it replaces a known session. Example: current sid null
     * and new sid "b" stores "b"; current "a" and new "b" stores "b"; current "a" and new "a"
     * stores nothing. When no session was set before, or the new session or its id is null,
     * nothing is stored, but the field is still replaced.
     */
    public FOSV2ServiceClient setSession(FOSV2ServiceSession session) {
        String lastAuthHeader = null, sessionSID = null;
        if (session != null) {
            sessionSID = session.getSid();
        }
        // Needs a non-empty new id here, while the second branch only requires it to be non-null
        // and different.
        if (m_session != null && m_session.getSid() == null && sessionSID != null
                && !sessionSID.isEmpty()) {
            FOSV2ServiceLog.debug("FOSV2ServiceClient:setSession(): xlastAuthHeader from " +
                    "supplied session");
            lastAuthHeader = sessionSID;
            saveXLastAuthorization(lastAuthHeader);
        } else if (m_session != null && m_session.getSid() != null && sessionSID != null) {
            String currentSessionSID = m_session.getSid();
            if (!currentSessionSID.equals(sessionSID)) {
                FOSV2ServiceLog.debug("FOSV2ServiceClient:setSession(): xlastAuthHeader from" +
                        " current session");
                lastAuthHeader = sessionSID;
                saveXLastAuthorization(lastAuthHeader);
            }
        }
        // Assigned after the comparison so the old session's id is still available above.
        m_session = session;
        return this;
    }

    public FOSV2ServiceSession getSession() {
        return m_session;
    }

    /**
     * Encrypts with the key store under the same alias later used to decrypt, then writes under
     * that key; apply() writes asynchronously, so a read right afterwards still sees the in-memory
     * value.
     */
    private void saveXLastAuthorization(String authSID) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        String encryptedValue = m_keyStore.encrypt("fos.api.v2.service.xlast.auth.header", authSID);

        editor.putString("fos.api.v2.service.xlast.auth.header", encryptedValue);
        editor.apply();
    }


    /**
     * Sent with the device type in the device header of every request and upload.
     */
    public void setDeviceScreenSize(String deviceScreenSize) {
        m_deviceScreenSize = deviceScreenSize;
    }

    public void setDeviceType(String deviceType) {
        m_deviceType = deviceType;
    }

    /**
     * Replaces any earlier listener of this type; only one is kept.
     */
    public FOSV2ServiceClient setServiceClientListener(FOSV2ServiceClientListener serviceClientListener) {
        this.serviceClientListener = serviceClientListener;
        return this;
    }

    /**
     * Adds extra listener to the already existing {@link FOSV2ServiceClientListener}
     *
     * @param listener implement this interface to monitor the service client for responses, errors and meta
     * @return this service client
     */
    public FOSV2ServiceClient setListener(IServiceClientListener listener) {
        // Only one extra listener is kept; a second call replaces the first, and this listener
        // gets no request-completion timings.
        this.mServiceClientListener = listener;
        return this;
    }

    /**
     * Allows developers to pass in their custom implementation of Gson,
     * which is then used for serialization and deserialization.
     *
     * @param gson the Gson object to use
     * @return this service client
     */
    public FOSV2ServiceClient setGson(Gson gson) {
        // Stored on the shared utils singleton, so it applies to all deserialization here and to
        // every client instance, not only this one.
        FOSV2ServiceUtils.getInstance().setGson(gson);
        return this;
    }

    /**
     * Captures serverUrl at this moment; calling build() again creates a fresh API-call object
     * with the current URL.
     */
    public FOSV2ServiceClient build() {
        mApiCallsV2 = new FOSV2ServiceAPICallsV2(serverUrl, TIMEOUT);
        return this;
    }

    /**
     * Throws when no client has been constructed yet or one was constructed with a null context.
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Context cannot be null for FOSV2ServiceClient");
        }
        return context;
    }

    // * * * * * * * * * * * * * * * * * * *  Requests  * * * * * * * * * * * * * * * * * * *

    public <T extends FOSV2ServiceResource> void readResource(Class<T> clazz,
                                                              final FOSV2ServiceResponseListener<T> readResourceListener) {
        // Reads the resource without an id or parameters, so the path is just the resource name.
        readResource(clazz, null, null, readResourceListener);
    }

    public <T extends FOSV2ServiceResource> void readResource(Class<T> clazz, Long objectId,
                                                              final FOSV2ServiceResponseListener<T> readResourceListener) {
        // Same as the full overload with no request parameters.
        readResource(clazz, objectId, null, readResourceListener);
    }

    /**
     * Reads a resource to T object. T must be of type {@link FOSV2ServiceResource}
     *
     * @param clazz               Class to deserialize the response
     * @param objectId            the objectId of the resource
     * @param serviceParams       request parameters
     * @param readResourceListener listener to be called for this resourceRequest
     * @param <T>                 Type of resource
     */
    public <T extends FOSV2ServiceResource> void readResource(final Class<T> clazz,
                                                              Long objectId,
                                                              FOSV2ServiceParams serviceParams,
                                                              final FOSV2ServiceResponseListener<T> readResourceListener) {

        // The id, when given, is appended as one path segment: a resource name of items with id 42
        // gives items/42.
        String path = FOSV2ServiceUtils.getResourceName(clazz);
        if (objectId != null) {
            path += "/" + objectId;
        }

        // GET requests carry no body; parameters may be null.
        final FOSV2ServiceRequest resourceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, path, serviceParams, null);

        // When there is no internet, executeRequests calls onFailure on this callback object
        // instead, so the code below is not reached.
        executeRequest(resourceRequest, new FOSV2ServiceCallback(resourceRequest) {

            @Override
            public void onResponseReceived(FOSV2ServiceResponses responses) {
                // The batch holds exactly this one request, so only the first response is read.
                final FOSV2ServiceResponse response = responses.getResponses().get(0);
                if (response.isSuccess()) {
                    final JsonElement jsonElement = response.getData();
                    if (jsonElement != null) {
                        // Only a JSON object is accepted; an array or JSON null gives a -150
                        // serialization error instead of a resource.
                        if (jsonElement instanceof JsonObject) {
                            T resource = FOSV2ServiceUtils.getInstance().getGson().fromJson(jsonElement, clazz);
                            if (readResourceListener != null)
                                readResourceListener.onSuccess(resource);
                        } else {
                            if (readResourceListener != null) {
                                FOSV2ServiceMessage message = new FOSV2ServiceMessage(-150, "Serialization error");
                                readResourceListener.onErrors(message.toArray());
                            }
                        }
                    } else {
                        if (readResourceListener != null) {
                            // A successful response without data is reported as code -10 rather
                            // than as success with null.
                            FOSV2ServiceMessage message = new FOSV2ServiceMessage(-10, "Response data is null");
                            readResourceListener.onErrors(message.toArray());
                        }
                    }
                } else {
                    // Server errors are passed through as received.
                    if (readResourceListener != null)
                        readResourceListener.onErrors(response.getErrors());
                }
            }
        });


    }

    public <T extends FOSV2ServiceResource> void readResources(Class<T> clazz,
                                                               final FOSV2ServiceResponseListener<ArrayList<T>> readResourcesListener) {
        // No paging parameters are sent, so the server's default page applies.
        readResources(clazz, null, null, readResourcesListener);
    }

    /**
     * Paging parameters are sent when at least one of the two values is non-null; the other may
     * still be null when passed to setPaging.
     */
    public <T extends FOSV2ServiceResource> void readResources(Class<T> clazz,
                                                               Integer pageNumber, Integer pageSize,
                                                               final FOSV2ServiceResponseListener<ArrayList<T>> readResourcesListener) {
        FOSV2ServiceParams serviceParams = null;
        if (pageNumber != null || pageSize != null) {
            serviceParams = new FOSV2ServiceParams();
            serviceParams.setPaging(pageNumber, pageSize);
        }
        readResources(clazz, serviceParams, readResourcesListener);
    }

    /**
     * Reads a resource collection using the provided request parameters.
     */
    public <T extends FOSV2ServiceResource> void readResources(final Class<T> clazz,
                                                               FOSV2ServiceParams serviceParams,
                                                               final FOSV2ServiceResponseListener<ArrayList<T>> readResourcesListener) {

        // The path is the bare resource name; collection reads never append an id.
        final FOSV2ServiceRequest resourceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.GET, FOSV2ServiceUtils.getResourceName(clazz), serviceParams, null);

        executeRequest(resourceRequest, new FOSV2ServiceCallback(resourceRequest) {
                @Override
                public void onResponseReceived(FOSV2ServiceResponses responses) {
                    final FOSV2ServiceResponse response = responses.getResponses().get(0);
                    if (response.isSuccess()) {
                        final JsonElement jsonData = response.getData();
                        if (jsonData != null) {
                            // A JSON array or JSON null is handed to Gson with a list type built
                            // from clazz.
                            if (jsonData instanceof JsonArray || jsonData instanceof JsonNull) {
                                try {
                                    ArrayList<T> resourceList = FOSV2ServiceUtils.getInstance().getGson().fromJson(jsonData, new FOSV2ServiceJsonArrayList(clazz));
                                    if (readResourcesListener != null)
                                        readResourcesListener.onSuccess(resourceList);
                                } catch (IllegalStateException ie) {
                                    ie.printStackTrace();
                                    if (readResourcesListener != null) {
                                        FOSV2ServiceMessage message = new FOSV2ServiceMessage(-150, "Serialization error");
                                        readResourcesListener.onErrors(message.toArray());
                                    }
                                }
                            } else {
                                // A payload of another shape, such as an object, is reported with
                                // code -10 here, whereas readResource uses -150 for a mismatched
                                // shape.
                                FOSV2ServiceMessage message = new FOSV2ServiceMessage(-10, "Serialization error");
                                if (readResourcesListener != null) {
                                    readResourcesListener.onErrors(message.toArray());
                                }
                            }
                        } else {
                            // Successful but data-less responses are reported as errors, not as an
                            // empty list.
                            FOSV2ServiceMessage message = new FOSV2ServiceMessage(-10, "Response data is null");
                            if (readResourcesListener != null) {
                                readResourcesListener.onErrors(message.toArray());
                            }
                        }
                    } else {
                        if (readResourcesListener != null) readResourcesListener.onErrors(response.getErrors());
                    }
                }
            }

        );

    }

    public <T extends FOSV2ServiceResource> void createResource(T resourceObject,
                                                                FOSV2ServiceResponseListener<T> responseListener) {
        // Same as the full overload with no request parameters.
        createResource(resourceObject, responseListener, null);
    }

    public <T extends FOSV2ServiceResource> void createResource(final T resourceObject,
                                                                final FOSV2ServiceResponseListener<T> responseListener,
                                                                FOSV2ServiceParams params) {
        // The body is the resource's serialized form and the path comes from the resource itself,
        // so no id is appended here.
        final FOSV2ServiceRequest resourceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.POST, resourceObject.getPath(), params, resourceObject.getSerializedResource());
        executeRequest(resourceRequest, new FOSV2ServiceCallback(resourceRequest) {

            @Override
            public void onResponseReceived(FOSV2ServiceResponses responses) {
                final FOSV2ServiceResponse response = responses.getResponses().get(0);
                // check if the create call was successful or not
                if (response.isSuccess()) {
                    final JsonElement jsonElement = response.getData();
                    if (jsonElement != null) {
                        // A JSON object or JSON null is handed to Gson; anything else gives a -150
                        // error.
                        if (jsonElement instanceof JsonObject || jsonElement instanceof JsonNull) {
                            try {
                                // Deserializes into the runtime class of the passed object, not
                                // the declared type T; the cast is unchecked.
                                T resource = FOSV2ServiceUtils.getInstance().getGson().fromJson(jsonElement, (Class<T>) resourceObject.getClass());
                                if (responseListener != null)
                                    responseListener.onSuccess(resource);
                            } catch (IllegalStateException e) {
                                FOSV2ServiceMessage message = new FOSV2ServiceMessage(-150, "Serialization error");
                                if (responseListener != null) {
                                    responseListener.onErrors(message.toArray());
                                }
                            }
                        } else {
                            // A JSON array or primitive payload reaches this branch.
                            FOSV2ServiceMessage message = new FOSV2ServiceMessage(-150, "Serialization error");
                            if (responseListener != null) {
                                responseListener.onErrors(message.toArray());
                            }
                        }
                    } else {
                        FOSV2ServiceMessage message = new FOSV2ServiceMessage(-10, "Response data is null");
                        if (responseListener != null) {
                            responseListener.onErrors(message.toArray());
                        }
                    }
                } else {
                    if (responseListener != null)
                        responseListener.onErrors(response.getErrors());
                }
            }

        });

    }

    public <T extends FOSV2ServiceResource> void updateResource(final T object,
                                                                FOSV2ServiceResponseListener<T> responseListener) {
        // Same as the full overload with no request parameters.
        updateResource(object, responseListener, null);
    }

    public <T extends FOSV2ServiceResource> void updateResource(final T object,
                                                                FOSV2ServiceResponseListener<T> responseListener,
                                                                FOSV2ServiceParams params) {
        // With an object id, the request is delegated to createResource and sent as the same POST
        // to getPath(); without one, -170 is reported and nothing is sent.
        if (object.hasObjectId()) {
            createResource(object, responseListener, params);
        } else {
            if (responseListener != null) {
                FOSV2ServiceMessage message = new FOSV2ServiceMessage(-170, "Missing object id");
                responseListener.onErrors(message.toArray());
            }
        }
    }

    public <T extends FOSV2ServiceResource> void deleteResource(final T object,
                                                                final FOSV2ServiceResponseListener<T> responseListener) {
        // Without an object id this returns silently, and the listener is never called.
        if (!object.hasObjectId()) {
            return;
        }
        // Uses the object path and sends the serialized resource as the body; no parameters are
        // sent.
        final FOSV2ServiceRequest resourceRequest = new FOSV2ServiceRequest(FOSV2ServiceMethod.DELETE, object.getObjectPath(),
                null, object.getSerializedResource());
        executeRequest(resourceRequest, new FOSV2ServiceCallback(resourceRequest) {

            @Override
            public void onResponseReceived(FOSV2ServiceResponses responses) {
                final FOSV2ServiceResponse response = responses.getResponseAt(0);
                if (response.isSuccess()) {
                    // Success carries no resource, so the listener receives null.
                    if (responseListener != null)
                        responseListener.onSuccess(null);
                } else {
                    if (responseListener != null)
                        responseListener.onErrors(response.getErrors());
                }
            }
        });
    }

    /**
     * Bypasses executeRequests: there is no connectivity check, no curl logger and no exception
     * logging, and meta and errors come from one response.
     */
    public void uploadFile(DocumentFile file, FOSV2ServiceClientFileUploadResponseListener fileUploadResponseListener,
                           FOSV2ServiceMultipartBody.UploadCallbacks uploadCallbacks) {

        // The body holds the static context weakly and reports progress through uploadCallbacks.
        FOSV2ServiceMultipartBody fileBody = new FOSV2ServiceMultipartBody(new WeakReference<Context>(context), file, uploadCallbacks);
        // Sent as the multipart field named file, using the document's display name as the file
        // name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody); // "file" is the request key name
        // Built from the same fields, and in the same order, as the headers in executeRequests.
        FOSV2ServiceHeadersInterceptor headers = new FOSV2ServiceHeadersInterceptor()
                .addXToken(applicationToken)
                .addXProfile(m_profileKeyword)
                .addAuthorization(m_session)
                .addXApplicationBuildHeader(m_clientBuildNumber)
                .addXReactBuildHeader(m_reactBuildNumber)
                .addXDevice(m_deviceScreenSize, m_deviceType);

        // Reads the stored value with an empty default when nothing has been saved, and decrypts
        // it with the same alias used in saveXLastAuthorization.
        if (shouldSendLastAuthorizationHeader) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String encValue = pref.getString("fos.api.v2.service.xlast.auth.header", "");
            String shouldSendAsLastAuthHeader = m_keyStore.decrypt("fos.api.v2.service.xlast.auth.header", encValue);

            headers.addXLastAuthorizationHeader(shouldSendAsLastAuthHeader);
        }

        // Custom headers are added after the standard ones, so a matching key can replace them.
        for (String key : mCustomHeaders.keySet()) {
            headers.addCustomField(key, mCustomHeaders.get(key));
        }

        final long startTime = System.currentTimeMillis();
        mApiCallsV2.uploadFile(filePart, new FOSV2ServiceFileUploadCallback() {
            @Override
            public void onFileUploadResponseReceived(FOSV2ServiceResponse response) {

                // Measured from just before the upload call to the moment the response callback
                // runs.
                final long duration = System.currentTimeMillis() - startTime;
                // The fixed label upload_file stands in for a request path in the completion
                // callback.
                ArrayList<String> requestPaths = new ArrayList<String>() {{
                    add("upload_file");
                }};
                // Reported as successful whenever a response arrives, even when that response
                // carries errors.
                handleRequestCompletion(duration, true, requestPaths);
                if (response.hasMeta()) {
                    handleResponseMeta(response.getMeta());
                }
                // Error codes are routed to the client listeners before the caller's failure
                // callback runs.
                if (response.hasErrors()) {
                    handleResponseErrors(response.getErrors());
                    if (fileUploadResponseListener != null) {
                        fileUploadResponseListener.onFileUploadFailed(response.getErrors());
                    }
                } else {
                    if (fileUploadResponseListener != null) {
                        fileUploadResponseListener.onFileUploaded(response.getData());
                    }
                }
            }
        }, headers);
    }

    /**
     * Defaults to POST with no parameters and no body.
     */
    public <T> void executeAction(String path, FOSV2ServiceResponseListener<T> actionListener) {
        executeAction(FOSV2ServiceMethod.POST, path, null, null, actionListener);
    }

    /**
     * No parameters and no body are sent.
     */
    public <T> void executeAction(FOSV2ServiceMethod httpMethod, String path,
                                  FOSV2ServiceResponseListener<T> actionListener) {
        executeAction(httpMethod, path, null, null, actionListener);
    }

    /**
     * Defaults to POST.
     */
    public <T> void executeAction(String path, FOSV2ServiceParams serviceParams, JsonElement body,
                                  FOSV2ServiceResponseListener<T> actionListener) {
        executeAction(FOSV2ServiceMethod.POST, path, serviceParams, body, actionListener);
    }

    /**
     * Unlike the resource methods, the response is not deserialized: the listener receives raw
     * JSON data or the list of success messages.
     */
    public <T> void executeAction(FOSV2ServiceMethod httpMethod, String path,
                                  FOSV2ServiceParams serviceParams, JsonElement body,
                                  final FOSV2ServiceResponseListener<T> actionListener) {
        final FOSV2ServiceRequest actionRequest = new FOSV2ServiceRequest(httpMethod, path, serviceParams, body);
        executeRequest(actionRequest, new FOSV2ServiceCallback(actionRequest) {

            @Override
            public void onResponseReceived(FOSV2ServiceResponses responses) {
                final FOSV2ServiceResponse response = responses.getResponseAt(0);
                if (response.isSuccess()) {
                    // Data takes precedence over successes; a successful response with neither
                    // never calls the listener.
                    if (response.hasData()) {
                        JsonElement data = response.getData();
                        // The cast is unchecked, so a listener typed for something other than
                        // JsonElement fails with ClassCastException where it uses the value.
                        if (actionListener != null)
                            actionListener.onSuccess((T) data);
                    } else if (response.hasSuccesses()) {
                        List<FOSV2ServiceMessage> successes = response.getSuccesses();
                        // Here the value is a List of messages, so T must match that list for the
                        // listener to use it.
                        if (actionListener != null)
                            actionListener.onSuccess((T) successes);
                    }
                } else {
                    if (actionListener != null)
                        actionListener.onErrors(response.getErrors());
                }
            }
        });
    }

    /**
     * Wraps the single request in a new batch so every call shares the batch path and its
     * bookkeeping.
     */
    public Call<FOSV2ServiceResponses> executeRequest(FOSV2ServiceRequest request, FOSV2ServiceCallback serviceCallback) {
        FOSV2ServiceRequests serviceRequests = new FOSV2ServiceRequests();
        serviceRequests.addRequest(request);

        return executeRequests(serviceRequests, serviceCallback);
    }

    /**
     * Returns the Call for the batch, or null when offline, so callers must allow a null result.
     */
    public Call<FOSV2ServiceResponses> executeRequests(final FOSV2ServiceRequests requests, FOSV2ServiceCallback serviceCallback) {
        // Checked before any headers are built or any call is made.
        boolean hasInternet = FOSV2ServiceUtils.getInstance().hasInternet();

        if (!hasInternet) {
            UnknownHostException exception = new UnknownHostException("No internet");
            if (serviceCallback != null) {
                // The call argument is null because no Call was created.
                serviceCallback.onFailure(null, exception);
            }
            // Offline batches are still reported to the listener, with duration 0 and successful
            // set to false.
            handleRequestCompletion(0, false, requests);
            return null;
        }

        // add the common headers to the request
        FOSV2ServiceHeadersInterceptor headers = new FOSV2ServiceHeadersInterceptor()
                .addXToken(applicationToken)
                .addXProfile(m_profileKeyword)
                .addAuthorization(m_session)
                .addXApplicationBuildHeader(m_clientBuildNumber)
                .addXReactBuildHeader(m_reactBuildNumber)
                .addXDevice(m_deviceScreenSize, m_deviceType);

        // the x-last-authorization if needed.
        if (shouldSendLastAuthorizationHeader) {
            // Uses the static context, so it reads the default preferences of the most recently
            // constructed client.
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            // Defaults to an empty string when setSession has never stored an id.
            String encValue = pref.getString("fos.api.v2.service.xlast.auth.header", "");

            // Decrypted with the same alias that saveXLastAuthorization used to encrypt.
            String shouldSendAsLastAuthHeader = m_keyStore.decrypt("fos.api.v2.service.xlast.auth.header", encValue);

            headers.addXLastAuthorizationHeader(shouldSendAsLastAuthHeader);
        }

        // add the custom headers if needed
        for (String key : mCustomHeaders.keySet()) {
            // Copied on every call, so changes to the map apply to the next request.
            headers.addCustomField(key, mCustomHeaders.get(key));
        }

        // A new logger interceptor is created for each batch.
        FOSCurlLoggerInterceptor curlLoggerInterceptor = new FOSCurlLoggerInterceptor();

        // Taken just before the call is dispatched, so the duration includes network time and
        // server processing.
        final long startTime = System.currentTimeMillis();

        // Wraps the caller's callback so bookkeeping runs first: completion timing, top-level
        // meta, then each response's meta and errors, then the caller's callback, then exception
        // logging.
        return mApiCallsV2.resourcesRequest(requests,
                new FOSV2ServiceCallback(requests) {

                    @Override
                    public void onResponseReceived(FOSV2ServiceResponses responses) {
                        final long duration = System.currentTimeMillis() - startTime;
                        // Reported as successful once any response arrives, whatever the
                        // individual responses contain.
                        handleRequestCompletion(duration, true, requests);

                        if (responses.hasMeta()) {
                            handleResponseMeta(responses.getMeta());
                        }
                        if (responses.hasResponses()) {
                            for (FOSV2ServiceResponse response : responses.getResponses()) {
                                // Both handlers return early on null, so responses without meta or
                                // errors pass through here.
                                handleResponseMeta(response.getMeta());
                                handleResponseErrors(response.getErrors());
                            }
                        }

                        //* check is there's a listener that's listening on a request and call its onResponseReceived
                        if (serviceCallback != null)
                            serviceCallback.onResponseReceived(responses);

                        //* check if exception logging is enabled, if so then log the exception
                        if (m_enableExceptionLogging) {
                            // Uses the current serverUrl field, which may differ from the URL
                            // captured at build() time.
                            m_exceptionLogger.logAndSendExceptionIfNeeded(serverUrl, requests, responses);
                        }
                    }
                }, headers, curlLoggerInterceptor);

    }

    /**
     * Checks each error separately, so duplicate codes fire the callbacks once per occurrence;
     * codes other than 5141, 5142 and 5200 are ignored here.
     */
    private void handleResponseErrors(List<FOSV2ServiceMessage> errors) {
        if (errors == null) return;

        for (FOSV2ServiceMessage error : errors) {
            int errorCode = error.getCode();

            switch (errorCode) {
                // invalid profile
                case 5141:
                    if (serviceClientListener != null) {
                        serviceClientListener.onInvalidProfileReceived();
                    }
                    if (mServiceClientListener != null) {
                        mServiceClientListener.onServiceClientErrorReceived(error);
                    }
                    break;
                // unauthorized
                case 5142:
                // 5142 and 5200 share the same handling and trigger onUnauthorizedErrorReceived.
                case 5200:
                    if (serviceClientListener != null) {
                        serviceClientListener.onUnauthorizedErrorReceived();
                    }
                    if (mServiceClientListener != null) {
                        mServiceClientListener.onServiceClientErrorReceived(error);
                    }
                    break;
            }
        }
    }

    /**
     * Collects the request paths in batch order, so the listener sees one path per request.
     */
    private void handleRequestCompletion(long duration, boolean successful, FOSV2ServiceRequests requests) {
        List<String> paths = new ArrayList<>();
        for (int idx = 0; idx < requests.getRequestsCount(); idx++) {
            FOSV2ServiceRequest request = requests.getRequestAt(idx);
            paths.add(request.getPath());
        }

        handleRequestCompletion(duration, successful, paths);
    }

    /**
     * Without a serviceClientListener, completion reports are dropped.
     */
    private void handleRequestCompletion(long duration, boolean successful, List<String> paths) {
        if (serviceClientListener != null) {
            serviceClientListener.onRequestCompleted(duration, successful, paths);
        }
    }

    /**
     * MutableLiveData.setValue must run on the main thread, so responses reaching this method have
     * to be delivered there.
     */
    private void handleResponseMeta(FOSV2ServiceMeta meta) {
        if (meta == null) return;
        FOSV2ServiceMetaNewVersion newVersion = meta.getNewVersion();
        // A missing new-version entry leaves the last value in versionLiveData in place.
        if (newVersion != null) {
            versionLiveData.setValue(newVersion);
        }
        List<String> changes = meta.getChanges();
        // A null or empty change list does not update changesLiveData.
        if (changes != null && !changes.isEmpty()) {
            // server requested client to apply changes
            changesLiveData.setValue(changes);
        }
        // Both listeners are called for any non-null meta, even when it has neither a version nor
        // changes.
        if (serviceClientListener != null) {
            serviceClientListener.onMetaReceived(meta);
        }
        if (mServiceClientListener != null) {
            mServiceClientListener.onServiceClientMetaReceived(meta);
        }
    }

    /**
     * Add a custom header field which will be added to requests.
     * <br/>Please note that this function may override existing header keys set by this client.
     * @param key the key of the header
     * @param value the value of the header
     */
    public void addCustomHeader(String key, Object value) {
        // Null keys or values are ignored. Values are stored as String.valueOf, so 42 becomes
        // "42", and a repeated key replaces the earlier value.
        if (key != null && value != null) {
            this.mCustomHeaders.put(key, String.valueOf(value));
        }
    }

    /**
     * Removes a custom header already added to the map
     *
     * @param key the key of the header to remove
     */
    public void removeCustomHeader(String key) {
        // A null key is ignored, and removing an absent key does nothing.
        if (key != null) {
            mCustomHeaders.remove(key);
        }
    }

    /**
     * Return the value associated to the provided key
     *
     * @param key the key of the header
     * @return the value of this header
     */
    public Object getCustomHeader(String key) {
        // Returns the stored string, or null when the key is absent.
        return mCustomHeaders.get(key);
    }

    /**
     * Returns the live map rather than a copy, so edits to it change the headers of later
     * requests.
     */
    public HashMap<String, String> getCustomHeaders() {
        return mCustomHeaders;
    }

    /**
     * Logs the given exception if logging was enabled with {@link #enableExceptionsLogging(boolean)};
     * otherwise the exception is ignored.
     *
     * @param exception the exception to log
     */
    public void logException(FOSV2ServiceException exception) {
        if (!m_enableExceptionLogging) {
            return;
        }
        m_exceptionLogger.logException(exception);
    }

    /**
     * Sends the logged exceptions if needed.
     */
    public void sendExceptions() {
        // Not gated by enableExceptionsLogging; whether anything is sent is decided by the logger.
        m_exceptionLogger.sendExceptionsIfNeeded();
    }

    @Override
    public MutableLiveData<List<String>> getChangesLiveData() {
        // Posted from handleResponseMeta whenever a response meta carries a non-empty change list.
        return changesLiveData;
    }

    @Override
    public MutableLiveData<FOSV2ServiceMetaNewVersion> getVersionLiveData() {
        // Posted from handleResponseMeta whenever a response meta carries a new-version entry.
        return versionLiveData;
    }
}
