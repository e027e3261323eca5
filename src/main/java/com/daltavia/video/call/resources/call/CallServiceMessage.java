package com.daltavia.video.call.resources.call;

/**
 * An error answered by the call service: its code and its localized message.
 */
public class CallServiceMessage {

    private final int code;
    private final String localizedMessage;

    public CallServiceMessage(int code, String localizedMessage) {
        this.code = code;
        this.localizedMessage = localizedMessage;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }
}
