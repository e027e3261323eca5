/*
 * Base class for a tile that is a FrameLayout and also a VideoRenderer: each frame passed to
 * renderFrame goes straight into its VideoView. Every setter both stores the value in a field and
 * pushes it to the bound child views, so the fields report what is shown; for example, the room
 * screen reads mirror back. The view fields stay null until a subclass binds them, and every
 * setter except setMuted dereferences them, so no setter may run before binding.
 */
package com.daltavia.video.call.activity.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.twilio.video.I420Frame;
import com.twilio.video.VideoRenderer;
import com.twilio.video.VideoScaleType;
import com.twilio.video.VideoView;

/**
 * A participant's tile: its video, or a stub image when it has none, with its identity. The
 * subclasses inflate their layout and bind the views below. States: 0 video shown, 1 no video,
 * 2 selected.
 */
public abstract class ParticipantView extends FrameLayout implements VideoRenderer {

    /**
     * These values are what setState compares against. Callers also pass the raw numbers 0 and 1.
     */
    static final int STATE_VIDEO = 0;
    static final int STATE_NO_VIDEO = 1;
    static final int STATE_SELECTED = 2;

    ViewGroup videoLayout;
    TextView videoIdentity;
    VideoView videoView;
    View selectedLayout;
    ImageView stubImage;
    ImageView networkQualityLevelImg;
    TextView selectedIdentity;
    ImageView audioToggle;
    ImageView pinImage;

    /**
     * These are defaults until the setters run. state starts as no-video, but no view's visibility
     * changes until setState is called.
     */
    String identity = "";
    int state = STATE_NO_VIDEO;
    boolean mirror = false;
    VideoScaleType scaleType = VideoScaleType.ASPECT_BALANCED;

    public ParticipantView(Context context) {
        super(context);
    }

    public ParticipantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The same identity feeds both labels: one sits on the video layout, and the other is shown
     * only in the selected state.
     */
    public void setIdentity(String identity) {
        this.identity = identity;
        videoIdentity.setText(identity);
        selectedIdentity.setText(identity);
    }

    /**
     * Example: STATE_SELECTED (2) hides the video and shows both the stub and the selected
     * identity label. STATE_NO_VIDEO (1) shows only the stub. STATE_VIDEO (0) shows only the
     * video.
     */
    public void setState(int state) {
        this.state = state;
        videoView.setVisibility(state == STATE_VIDEO ? VISIBLE : GONE);
        stubImage.setVisibility(state == STATE_VIDEO ? GONE : VISIBLE);
        selectedIdentity.setVisibility(state == STATE_SELECTED ? VISIBLE : GONE);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        videoView.setMirror(mirror);
    }

    public void setScaleType(VideoScaleType scaleType) {
        this.scaleType = scaleType;
        videoView.setVideoScaleType(scaleType);
    }

    /**
     * Only the icon's visibility changes; no muted field is kept, so the state cannot be read
     * back.
     */
    public void setMuted(boolean muted) {
        audioToggle.setVisibility(muted ? VISIBLE : GONE);
    }

    /**
     * Frames are passed on whatever the state is, so a track keeps rendering into the VideoView
     * while setState has it hidden.
     */
    @Override
    public void renderFrame(I420Frame frame) {
        videoView.renderFrame(frame);
    }
}
