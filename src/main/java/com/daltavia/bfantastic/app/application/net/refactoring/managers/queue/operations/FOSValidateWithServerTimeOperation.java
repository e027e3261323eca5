/*
 * Checks the device clock against server time, when that feature is enabled, and reports one of
 * three statuses. shouldExecute reports FeatureDisabled itself when the flag is off. run fetches
 * server time if none has been stored. Otherwise it compares the current boot time with the stored
 * boot time and fetches again only when they differ by more than two minutes. A successful fetch
 * stores the server time, the local offset and the boot time. A failed fetch resets all three to
 * zero, so the next run fetches again.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.os.SystemClock;
import android.util.Log;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

public class FOSValidateWithServerTimeOperation extends FOSBaseOperation<Void, FOSValidateWithServerTimeOperation.FOSCheckServerTimeCompletedStatus> {

    /*
        Public
     */
    public FOSValidateWithServerTimeOperation() {
        super(FOSValidateWithServerTimeOperation.class.getSimpleName());
    }

    /*
        Inherit
     */
    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_validate_with_server_time);
    }

    @Override
    public boolean shouldExecute() {
        // When the feature is off, completion is reported here, because returning false means this
        // operation's own run path is skipped.
        if (FOSAppConfiguration.isSyncWithServerTimeEnabled()) {
            return true;
        }

        onOperationCompleted(false, null, FOSCheckServerTimeCompletedStatus.FeatureDisabled);
        return false;
    }

    @Override
    public void run() {
        // A stored server time of zero means "never synced". The error path also writes zero, so a
        // failed sync is retried on the next run.
        if (FOSCacheManager.getInstance().getSharedPrefsManager().getServerTime() == 0) {
            FOSLoggingManager.getInstance().logEvent(TAG, -1, "Server time is not found in local table");
            Log.d(TAG, "Saved system time - NOT FOUND");
            syncServerTime(mOnServerTimeReceivedListener);
        } else {
            checkTimeForChanges();
        }
    }

    /*
        Public
     */
    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getUptimeSeconds() {
        return SystemClock.elapsedRealtime() / 1000;
    }

    public static long getBootTimeSeconds() {
        // Boot time is wall-clock seconds minus seconds since boot, so it stays nearly constant
        // until the wall clock is changed or the device reboots. For example, a current time of
        // 1000000 and an uptime of 3600 give 996400. Moving the clock forward 600 s gives 997000.
        return getCurrentTimeSeconds() - getUptimeSeconds();
    }

    public enum FOSCheckServerTimeCompletedStatus {
        FeatureDisabled,
        CorrectTime,
        WrongTime,
    }

    public interface OnServerTimeReceivedListener {
        void onServerTimeReceived(long serverTime);
    }


    /*
        Private
     */
    private static final String TAG = "FOSValidateWithServerTimeOperation";

    /**
     * Both boot-time values are truncated to whole seconds and can drift slightly, so small
     * differences up to 120 s are tolerated.
     */
    private static final long MAX_BOOT_TIME_DIFFERENT_SECONDS = 2 * 60;

    private OnServerTimeReceivedListener mOnServerTimeReceivedListener = new OnServerTimeReceivedListener() {
        @Override
        public void onServerTimeReceived(long serverTime) {
            FOSLoggingManager.getInstance().logEvent(TAG, -1, "Server time received from server -> " + serverTime);
            // The offset is the local time in seconds minus the server time. A device at 1000 and
            // a server at 990 give an offset of 10, meaning the device is ahead.
            long offset = FOSDateTimeUtils.getCurrentTimeAsSeconds() - serverTime;
            FOSCacheManager.getInstance().getSharedPrefsManager().setServerTime(serverTime);
            FOSCacheManager.getInstance().getSharedPrefsManager().setTimeOffset(offset);
            // The boot time is stored together with the server time so that later runs can detect
            // a clock change without a network call.
            FOSCacheManager.getInstance().getSharedPrefsManager().setBootTime(getBootTimeSeconds());
            FOSValidateWithServerTimeOperation.this.onOperationCompleted(true, null, FOSCheckServerTimeCompletedStatus.CorrectTime);
        }
    };

    private void checkTimeForChanges() {
        long savedBootTime = FOSCacheManager.getInstance().getSharedPrefsManager().getBootTime();
        // The absolute value is used, so clock changes in either direction trigger a resync. In
        // the 996400 versus 997000 example the gap is 600, which is over 120, so the server is
        // queried again.
        if (Math.abs(getBootTimeSeconds() - savedBootTime) > MAX_BOOT_TIME_DIFFERENT_SECONDS) {
            FOSLoggingManager.getInstance().logEvent(TAG, -1, "Boot time is different -> deviceBootTime(" + getBootTimeSeconds() + ") - savedBootTime(" + savedBootTime + ")");
            Log.d(TAG, "BOOT time is different - CURRENT (" + getBootTimeSeconds() + "), OLD (" + savedBootTime + ")");
            syncServerTime(mOnServerTimeReceivedListener);
        } else {
            onOperationCompleted(true, null, FOSCheckServerTimeCompletedStatus.CorrectTime);
        }
    }

    private void syncServerTime(final OnServerTimeReceivedListener listener) {
        FOSCacheManager.getInstance().getServiceManager().getSystemTime(new FOSServiceManager.OnDataReceivedListener<Long>() {
            @Override
            public void onSuccess(Long systemTimeInSeconds) {
                // Both callers pass mOnServerTimeReceivedListener. The null check only matters for
                // other callers.
                if (listener != null) {
                    listener.onServerTimeReceived(systemTimeInSeconds);
                }
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                // All three stored values go back to zero so that the next run takes the "not
                // found" branch and syncs again.
                FOSCacheManager.getInstance().getSharedPrefsManager().setBootTime(0);
                FOSCacheManager.getInstance().getSharedPrefsManager().setServerTime(0);
                FOSCacheManager.getInstance().getSharedPrefsManager().setTimeOffset(0);
                FOSLoggingManager.getInstance().logEvent(TAG, -1, "Sync with server time failed -> " + errorDescription);
                FOSValidateWithServerTimeOperation.this.onOperationCompleted(false, null, FOSCheckServerTimeCompletedStatus.WrongTime);
            }
        });
    }

}
