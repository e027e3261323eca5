/*
 * Callback pair for a file upload: the returned JSON data on success, or the service messages on
 * failure.
 */
package fos.api.v2.service.client.android.interfaces;

import com.google.gson.JsonElement;

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;

import java.util.List;

public interface FOSV2ServiceClientFileUploadResponseListener
{
    void onFileUploaded(JsonElement data);

    void onFileUploadFailed(List<FOSV2ServiceMessage> errors);
}
