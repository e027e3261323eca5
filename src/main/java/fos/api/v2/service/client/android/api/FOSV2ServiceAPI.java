/*
 * Retrofit interface with three POST endpoints relative to the base URL: a batch call that sends
 * every request in one body and gets one combined response, a per-resource call, and a multipart
 * file upload.
 */
package fos.api.v2.service.client.android.api;

import com.google.gson.JsonElement;

import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * FOSV2Service API for handling calls
 */
public interface FOSV2ServiceAPI
{
    /**
     * A path of "." posts to the base URL itself.
     */
    @POST(".")
    Call<FOSV2ServiceResponses> resources(@Body FOSV2ServiceRequests request);

    /**
     * Both placeholders come from the arguments, e.g. resource "users" and path "login" post to
     * "users/login".
     */
    @POST("{resource}/{path}")
    Call<FOSV2ServiceResponse> resource(@Path("resource") String resourceName, @Path("path") String path, @Body JsonElement data);

    @Multipart
    @POST("upload_file")
    Call<FOSV2ServiceResponse> uploadFile(@Part MultipartBody.Part file);
}
