// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

import android.content.Context;

public class LocalVideoTrack extends VideoTrack {

    private final VideoCapturer videoCapturer;

    private LocalVideoTrack(boolean enabled, VideoCapturer videoCapturer) {
        super(enabled);
        this.videoCapturer = videoCapturer;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer) {
        return new LocalVideoTrack(enabled, videoCapturer);
    }

    public boolean enable(boolean enabled) {
        setEnabled(enabled);
        return true;
    }

    public void release() {
        for (VideoRenderer renderer : getRenderers()) {
            removeRenderer(renderer);
        }
    }
}
