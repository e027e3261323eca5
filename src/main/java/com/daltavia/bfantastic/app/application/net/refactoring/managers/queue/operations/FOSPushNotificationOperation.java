/*
 * Shows one push notification to the user as a queued operation and reports when the user has
 * dealt with it. run takes the activity that is in front when the queue reaches this operation.
 * With no activity it fails at once. Otherwise it watches that activity for destruction and, on
 * the UI thread, picks a dialog or screen from the notification's action code. mActivity and
 * mPushNotification are shared by every handler. Each button or close path ends in a completion
 * helper, and those helpers stop the destroy watch before they report, so a later destroy cannot
 * report a second result.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.lifecycle.Lifecycle;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes.FOSBonusesFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr.FOSBettrRatingFragment;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.manager.FOSDialogManager;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.bonuses.FOSBonus;
import com.daltavia.bfantastic.app.application.models.notifications.FOSInboxMessagePayload;
import com.daltavia.bfantastic.app.application.models.notifications.FOSPushNotification;
import com.daltavia.bfantastic.app.application.models.ratings.FOSRating;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSBaseDialog;
import com.daltavia.bfantastic.app.application.ui.tasks.source.FOSTaskSourcesFragment;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUIDUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.StringExtKt;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges.FOSJobChangesAnimatedView;

import java.util.List;

public class FOSPushNotificationOperation extends FOSBaseOperation {

    /*
        Public
     */
    public FOSPushNotificationOperation(FOSPushNotification pushNotification) {
        // Each operation's name carries its notification id; an id of 42 gives
        // "PushNotification-42".
        super("PushNotification-" + pushNotification.getId());

        mPushNotification = pushNotification;
    }

    /*
        Inherit
     */
    @Override
    public void run() {
        // The activity is read when the operation runs, not when it is built, so dialogs attach to
        // whatever screen is current at that moment.
        mActivity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (mActivity == null) {
            // No dialog can be shown without an activity. The failure helper skips the untracking
            // step here because mActivity is null.
            completeOperationWithFailure();
        } else {
            // Tracking starts before any dialog opens, so if the activity is destroyed while the
            // user still has the dialog up, the operation ends as failed.
            startTrackingOnDestroyActivity();
            // Dialog code has to run on the UI thread, so the routing step is posted there.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPushNotificationDialog();
                }
            });
        }
    }

    /*
        Private
     */
    private FOSPushNotification mPushNotification;

    private Activity mActivity;

    private void showPushNotificationDialog() {
        // Each action code listed below picks one routine. Any other code completes the operation
        // successfully without showing anything.
        int action = mPushNotification.getAction();
        switch (action) {
            case 3:
                showInboxMessageDialog();
                break;
            case 10:
                showRatingDialog();
                break;
            case 13:
                showBonusDialog();
                break;
            // These three codes share one full-screen route; showJobChangeActivity switches on the
            // same code again to choose the title and animation type.
            case 14:
            case 15:
            case 16:
                showJobChangeActivity();
                break;
            // These four codes share one generic dialog whose title, message and button text are
            // fixed strings and do not come from the notification.
            case 17:
            case 18:
            case 19:
            case 20:
                showJobChangesDialog();
                break;
            case 25:
            case 26:
                showNewTaskDialog();
                break;
            default:
                completeOperationWithSuccess();
                break;
        }
    }

    private void showRatingDialog() {
        // If the notification has no payload, an empty FOSRating is passed to the dialog. Either
        // button refreshes the profile and completes the operation successfully.
        FOSRating rating = mPushNotification.hasPayload() ?
                FOSRating.initWithJson(FOSRating.class, mPushNotification.getPayload()) : new FOSRating();
        FOSDialogManager.getInstance().showRatingDialog(mActivity, rating, new FOSBaseDialog.FOSOnNegativeButtonClickListener() {
            @Override
            public void onNegativeButtonClick(FOSBaseDialog fosBaseDialog) {
                updateProfile();
                completeOperationWithSuccess();
            }
        }, new FOSBaseDialog.FOSOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(FOSBaseDialog fosBaseDialog) {
                // Only a BFBaseActivity can display the rating fragment. For other activity types
                // the navigation step is skipped, but the operation still completes.
                if (mActivity instanceof BFBaseActivity) {
                    ((BFBaseActivity) mActivity).displayFragment(FOSBettrRatingFragment.FRAGMENT_TAG, false);
                }

                updateProfile();
                completeOperationWithSuccess();
            }
        });
    }

    private void showBonusDialog() {
        FOSBonus bonus = mPushNotification.hasPayload() ?
                FOSBonus.initWithJson(FOSBonus.class, mPushNotification.getPayload()) : new FOSBonus();
        FOSDialogManager.getInstance().showBonusDialog(mActivity, bonus, new FOSBaseDialog.FOSOnNegativeButtonClickListener() {
            @Override
            public void onNegativeButtonClick(FOSBaseDialog fosBaseDialog) {
                completeOperationWithSuccess();
            }
        }, new FOSBaseDialog.FOSOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(FOSBaseDialog fosBaseDialog) {
                if (mActivity instanceof BFBaseActivity) {
                    // Connectivity is checked only when the positive button is pressed. When
                    // offline, an error dialog is shown instead of the bonuses screen, and the
                    // operation completes right away rather than waiting for that error dialog to
                    // close.
                    if (InternetConnectivity.hasInternet()) {
                        ((BFBaseActivity) mActivity).displayFragment(FOSBonusesFragment.FRAGMENT_TAG, false);
                    } else {
                        BFBaseDialog.showError(mActivity, R.string.error_offline, null);
                    }
                }
                completeOperationWithSuccess();
            }
        });
    }

    private void showJobChangeActivity() {
        // title and type stay null for any code other than 14, 15 or 16. The router only calls
        // this method for those three codes.
        String title = null;
        FOSJobChangesAnimatedView.Type type = null;
        switch (mPushNotification.getAction()) {
            case 14:
                title = FOSStringUtils.getString(R.string.notifications_job_changes_added_job);
                type = FOSJobChangesAnimatedView.Type.Added;
                break;
            case 15:
                title = FOSStringUtils.getString(R.string.notifications_job_changes_removed_job);
                type = FOSJobChangesAnimatedView.Type.Removed;
                break;
            case 16:
                title = FOSStringUtils.getString(R.string.notifications_job_changes_rescheduled_job);
                type = FOSJobChangesAnimatedView.Type.Changed;
                break;
        }

        String message = mPushNotification.getMessage();
        String ctaText = FOSStringUtils.getString(R.string.notifications_job_changes_cta);
        // A true result from the screen leads on to the schedule and a job reload. Any other
        // result ends the operation without navigating.
        FOSCacheManager.getInstance().getScreenManager().showJobChangesActivity(title, message, type, ctaText, new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean success, String message) {
                if (success) {
                    showScheduleAndReloadJobs();
                } else {
                    completeOperationWithSuccess();
                }
            }
        });
    }

    private void showJobChangesDialog() {
        // The click handler does not complete the operation itself. showScheduleAndReloadJobs does
        // that once the dashboard is shown.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showScheduleAndReloadJobs();
            }
        };

        BFBaseDialog.showMessage(mActivity,
                R.string.notifications_job_changes_title, R.string.notifications_job_changes_message,
                R.string.notifications_job_changes_cta, onClickListener);
    }

    private void showScheduleAndReloadJobs() {
        // The destroy watch is removed before switching to the dashboard. Otherwise, if the
        // current activity is destroyed during the switch, the operation would end as failed.
        stopTrackingOnDestroyActivity();

        FOSCacheManager.getInstance().getScreenManager().showDashboardActivity(BFJobsListFragment.FRAGMENT_TAG, new FOSOnProcessCompletedListener<Void>() {
            @Override
            public void onProcessCompleted(Void result, String message) {
                // The operation is marked done as soon as the dashboard is shown. The job reload
                // that follows runs outside the operation, and its outcome does not change the
                // reported result.
                completeOperationWithSuccess();

                // reload jobs from server
                String loadingUID = "getJobs(PushNotifications)";
                FOSCacheManager.getInstance().getScreenManager().showLoading(loadingUID,
                        FOSStringUtils.getString(R.string.textLoading));
                FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {
                    @Override
                    public void onSuccess(List<FOSJob> jobs) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading(loadingUID);
                    }

                    @Override
                    public void onError(int errorCode, String errorDescription) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading(loadingUID);
                    }
                });
            }
        });
    }

    private void showNewTaskDialog() {
        final String messageTitle = mActivity.getString(R.string.bfbase_dialog_dialog_title_notification);
        final String messageText = mPushNotification.getMessage();
        final String btnYes = mActivity.getString(R.string.fragment_task_sources_open_requests);
        final String btnNo = mActivity.getString(R.string.bfbase_dialog_dialog_button_positive);
        // Only the open-requests button, reported as BUTTON_POSITIVE, navigates. Every other
        // button only completes the operation.
        BFBaseDialog.showQuestion(mActivity, messageTitle, messageText, btnYes, btnNo, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean isPositiveSelected = which == DialogInterface.BUTTON_POSITIVE;
                if (isPositiveSelected) {
                    if (mActivity instanceof BFBaseActivity) {
                        ((BFBaseActivity) mActivity).displayFragment(FOSTaskSourcesFragment.Companion.getFRAGMENT_TAG(), false);
                    }

                }
                // The operation completes whichever button is pressed, including after navigation.
                completeOperationWithSuccess();
            }
        });
    }

    private void showInboxMessageDialog() {
        String title = mActivity.getString(R.string.bfbase_dialog_dialog_title_notification);
        String text = mPushNotification.getMessage();
        // The payload can override the defaults. The title is replaced only when both a client
        // name and a postcode are present, and the text is replaced when the payload has its own
        // text. With no payload, the notification message and the generic title are used.
        FOSInboxMessagePayload payload = mPushNotification.getPayloadAsInboxMessage();
        if (payload != null) {
            if (payload.hasClientName() && payload.hasPostcode()) {
                title = mActivity.getString(R.string.notifications_message_from_client_title, payload.getClientName(), payload.getPostcode());
            }
            if (payload.hasText()) {
                text = payload.getText();
            }
        }

        // If the text holds a YouTube URL, a video-link dialog is shown whose link opens in the
        // browser. Otherwise a plain message is shown. Both dialogs complete the operation and
        // send the "NOTIFICATION_RECEIVED" broadcast when closed.
        String youTubeURL = StringExtKt.firstYouTubeURL(text);
        if (youTubeURL != null) {
            BFBaseDialog.showVideoLinkDialog(mActivity, title, youTubeURL, text,
                    url ->
                            FOSCacheManager.getInstance().getScreenManager().openBrowser(url),
                    (dialog, which) -> {
                        completeOperationWithSuccess();
                        FOSBroadcastManager.getInstance().sendActionBroadcast("NOTIFICATION_RECEIVED");
                    });
        } else {
            BFBaseDialog.showMessage(mActivity, title, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    completeOperationWithSuccess();
                    FOSBroadcastManager.getInstance().sendActionBroadcast("NOTIFICATION_RECEIVED");
                }
            });
        }
    }

    private void updateProfile() {
        // A null listener means the refreshed profile is requested but nothing here waits for the
        // result.
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);
    }

    private void completeOperationWithSuccess() {
        stopTrackingOnDestroyActivity();
        // The untracking step runs first so that a destroy arriving after this point cannot
        // trigger the failure path as a second completion.
        onOperationCompleted(true, null, null);
    }

    private void completeOperationWithFailure() {
        stopTrackingOnDestroyActivity();
        onOperationCompleted(false, null, null);
    }

    private void startTrackingOnDestroyActivity() {
        // The UID is derived from the activity in the same way in stopTrackingOnDestroyActivity,
        // so the registration and the removal match.
        String uid = FOSUIDUtils.getUID(mActivity);
        FOSCacheManager.getInstance().getScreenManager().trackOnDestroy(uid, new FOSOnActivityLifecycleChangeListener() {
            @Override
            public void onActivityLifecycleChange(Lifecycle.Event event) {
                // The event argument is not inspected; any event reported for the tracked activity
                // ends the operation as failed.
                completeOperationWithFailure();
            }
        });
    }

    private void stopTrackingOnDestroyActivity() {
        // This guard is needed because run's no-activity path reaches this method with mActivity
        // null.
        if (mActivity != null) {
            String uid = FOSUIDUtils.getUID(mActivity);
            FOSCacheManager.getInstance().getScreenManager().stopTrackingOnDestroy(uid);
        }
    }

}
