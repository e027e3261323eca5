/*
 * Wraps three calls to the FOSV2 service client for a video call: starting a call, posting a call
 * event and uploading a file. The first two run the same check in the client's callback: no
 * responses, a count other than one, or an unsuccessful response each go to the listener's failure
 * method, and only a single successful response reaches its success method. Call setup data is
 * parsed from that response with the supplied Gson.
 */
package com.daltavia.video.call.utils;

import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.daltavia.video.call.resources.call.CallEvent;
import com.daltavia.video.call.resources.call.CallServiceMessage;
import com.daltavia.video.call.resources.call.InitCallResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.FOSV2ServiceCallback;
import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceClientFileUploadResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses;

import java.util.List;
import java.util.Locale;

public class VideoCallServiceRequests {
    /**
     * Receives the outcome of initCall; one of its methods is called per response received.
     */
    public interface InitCallListener {
        void onCallInitSuccess(InitCallResponse initCallResponse);
        void onCallInitFailed(CallServiceMessage message);
    }

    public static void initCall(String bridgeEndpoint, FOSV2ServiceClient client, Gson gson, long cid, InitCallListener initCallListener) {
        // Locale.US keeps the id in ASCII digits; e.g. endpoint bridge and cid 42 give
        // bridge/42/video_call.
        String endpoint = String.format(Locale.US, "%s/%d/video_call", bridgeEndpoint, cid);
        // The fourth argument carries the JSON body in sendCallEvent; here it is null, so no body
        // is sent.
        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.POST, endpoint, null, null);

        client.executeRequest(request, new FOSV2ServiceCallback(request) {
            @Override
            public void onResponseReceived(FOSV2ServiceResponses serviceResponses) {
                CallServiceMessage message;

                // Locally produced failures use code -100 with fixed English text, while server
                // errors go through VideoCallResponseValidator.
                if (!serviceResponses.hasResponses()) {
                    message = new CallServiceMessage(-100, "Server returned no response!");
                    initCallListener.onCallInitFailed(message);
                    return;
                }

                // Zero responses were handled above, so this catches two or more.
                if (serviceResponses.getResponses().size() != 1) {
                    message = new CallServiceMessage(-100, "Invalid response count.");
                    initCallListener.onCallInitFailed(message);
                    return;
                }

                FOSV2ServiceResponse response = serviceResponses.getResponseAt(0);
                if (!response.isSuccess()) {
                    // Takes the first server error; if the failed response lists no errors, the
                    // listener receives null.
                    message = VideoCallResponseValidator.getErrorFromResponse(response);
                    initCallListener.onCallInitFailed(message);
                    return;
                }

                // Gson leaves fields absent from the JSON at their defaults, a null data element
                // gives a null result, and malformed data throws out of the callback.
                InitCallResponse initCallResponse = gson.fromJson(response.getData(), InitCallResponse.class);
                initCallListener.onCallInitSuccess(initCallResponse);
            }
        });
    }

    /**
     * Receives the outcome of sendCallEvent, checked the same way as initCall but with no data on
     * success.
     */
    public interface CallEventListener {
        void onCallEventSuccess();
        void onCallEventFailed(CallServiceMessage message);
    }

    public static void sendCallEvent(FOSV2ServiceClient client, Gson gson, CallEvent callEvent, CallEventListener callEventListener) {
        // The event is serialized with the supplied Gson and sent as the JSON body to the
        // call_events endpoint.
        JsonElement content = gson.toJsonTree(callEvent);
        FOSV2ServiceRequest request = new FOSV2ServiceRequest(FOSV2ServiceMethod.POST, "call_events", null, content);

        client.executeRequest(request, new FOSV2ServiceCallback(request) {
            @Override
            public void onResponseReceived(FOSV2ServiceResponses serviceResponses) {
                CallServiceMessage message;

                if (!serviceResponses.hasResponses()) {
                    message = new CallServiceMessage(-100, "Server returned no response!");
                    callEventListener.onCallEventFailed(message);
                    return;
                }

                if (serviceResponses.getResponses().size() != 1) {
                    message = new CallServiceMessage(-100, "Invalid response count.");
                    callEventListener.onCallEventFailed(message);
                    return;
                }

                FOSV2ServiceResponse response = serviceResponses.getResponseAt(0);
                if (!response.isSuccess()) {
                    message = VideoCallResponseValidator.getErrorFromResponse(response);
                    callEventListener.onCallEventFailed(message);
                    return;
                }

                callEventListener.onCallEventSuccess();
            }
        });
    }

    public static void sendFile(FOSV2ServiceClient client, DocumentFile file) {
        client.uploadFile(file, new FOSV2ServiceClientFileUploadResponseListener() {
            @Override
            public void onFileUploaded(JsonElement data) {
                // data must be a JSON object with a url member; otherwise getAsJsonObject throws,
                // or get returns null and getAsString fails.
                JsonObject dataObject = data.getAsJsonObject();
                String url = dataObject.get("url").getAsString();
            }

            @Override
            public void onFileUploadFailed(List<FOSV2ServiceMessage> list) {
                Log.e("", "");
            }
        }, null);
    }
}
