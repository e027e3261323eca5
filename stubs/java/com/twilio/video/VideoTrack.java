// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
// No media flows here: renderers are kept and each gets one plain frame when it is added.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoTrack {

    private final List<VideoRenderer> renderers = new ArrayList<>();
    private boolean enabled;

    VideoTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public List<VideoRenderer> getRenderers() {
        return new ArrayList<>(renderers);
    }

    public void addRenderer(VideoRenderer videoRenderer) {
        renderers.add(videoRenderer);
        videoRenderer.renderFrame(new I420Frame(640, 480));
    }

    public void removeRenderer(VideoRenderer videoRenderer) {
        renderers.remove(videoRenderer);
    }

    public boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
