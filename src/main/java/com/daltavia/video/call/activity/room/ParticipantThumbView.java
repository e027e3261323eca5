/*
 * Thumbnail participant tile: constructors inflate the thumbnail participant layout into this
 * view, bind the child widgets to fields inherited from ParticipantView and reapply stored
 * identity, state, mirror and scale type. setState extends the parent behaviour by swapping the
 * background of the selected layout, so a selected thumbnail is drawn differently from the rest.
 */
package com.daltavia.video.call.activity.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daltavia.video.call.R;

/**
 * A participant view used for rendering video thumbnails.
 */
public class ParticipantThumbView extends ParticipantView {
    public ParticipantThumbView(Context context) {
        super(context);
        init(context);
    }

    public ParticipantThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParticipantThumbView(Context context, AttributeSet attrs, int styleAttributes) {
        super(context, attrs, styleAttributes);
        init(context);
    }

    /*
     * Initialize the view and set any defaults
     */
    private void init(Context context) {
        // Inflating with this as root adds the views under this tile, so the lookups below search
        // its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.twilio_participant_view, this);
        videoLayout = view.findViewById(R.id.participant_video_layout);
        videoIdentity = view.findViewById(R.id.participant_video_identity);
        videoView = view.findViewById(R.id.participant_video);
        selectedLayout = view.findViewById(R.id.participant_selected_layout);
        stubImage = view.findViewById(R.id.participant_stub_image);
        networkQualityLevelImg = view.findViewById(R.id.network_quality_level_img);
        selectedIdentity = view.findViewById(R.id.participant_selected_identity);
        audioToggle = view.findViewById(R.id.participant_no_audio);
        pinImage = view.findViewById(R.id.participant_pin);

        setIdentity(identity);
        // Must run after selectedLayout is assigned above, since the setState override here
        // dereferences it.
        setState(state);
        setMirror(mirror);
        setScaleType(scaleType);
    }


    @Override
    public void setState(int state) {
        // Parent handling runs first; only the background is decided here. Any state other than 2
        // keeps the default, e.g. states 0 and 1 both map to participant_background.
        super.setState(state);
        int backgroundDrawableResId = R.drawable.participant_background;
        // State 2 marks the selected participant
        if(state == 2) {
            backgroundDrawableResId = R.drawable.participant_selected_background;
        }
        // The drawable is resolved through the view's context and replaces the previous background
        // on every state change.
        selectedLayout.setBackground(
                ContextCompat.getDrawable(getContext(),
                        backgroundDrawableResId
                )
        );
    }
}
