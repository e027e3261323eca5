/*
 * Sends and receives in-process broadcasts through LocalBroadcastManager, which is obtained on
 * each call from the context held by FOSCacheManager. Every event travels under the single intent
 * action BROADCAST_RECEIVER, and the event name, such as one of the ACTION_ constants, is stored
 * in the BROADCAST_ACTION extra. Registered receivers therefore get every event and tell them
 * apart by that extra.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

public class FOSBroadcastManager {
    /**
     * Intent action shared by all events; the filter in registerReceiver matches only this value.
     */
    public static final String BROADCAST_RECEIVER = "BroadcastReceiver";

    public static final String ACTION_NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";
    public static final String ACTION_BANNER_RECEIVED = "BANNER_RECEIVED";
    public static final String ACTION_TRAFFIC_LOADED = "trafficLoaded";
    public static final String ACTION_WEATHER_LOADED = "weatherLoaded";
    public static final String ACTION_JOBS_UPDATED = "jobsUpdated";
    public static final String LOADING_JOBS_STOP = "loadingJobsStop";
    public static final String ACTION_PROFILE_UPDATED = "PROFILE_UPDATED";
    public static final String ACTION_NETWORK_CONNECTIVITY_CHANGED = "NETWORK_CONNECTIVITY_CHANGED";
    public static final String ACTION_RECEIVED_VERIFICATION_CODE = "RECEIVED_VERIFICATION_CODE";
    public static final String ACTION_UPDATE_INBOX_BADGE_COUNTER = "UPDATE_INBOX_BADGE_COUNTER";
    public static final String ACTION_UPDATE_RATING_BADGE_COUNTER = "UPDATE_RATING_BADGE_COUNTER";
    public static final String ACTION_UPDATE_BONUSES_BADGE_COUNTER = "UPDATE_BONUSES_BADGE_COUNTER";
    public static final String ACTION_UPDATE_UNREAD_TASKS_COUNTER = "UPDATE_UNREAD_TASKS_COUNTER";

    public static final String ACTION_ITT_REMINDER = "ITTReminder";
    public static final String ACTION_CHECKLISTS_REMINDER = "ChecklistsReminder";


    /**
     * Extra key holding the event name inside each broadcast intent.
     */
    public static final String BROADCAST_ACTION = "action";
    public static final String PARAM_MESSAGE = "message";
    public static final String PARAM_TITLE = "title";
    private static FOSBroadcastManager mInstance;

    /**
     * Created lazily on first call and kept in a static field for the life of the process.
     */
    public static FOSBroadcastManager getInstance() {
        if (mInstance == null) {
            mInstance = new FOSBroadcastManager();
        }
        return mInstance;
    }

    /**
     * FOSCacheManager must already hold a context before any method here runs, since every call
     * goes through this lookup.
     */
    private LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(FOSCacheManager.getInstance().getContext());
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver) {
        getLocalBroadcastManager().registerReceiver(broadcastReceiver, new IntentFilter(BROADCAST_RECEIVER));
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    public void sendActionBroadcast(String action) {
        sendBroadcast(getActionIntent(action));
    }

    /**
     * An intent whose action is not BROADCAST_RECEIVER reaches none of the receivers registered
     * through this class.
     */
    public void sendBroadcast(Intent intent) {
        getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Other extras, such as PARAM_MESSAGE or PARAM_TITLE, can be added to the returned intent
     * before it is passed to sendBroadcast.
     */
    public Intent getActionIntent(String action) {
        Intent intent = new Intent(BROADCAST_RECEIVER);
        intent.putExtra(BROADCAST_ACTION, action);

        return intent;
    }
}
