// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

public class I420Frame {

    public final int width;
    public final int height;

    public I420Frame(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
