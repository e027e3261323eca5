/*
 * Large participant tile: each constructor inflates the primary participant layout into this view,
 * looks up its child widgets into fields inherited from ParticipantView, then reapplies the stored
 * identity, state, mirror and scale type so the new widgets reflect them. showIdentityBadge
 * toggles only the identity label.
 */
package com.daltavia.video.call.activity.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.daltavia.video.call.R;

/**
 * A participant view used as the primary video container.
 */
public class ParticipantPrimaryView extends ParticipantView {
    public ParticipantPrimaryView(Context context) {
        super(context);
        init(context);
    }

    public ParticipantPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParticipantPrimaryView(Context context, AttributeSet attrs, int styleAttributes) {
        super(context, attrs, styleAttributes);
        init(context);
    }

    /**
     * Hiding uses GONE so the label takes no layout space; nothing happens if the layout lacks the
     * identity view.
     */
    public void showIdentityBadge(boolean visible) {
        if (videoIdentity != null) {
            videoIdentity.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /*
     * Initialize the view and set any defaults
     */
    private void init(Context context) {
        // Passing this as root attaches the inflated views under this view and returns this view,
        // so the findViewById calls below search the newly added children.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.twilio_participant_view_primary, this);
        videoLayout = view.findViewById(R.id.participant_video_layout);
        videoIdentity = view.findViewById(R.id.participant_video_identity);
        videoView = view.findViewById(R.id.participant_video);
        selectedLayout = view.findViewById(R.id.participant_selected_layout);
        stubImage = view.findViewById(R.id.participant_stub_image);
        networkQualityLevelImg = view.findViewById(R.id.network_quality_level_img);
        selectedIdentity = view.findViewById(R.id.participant_selected_identity);
        audioToggle = view.findViewById(R.id.participant_no_audio);
        pinImage = view.findViewById(R.id.participant_pin);

        // Reapplies values already held in the fields onto the widgets found just above.
        setIdentity(identity);
        setState(state);
        setMirror(mirror);
        setScaleType(scaleType);
    }
}
