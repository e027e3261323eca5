package com.daltavia.bfantastic.app.application.models.actions;

import android.os.Handler;
import android.os.Looper;

import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An action stamped with the server time at which the user took it. The listener is told once the
 * action is ready to send: on the main thread, after the code that built the action has set its
 * fields.
 */
public abstract class FOSBaseAction extends FOSBaseSerializableAction {

    public interface OnActionCreatedListener {
        void onActionCreated(FOSBaseAction action);
    }

    @Expose
    @SerializedName("event_time")
    protected Long eventTime;

    public FOSBaseAction(final OnActionCreatedListener listener) {
        eventTime = FOSDateTimeUtils.getServerTime();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onActionCreated(FOSBaseAction.this);
                }
            });
        }
    }

    public Long getEventTime() {
        return eventTime;
    }
}
