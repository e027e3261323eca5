// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

public class TwilioException extends Exception {

    private final int code;

    public TwilioException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
