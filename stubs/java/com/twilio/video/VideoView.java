// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
// Draws no video: it keeps the size of the last frame it was given.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View implements VideoRenderer {

    private boolean mirror;
    private VideoScaleType videoScaleType = VideoScaleType.ASPECT_FIT;
    private I420Frame lastFrame;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setVideoScaleType(VideoScaleType videoScaleType) {
        this.videoScaleType = videoScaleType;
    }

    @Override
    public void renderFrame(I420Frame frame) {
        lastFrame = frame;
    }
}
