package fos.api.v2.service.client.android.interfaces;

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;

import java.util.List;

/**
 * Per-request result listener. Errors arrive as a list, so one failure can report several
 * messages.
 */
public interface FOSV2ServiceResponseListener<T>
{
    /**
     * @param response
     * The response received. This can be null in the case of no response received.
     *                      This can be casted to the same type the prepare request
     *                      was sent with.
     */
    void onSuccess(T response);

    /**
     * If any errors occurred during the preparation of this response. E.g. the user
     * cancelled the request before completion, there was a time out, or unknown error etc.
     */
    void onErrors(List<FOSV2ServiceMessage> errors);
}
