/*
 * Adapts a Retrofit callback for a batch of requests so that every outcome reaches the single
 * abstract onResponseReceived as one FOSV2ServiceResponses: a well-formed reply, an HTTP error, a
 * reply-count mismatch or a transport failure. The batch given at construction fixes how many
 * per-request entries are expected. onResponse and onFailure both fall back to
 * createErrorResponses, which builds one error entry per request, each carrying the same message.
 * Subclasses only implement onResponseReceived and never see the raw Retrofit Response.
 */
package fos.api.v2.service.client.android;

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FOSV2ServiceCallback implements Callback<FOSV2ServiceResponses>
{
    /**
     * Only its count is used, and it sets both the number of replies expected and the number of
     * error entries built.
     */
    private final FOSV2ServiceRequests m_requests;


    protected FOSV2ServiceCallback(FOSV2ServiceRequests requests)
    {
        m_requests = requests;
    }

    /**
     * Wraps a lone request into a one-element batch, so the expected reply count is 1.
     */
    protected FOSV2ServiceCallback(FOSV2ServiceRequest request)
    {
        m_requests = new FOSV2ServiceRequests();
        m_requests.addRequest(request);
    }


    @Override
    public void onResponse(Call<FOSV2ServiceResponses> call, Response<FOSV2ServiceResponses> response)
    {
        if (response.isSuccessful())
        {
            FOSV2ServiceResponses responses = response.body();
            // A 2xx reply is still treated as an error when the body is missing or its entry count
            // disagrees with the batch; for example, 3 requests answered with 2 entries yields
            // three error entries with code -100 and the text 'Expected: 3 responses!'.
            if (responses == null ||
                responses.getResponses().size() != m_requests.getRequestsCount())
            {
                FOSV2ServiceMessage message = new FOSV2ServiceMessage(-100,
                        "Expected: " + m_requests.getRequestsCount() + " responses!");

                // Meta from a mismatched body is kept on the wrapper and on each error entry,
                // while a null body leaves it null.
                FOSV2ServiceMeta meta = responses != null ? responses.getMeta() : null;
                List<FOSV2ServiceResponse> fosV2ServiceResponses = createErrorResponses(message,meta);

                FOSV2ServiceResponses invalidResponess = new FOSV2ServiceResponses();
                invalidResponess.setHttpStatusCode(response.code());
                invalidResponess.setHttpStatusMessage(response.message());
                invalidResponess.setHeaders(response.headers());
                invalidResponess.setResponses(fosV2ServiceResponses);
                invalidResponess.setMeta(meta);
                onResponseReceived(invalidResponess);
            }
            else
            {
                // HTTP status and headers are copied onto the parsed body because the subclass
                // only receives that object; response.body() below returns this same instance.
                responses.setHttpStatusCode(response.code());
                responses.setHttpStatusMessage(response.message());
                responses.setHeaders(response.headers());
                onResponseReceived(response.body());
            }
        }
        else
        {
            // On the non-2xx path the error body text becomes the message, with fallback text when
            // the body is absent or unreadable; string() consumes the body, so it is read only
            // once here.
            String errorBody = null;
            ResponseBody body = response.errorBody();
            if(body == null)
            {
                errorBody = "Error body is null!";
            }
            else
            {
                try
                {
                    errorBody = body.string();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    errorBody = String.format("Unable to read error body! (%s)",e.getLocalizedMessage());
                }
            }

            FOSV2ServiceMessage message = new FOSV2ServiceMessage(-10, errorBody);
            List<FOSV2ServiceResponse> fosV2ServiceResponses = createErrorResponses(message,null);
            FOSV2ServiceResponses failedResponse = new FOSV2ServiceResponses();
            failedResponse.setHttpStatusCode(response.code());
            failedResponse.setHttpStatusMessage(response.message());
            failedResponse.setHeaders(response.headers());
            failedResponse.setResponses(fosV2ServiceResponses);
            onResponseReceived(failedResponse);
        }

    }


    @Override
    public void onFailure(Call<FOSV2ServiceResponses> call, Throwable throwable)
    {
            /*
            This kind of error can be connectivity error....
             */
        FOSV2ServiceMessage message;

        // SocketTimeoutException and UnknownHostException both extend IOException, so they must be
        // tested before the generic IOException branch or they would get code -20.
        if(throwable instanceof SocketTimeoutException)
        {
            message = new FOSV2ServiceMessage(-130, "Request timed out");
        }
        else if(throwable instanceof UnknownHostException)
        {
            // An unresolved host is reported as 'No internet' (-120) when FOSV2ServiceUtils
            // reports no connection, and as -165 otherwise.
            if(FOSV2ServiceUtils.getInstance().hasInternet())
            {
                message = new FOSV2ServiceMessage(-165, "Unknown host exception");
            }
            else
            {
                message = new FOSV2ServiceMessage(-120, "No internet");
            }
        }
        else if(throwable instanceof IOException)
        {
            message = new FOSV2ServiceMessage(-20, throwable.getMessage());
        }
        else
        {
            message = new FOSV2ServiceMessage(-10, throwable != null ? throwable.getMessage() : "Unknown error");
        }

        List<FOSV2ServiceResponse> response = createErrorResponses(message, null);
        // No HTTP exchange happened, so status code, status message and headers stay unset on this
        // wrapper.
        FOSV2ServiceResponses fosResponses = new FOSV2ServiceResponses();
        fosResponses.setResponses(response);
        onResponseReceived(fosResponses);


    }

    /**
     * Returns one entry per request, each holding the same message array and meta, so index i
     * lines up with request i; an empty batch gives an empty list.
     */
    private List<FOSV2ServiceResponse> createErrorResponses(FOSV2ServiceMessage userMessage, FOSV2ServiceMeta meta)
    {
        List<FOSV2ServiceResponse> responses = new ArrayList<>();
        for (int i=0; i<m_requests.getRequestsCount(); i++)
        {
            FOSV2ServiceResponse emptyResponse = new FOSV2ServiceResponse();
            emptyResponse.setErrors(userMessage.toArray());
            emptyResponse.setMeta(meta);
            responses.add(emptyResponse);
        }
        return responses;
    }


    public abstract void onResponseReceived(FOSV2ServiceResponses response);
}
