/*
 * Turns the Retrofit outcome of a single file upload into one FOSV2ServiceResponse and hands it to
 * onFileUploadResponseReceived, whatever happened. A successful body is annotated with the HTTP
 * status and headers. A missing body, a non-2xx reply or a transport failure is instead replaced
 * by a fresh response whose errors hold one FOSV2ServiceMessage. Unlike the batch callback there
 * is no count check, since exactly one reply is expected.
 */
package fos.api.v2.service.client.android;

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FOSV2ServiceFileUploadCallback implements Callback<FOSV2ServiceResponse>
{
    @Override
    public void onResponse(Call<FOSV2ServiceResponse> call, Response<FOSV2ServiceResponse> response)
    {
        if (response.isSuccessful())
        {
            FOSV2ServiceResponse fosResponse = response.body();
            // A 2xx reply with no parsed body becomes an error response with code -100 and
            // 'Invalid response!', still carrying the HTTP status and headers.
            if (fosResponse == null)
            {
                FOSV2ServiceMeta meta = fosResponse == null ? null : fosResponse.getMeta();
                fosResponse = new FOSV2ServiceResponse();
                fosResponse.setErrors(new FOSV2ServiceMessage(-100, "Invalid response!").toArray());
                fosResponse.setHttpStatusCode(response.code());
                fosResponse.setHttpStatusMessage(response.message());
                fosResponse.setHeaders(response.headers());
                fosResponse.setMeta(meta);

                onFileUploadResponseReceived(fosResponse);
            }
            else
            {
                fosResponse.setHttpStatusCode(response.code());
                fosResponse.setHttpStatusMessage(response.message());
                fosResponse.setHeaders(response.headers());
                onFileUploadResponseReceived(fosResponse);
            }
        }
        else
        {
            // For non-2xx replies the raw error body is read once as text; a null body, or an
            // IOException while reading, yields a fixed explanatory string instead.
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

            // Every HTTP error shares code -10, so the server's own text is the only detail that
            // tells them apart.
            FOSV2ServiceMessage message = new FOSV2ServiceMessage(-10, errorBody);
            FOSV2ServiceResponse fosResponse = new FOSV2ServiceResponse();
            fosResponse.setHttpStatusCode(response.code());
            fosResponse.setHttpStatusMessage(response.message());
            fosResponse.setHeaders(response.headers());
            fosResponse.setErrors(message.toArray());
            onFileUploadResponseReceived(fosResponse);
        }

    }


    @Override
    public void onFailure(Call<FOSV2ServiceResponse> call, Throwable throwable)
    {
        /*
        This kind of error can be connectivity error....
         */

        FOSV2ServiceMessage message;
        // Timeout and unknown host are checked first; any other throwable, including other
        // IOExceptions, falls through to code -10 with its message.
        if(throwable instanceof SocketTimeoutException)
        {
            message = new FOSV2ServiceMessage(-130, "Request timed out");
        }
        else if(throwable instanceof UnknownHostException)
        {
            // Connectivity is checked at failure time to tell 'No internet' (-120) apart from an
            // unresolvable host (-165).
            if(FOSV2ServiceUtils.getInstance().hasInternet())
            {
                message = new FOSV2ServiceMessage(-165, "Unknown host exception");
            }
            else
            {
                message = new FOSV2ServiceMessage(-120, "No internet");
            }
        }
        else
        {
            message = new FOSV2ServiceMessage(-10, throwable.getMessage());
        }

        // With no HTTP exchange, status and headers are left unset and only the error list is
        // filled.
        FOSV2ServiceResponse fosResponse = new FOSV2ServiceResponse();
        fosResponse.setErrors(message.toArray());
        onFileUploadResponseReceived(fosResponse);
    }

    public abstract void onFileUploadResponseReceived(FOSV2ServiceResponse response);

}
