/*
 * Converts an error response from the FOSV2 service client into a CallServiceMessage. Only the
 * first error is kept, as its code and localized text; a null or empty error list becomes code -10
 * with the app's undefined-error string.
 */
package com.daltavia.video.call.utils;

import com.daltavia.video.call.R;
import com.daltavia.video.call.resources.call.CallServiceMessage;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;

import java.util.List;

public class VideoCallResponseValidator {
    /**
     * Returns null when the response reports no errors, so callers cannot assume a non-null
     * message.
     */
    public static CallServiceMessage getErrorFromResponse(FOSV2ServiceResponse response) {
        if (response.hasErrors()) {
            return getXrmServiceMessageFromV2ServiceMessages(response.getErrors());
        }
        return null;
    }

    public static CallServiceMessage getXrmServiceMessageFromV2ServiceMessages(List<FOSV2ServiceMessage> messages) {
        if (messages == null || messages.isEmpty()) return getUnknownXrmServiceMessage();
        return transformV2ServiceMessageToXrmServiceMessage(messages.get(0));
    }

    private static CallServiceMessage transformV2ServiceMessageToXrmServiceMessage(FOSV2ServiceMessage v2ServiceMessage) {
        return new CallServiceMessage(v2ServiceMessage.getCode(), v2ServiceMessage.getLocalizedMessage());
    }

    private static CallServiceMessage getUnknownXrmServiceMessage() {
        return new CallServiceMessage(-10, getUnknownText());
    }

    private static String getUnknownText() {
        // Reads the string through the client's static context, so the client must already hold a
        // context when this runs.
        return FOSV2ServiceClient.getContext().getString(R.string.error_undefined);
    }
}
