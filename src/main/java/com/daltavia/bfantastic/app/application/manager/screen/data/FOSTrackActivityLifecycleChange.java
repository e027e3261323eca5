/*
 * A value object pairing an owner's identifier with one lifecycle event and the listener to call
 * when it fires. It is built by chaining setters on the instance returned by Builder(). Identity
 * rests on identifier and event only; equals and hashCode use the same two fields, so entries work
 * as keys in hash-based collections.
 */
package com.daltavia.bfantastic.app.application.manager.screen.data;

import androidx.lifecycle.Lifecycle;

import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;

/**
 * One tracked lifecycle event of the owner with the given unique identifier. Two entries are equal
 * when identifier and event are equal, so an entry built without a listener removes the tracked
 * one.
 */
public class FOSTrackActivityLifecycleChange {

    private String mUniqueIdentifier;
    private Lifecycle.Event mEvent;
    private FOSOnActivityLifecycleChangeListener mOnEventFiredListener;

    /**
     * Returns a plain instance, not a separate builder type; every setter returns this for
     * chaining.
     */
    public static FOSTrackActivityLifecycleChange Builder() {
        return new FOSTrackActivityLifecycleChange();
    }

    public FOSTrackActivityLifecycleChange setUniqueIdentifier(String uniqueIdentifier) {
        mUniqueIdentifier = uniqueIdentifier;
        return this;
    }

    public FOSTrackActivityLifecycleChange setEvent(Lifecycle.Event event) {
        mEvent = event;
        return this;
    }

    /**
     * The listener has no part in equality, so replacing it keeps the entry equal to its old self.
     */
    public FOSTrackActivityLifecycleChange setOnEventFiredListener(FOSOnActivityLifecycleChangeListener onEventFiredListener) {
        mOnEventFiredListener = onEventFiredListener;
        return this;
    }

    public String getUniqueIdentifier() {
        return mUniqueIdentifier;
    }

    public Lifecycle.Event getEvent() {
        return mEvent;
    }

    public FOSOnActivityLifecycleChangeListener getOnEventFiredListener() {
        return mOnEventFiredListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FOSTrackActivityLifecycleChange)) return false;
        FOSTrackActivityLifecycleChange other = (FOSTrackActivityLifecycleChange) o;
        // Example: ("a", ON_RESUME, listener1) equals ("a", ON_RESUME, null), but not ("a",
        // ON_PAUSE, listener1). Two null identifiers with the same event are equal.
        return mEvent == other.mEvent
                && (mUniqueIdentifier == null ? other.mUniqueIdentifier == null : mUniqueIdentifier.equals(other.mUniqueIdentifier));
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, matching equals' null handling.
        return 31 * (mUniqueIdentifier == null ? 0 : mUniqueIdentifier.hashCode()) + (mEvent == null ? 0 : mEvent.hashCode());
    }
}
