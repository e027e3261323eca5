package fos.api.v2.service.client.android.calls;

import fos.api.v2.service.client.android.FOSV2ServiceCallback;
import fos.api.v2.service.client.android.FOSV2ServiceFileUploadCallback;
import fos.api.v2.service.client.android.api.FOSV2ServiceAPI;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Adds batch and file-upload calls on top of FOSV2ServiceAPICalls, which supplies the Retrofit
 * instance built with the given interceptors.
 */
public class FOSV2ServiceAPICallsV2 extends FOSV2ServiceAPICalls
{
    public FOSV2ServiceAPICallsV2(String baseUrl, long timeOutInMillis)
    {
        super(baseUrl, timeOutInMillis);
    }

    /**
     * Resources API call
     *
     * @param requests
     * The requests to call to the API
     *
     * @param callback
     * The FOSV2ServiceCallback to receive the responses to (All will be received in the same callback)
     *
     * @param interceptors
     * Optional Interceptors for the client
     *
     * @return
     * The created and in progress API call (Call)
     */
    public Call<FOSV2ServiceResponses> resourcesRequest(FOSV2ServiceRequests requests, FOSV2ServiceCallback callback,
                                                        Interceptor ... interceptors)
    {
        // A fresh service proxy is created on every call, so each request can carry its own
        // interceptors.
        Call<FOSV2ServiceResponses> responsesCall = getV2ServiceAPI(interceptors).resources(requests);

        executeRequest(responsesCall, callback);

        // The returned call is already enqueued. Callers may cancel it, but a Retrofit call runs
        // only once, so it must not be enqueued or executed again.
        return responsesCall;
    }

    /**
     * The file upload call
     *
     * @param file
     * The file to upload (see MultipartBody.Part)
     *
     * @param callback
     * The callback to receive the response
     *
     * @param interceptors
     * Optional Interceptors for the client
     */
    public void uploadFile(MultipartBody.Part file, FOSV2ServiceFileUploadCallback callback, Interceptor ... interceptors)
    {
        // Unlike resourcesRequest, this call is not returned, so callers cannot cancel an upload
        // in progress.
        Call<FOSV2ServiceResponse> call = getV2ServiceAPI(interceptors).uploadFile(file);

        call.enqueue(callback);
    }

    /**
     * Handles executing the API call
     *
     * @param call
     * The API call to  execute
     *
     * @param callback
     * The callback
     */
    private void executeRequest(Call<FOSV2ServiceResponses> call, FOSV2ServiceCallback callback)
    {
        call.enqueue(callback);
    }

    /**
     * Creates the API service
     *
     * @param interceptors
     *     Optional Interceptors for the client
     */
    private FOSV2ServiceAPI getV2ServiceAPI(Interceptor ... interceptors)
    {
        // Nothing is cached: each call builds a new Retrofit instance and service proxy.
        return getRetrofit(interceptors).create(FOSV2ServiceAPI.class);
    }
}
