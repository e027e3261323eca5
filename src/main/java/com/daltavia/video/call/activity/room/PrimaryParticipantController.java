/*
 * Tracks which participant is shown on the single primary view and moves video rendering to them.
 * renderAsPrimary detaches the previous item's track from the view, stores a new Item, updates
 * identity, badge, mute and mirror on the view, then either attaches the new track or switches the
 * view to its no-video state. The controller owns primaryItem and keeps one view for its whole
 * life.
 */
package com.daltavia.video.call.activity.room;

import androidx.annotation.Nullable;

import com.twilio.video.VideoTrack;

/**
 * Responsible for the rendering and removal of video tracks on the primary
 * participant view.
 */
class PrimaryParticipantController {

    /**
     * Null until the first renderAsPrimary call; afterward it is the item last rendered.
     */
    private Item primaryItem;

    private ParticipantPrimaryView primaryView;

    PrimaryParticipantController(ParticipantPrimaryView primaryView) {
        this.primaryView = primaryView;
    }

    void renderAsPrimary(@Nullable String sid,
                         @Nullable String identity,
                         @Nullable VideoTrack videoTrack,
                               VideoTrack lastWebcamVideoTracks,
                               boolean audioTrackEnabled,
                               boolean videoMirror) {
        Item currentPrimary = primaryItem;

        // A null track falls back to the given webcam track; if both are null the view ends in the
        // no-video state below.
        if(videoTrack == null) {
            videoTrack = lastWebcamVideoTracks;
        }

        // muted is the inverse of audioTrackEnabled: passing false gives an item with muted true.
        Item newPrimary = new Item(sid, identity, videoTrack, !audioTrackEnabled, videoMirror);

        if (currentPrimary != null) {
            // Detaches the old track first so it stops drawing into the shared view before the new
            // one is added.
            removeRender(currentPrimary.videoTrack, primaryView);
        }
        primaryItem = newPrimary;

        primaryView.setIdentity(primaryItem.identity);
        primaryView.showIdentityBadge(true);
        primaryView.setMuted(primaryItem.muted);
        primaryView.setMirror(videoMirror);
        if (primaryItem.videoTrack != null) {
            // Ensures the view is registered at most once with this track, even if it was already
            // attached to it.
            removeRender(primaryItem.videoTrack, primaryView);
            // 0: video is rendered
            primaryView.setState(0);
            primaryItem.videoTrack.addRenderer(primaryView);
        } else {
            // 1: no video available
            primaryView.setState(1);
        }
    }

    /**
     * Removes only when the view is actually registered, so a null track or a track not rendering
     * to this view is a no-op.
     */
    private void removeRender(VideoTrack videoTrack, ParticipantView view) {
        if ((videoTrack != null) &&
                (videoTrack.getRenderers().contains(view))) {
            videoTrack.removeRenderer(view);
        }
    }

    /*
     * Primary item info including ids, sid, and track
     */
    static class Item {
        String sid;
        String identity;
        VideoTrack videoTrack;
        boolean muted;
        boolean mirror;

        Item(@Nullable String sid,
             @Nullable String identity,
             @Nullable VideoTrack videoTrack,
             boolean muted,
             boolean mirror) {
            this.sid = sid;
            this.identity = identity;
            this.videoTrack = videoTrack;
            this.muted = muted;
            this.mirror = mirror;
        }
    }

}
