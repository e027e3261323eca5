/*
 * Tracks the app's foreground activity through the Application activity lifecycle callbacks and
 * uses it to show one shared loading dialog while any load is outstanding. showLoading and
 * hideLoading move a busy counter up and down. The dialog is built and shown on the main thread,
 * and once the counter is no longer positive a delayed runnable dismisses it; a new showLoading
 * cancels that pending dismissal. On resume a still-busy manager brings the dialog back on the new
 * activity, and on pause it dismisses the dialog and clears the top activity. Separately,
 * activities attached with attachLifecycleObserverToActivity feed their lifecycle events to a list
 * of one-shot entries, each fired and removed when its event and unique identifier match.
 */
package com.daltavia.bfantastic.app.application.manager.screen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.manager.screen.data.FOSTrackActivityLifecycleChange;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSLoadingDialog;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;
import com.daltavia.bfantastic.app.application.utils.FOSTrackLoadingUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUIDUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FOSBaseScreenManager extends FOSBaseManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = FOSScreenManager.class.getSimpleName();
    // Time extra needed for set loading before hide it
    private static final int EXTRA_TIME_FOR_LOADING = 1000;

    /**
     * Set when a non-HolderActivity resumes and cleared when that same activity pauses, so it is
     * null between a pause and the next resume.
     */
    private Activity mTopActivity;
    /**
     * One dialog is reused across loads and is replaced whenever the activity it belongs to
     * differs from the one it must show on.
     */
    private FOSLoadingDialog mLoadingDialog;
    /**
     * Forwards every lifecycle event of each attached activity to the one-shot entry scan.
     */
    private GenericLifecycleObserver mGenericLifecycleObserver = new GenericLifecycleObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            FOSLogUtils.debug(TAG, String.format(Locale.US, "GenericLifecycleObserver - %s -> %s", source.getClass().getSimpleName(), event.name()));
            FOSBaseScreenManager.this.onActivityLifecycleChangeReceived(source, event);
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the manager; the
     * runnable still moves its work onto the main thread itself.
     */
    private Handler mRemoveLoadingHandler = new Handler();
    private Runnable mRemoveLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            FOSThreadUtils.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Handler for remove dialog called");
                    // The dialog is checked again at run time because during the delay an activity
                    // pause may have dismissed it or a new show may have replaced it.
                    if(mLoadingDialog == null) {
                        Log.d(TAG, "Handler -> dialog is null");
                        FOSLoggingManager.getInstance().logEvent("Loading", "Handler -> dialog is null");
                        return;
                    }

                    if(!mLoadingDialog.isShowing()) {
                        Log.d(TAG, "Handler -> dialog is not showed");
                        FOSLoggingManager.getInstance().logEvent("Loading", "Handler -> dialog is not showed");
                        return;
                    }
                    Log.d(TAG, "Handler -> remove dialog");
                    mLoadingDialog.dismiss();
                }
            });
        }
    };
    /**
     * Entries are one-shot: each is removed as soon as it fires.
     */
    private List<FOSTrackActivityLifecycleChange> mTrackActivityLifecycleChanges = new ArrayList<>();
    /**
     * Counts showLoading calls not yet matched by hideLoading; after two shows and one hide it is
     * 1 and the dialog stays.
     */
    private int mBusyCounter = 0;

    protected FOSBaseScreenManager(Context context) {
        super(context);
    }

    public void attachLifecycleObserverToActivity(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(mGenericLifecycleObserver);
    }

    public void detachLifecycleObserverFromActivity(AppCompatActivity activity) {
        activity.getLifecycle().removeObserver(mGenericLifecycleObserver);
    }

    protected void addTrackActivityLifecycleChange(FOSTrackActivityLifecycleChange change) {
        mTrackActivityLifecycleChanges.add(change);
    }

    protected void removeTrackActivityLifecycleChange(FOSTrackActivityLifecycleChange change) {
        mTrackActivityLifecycleChanges.remove(change);
    }

    private void onActivityLifecycleChangeReceived(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        FOSLogUtils.debug("TopActivity", String.valueOf(mTopActivity));
        callOnActivityLifecycleChangeReceivedIfNeeded(0, lifecycleOwner, event);
    }

    /**
     * Scans recursively from position. For example, with entries [A(ON_RESUME), B(ON_PAUSE),
     * C(ON_RESUME)] all for the same owner and an ON_RESUME event, A fires and is removed, the
     * scan stays at 0 and finds B, skips to 1 and fires C, then stops at size 1.
     */
    private void callOnActivityLifecycleChangeReceivedIfNeeded(int position, LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if(position >= mTrackActivityLifecycleChanges.size()) {
            return;
        }

        FOSTrackActivityLifecycleChange change = mTrackActivityLifecycleChanges.get(position);
        if(change.getEvent() != event) {
            callOnActivityLifecycleChangeReceivedIfNeeded(position + 1, lifecycleOwner, event);
            return;
        }

        // The entry fires only when its unique identifier matches the owner that sent the event,
        // so entries for other activities are left in place.
        if(!FOSUIDUtils.isUIDEquals(change.getUniqueIdentifier(), lifecycleOwner)) {
            callOnActivityLifecycleChangeReceivedIfNeeded(position + 1, lifecycleOwner, event);
            return;
        }

        // The entry is removed before its listener runs, so it fires at most once.
        removeTrackActivityLifecycleChange(change);
        FOSOnActivityLifecycleChangeListener onFired = change.getOnEventFiredListener();
        if(onFired != null) {
            onFired.onActivityLifecycleChange(event);
        }
        // The scan stays at the same position because the removal shifted the next entry into it.
        callOnActivityLifecycleChangeReceivedIfNeeded(position, lifecycleOwner, event);
    }

    public void showLoading(final String category, final String title) {
        // The counter rises even when no activity is available, so a later resume still shows the
        // dialog.
        mBusyCounter++;
        showLoadingDialog(title);
        FOSTrackLoadingUtils.startLoading(category);
    }

    private void showLoadingDialog(final String title) {
        final Activity activity = getActivity();
        // With no foreground activity nothing is shown now; onActivityResumed shows the dialog
        // once an activity comes up while busy.
        if(activity == null) {
            return;
        }

        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                FOSLoadingDialog.Configurator configurator = FOSLoadingDialog.Configurator.newInstance().setContext(activity).setLoadingType(FOSLoadingDialog.LoadingType.Loading).setTitle(title);
                try {
                    if(configurator.getContext() == null) {
                        return;
                    }

                    // Cancels a dismissal scheduled by an earlier hideLoading so that it cannot
                    // close the dialog for this new load.
                    mRemoveLoadingHandler.removeCallbacks(mRemoveLoadingRunnable);
                    if(mLoadingDialog == null) {
                        Log.d(TAG, "Dialog is null");
                        mLoadingDialog = new FOSLoadingDialog(configurator.getContext());
                        Log.d(TAG, "Dialog initialized");
                    }

                    // Reference comparison: a dialog bound to an earlier activity is dismissed and
                    // rebuilt on the current one.
                    if(mLoadingDialog.getDialogContext() != configurator.getContext()) {
                        Log.d(TAG, "Dialog context is different");
                        Log.d(TAG, "OLD context - " + mLoadingDialog.getDialogContext());
                        Log.d(TAG, "NEW context - " + configurator.getContext());

                        if(mLoadingDialog.isShowing()) {
                            Log.d(TAG, "Dismiss dialog for different context");
                            mLoadingDialog.dismiss();
                        }
                        mLoadingDialog = new FOSLoadingDialog(configurator.getContext());
                        Log.d(TAG, "Dialog initialized with new context");
                    }

                    // The configuration, including the title, is applied even when the dialog is
                    // already showing.
                    mLoadingDialog.setupWithConfiguration(configurator);
                    Log.d(TAG, "Setup dialog with configuration");

                    if(!mLoadingDialog.isShowing()) {
                        Log.d(TAG, "Dialog is not showed - show");
                        mLoadingDialog.showDialog();
                    } else {
                        Log.d(TAG, "Dialog is already showed");
                    }
                } catch (Exception ex) {
                    // Any failure while creating or showing the dialog is logged here instead of
                    // leaving the main-thread runnable.
                    ex.printStackTrace();
                    FOSLoggingManager.getInstance().logEvent("Loading", ex.getMessage());
                }
            }
        });
    }

    public void hideLoading(final String category) {
        // Dismissal is scheduled only when the counter stops being positive; with a count of 2,
        // the first hide leaves 1 and schedules nothing, the second reaches 0 and schedules it.
        mBusyCounter--;
        if(!isBusy()) {
            // Dismiss the dialog only after an extra delay
            Log.d(TAG, "Schedule handler for remove loading after " + EXTRA_TIME_FOR_LOADING + "ms");
            mRemoveLoadingHandler.postDelayed(mRemoveLoadingRunnable, EXTRA_TIME_FOR_LOADING);
        }
        // Load tracking for the category ends on every call, whether or not the dialog is
        // scheduled to close.
        FOSTrackLoadingUtils.endLoading(category);
    }

    public boolean isBusy() {
        return mBusyCounter > 0;
    }

    public Activity getActivity() {
        return mTopActivity;
    }

    @Override
    public Context getContext() {
        // Prefers the foreground activity, so dialogs and resources resolve against it, and falls
        // back to the base context when none is resumed.
        if(mTopActivity != null) {
            return mTopActivity;
        }
        return super.getContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        FOSLogUtils.debug(TAG, "onActivityCreated -> " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        FOSLogUtils.debug(TAG, "onActivityStarted -> " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        FOSLogUtils.debug(TAG, "onActivityResumed -> " + activity.getLocalClassName());

        // HolderActivity never becomes the top activity and never affects the dialog.
        if(activity instanceof HolderActivity) {
            return;
        }

        mTopActivity = activity;
        // A load still running when an activity resumes gets its dialog back. The existing dialog
        // is reused if it belongs to this activity.
        if(isBusy()) {
            if(mLoadingDialog == null || mLoadingDialog.getDialogContext() != activity) {
                showLoadingDialog(activity.getString(R.string.textLoading));
            } else {
                // This path reshows the dialog that onActivityPaused dismissed on the same
                // activity.
                mLoadingDialog.showDialog();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        FOSLogUtils.debug(TAG, "onActivityPaused -> " + activity.getLocalClassName());

        if(activity instanceof HolderActivity) {
            return;
        }

        // The busy counter is left unchanged, so the next resume restores the dialog.
        if(isBusy() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // The top activity is cleared only if the paused activity is the current one, so a late
        // pause of an older activity does not clear a newer one.
        if(mTopActivity != null && mTopActivity.hashCode() == activity.hashCode()) {
            mTopActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        FOSLogUtils.debug(TAG, "onActivityStopped -> " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        FOSLogUtils.debug(TAG, "onActivityDestroyed -> " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        FOSLogUtils.debug(TAG, "onActivitySaveInstanceState -> " + activity.getLocalClassName());
    }
}
