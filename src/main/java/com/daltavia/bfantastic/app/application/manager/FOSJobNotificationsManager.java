/*
 * Turns property changes on jobs into stored local notices and later shows them to the user.
 * checkForChanges receives a changed field with its old and new values, maps the field name to a
 * JobNotificationType, decides by value type whether anything changed, and hands the case to
 * onChangeFound, whose per-type handler builds a localized message and saves it through addUpdate
 * as a FOSJobNotification. showNotificationsForJobs reads the saved notices back from the data
 * manager and passes each to showDialogOrNotification, which shows an in-app dialog when the
 * screen manager has an activity or a system notification otherwise, and deletes the stored notice
 * once it is shown or acknowledged.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.annotation.IntDef;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotification;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethod;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationBuilder;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FOSJobNotificationsManager {
    private static FOSJobNotificationsManager mInstance;

    /**
     * Created lazily on first call; saved notices live in the data manager, so the instance itself
     * holds no state.
     */
    public static FOSJobNotificationsManager getInstance() {
        if (mInstance == null) {
            mInstance = new FOSJobNotificationsManager();
        }
        return mInstance;
    }

    /**
     * Only fields on a FOSJob whose name equals a JobNotificationType property name are handled;
     * anything else returns without effect.
     */
    public <T> void checkForChanges(Field propertyField, Object object, T oldPropertyValue, T newPropertyValue) {
        if (!(object instanceof FOSJob)) {
            return;
        }

        String propertyName = propertyField.getName();

        JobNotificationType jobNotificationType = getNotificationType(propertyName);

        if (jobNotificationType == null)
            return;

        FOSJob job = (FOSJob) object;

        // A field that is null on both sides is not a change.
        if (oldPropertyValue == null && newPropertyValue == null) {
            return;
        }

        @JobChangeAction
        int action;

        // From null to a value is ADDED, from a value to null is REMOVED, and between two values
        // is CHANGE.
        if (oldPropertyValue != null) {
            if (newPropertyValue != null) {
                action = JobChangeAction.ACTION_CHANGE;
            } else {
                action = JobChangeAction.ACTION_REMOVED;
            }
        } else {
            action = JobChangeAction.ACTION_ADDED;
        }

        // Appearing or vanishing values are always reported; only the CHANGE case needs the type
        // comparison below.
        if (oldPropertyValue == null || newPropertyValue == null) {
            onChangeFound(action, jobNotificationType, job, oldPropertyValue, newPropertyValue);
            return;
        }

        // Both values must be of the same kind: database models compare through hasAnyChanges,
        // while pairs of mixed or unlisted types report nothing.
        if (FOSBaseDatabaseModel.class.isAssignableFrom(oldPropertyValue.getClass()) && FOSBaseDatabaseModel.class.isAssignableFrom(newPropertyValue.getClass())) {
            if (((FOSBaseDatabaseModel) oldPropertyValue).hasAnyChanges(((FOSBaseDatabaseModel) newPropertyValue)))
                onChangeFound(action, jobNotificationType, job, oldPropertyValue, newPropertyValue);
        } else if (Collection.class.isAssignableFrom(oldPropertyValue.getClass()) && Collection.class.isAssignableFrom(newPropertyValue.getClass())) {
            // Collections are compared by size alone, so a list of 3 replaced by a different list
            // of 3 counts as unchanged.
            int oldSize = ((Collection) oldPropertyValue).size();
            int newSize = ((Collection) newPropertyValue).size();

            if (newSize - oldSize != 0)
                onChangeFound(action, jobNotificationType, job, oldPropertyValue, newPropertyValue);
        } else if (Number.class.isAssignableFrom(oldPropertyValue.getClass()) && Number.class.isAssignableFrom(newPropertyValue.getClass())) {
            // Number.equals also compares the boxed type, so an Integer 5 and a Long 5 count as
            // different.
            if (!((Number) oldPropertyValue).equals(newPropertyValue))
                onChangeFound(action, jobNotificationType, job, oldPropertyValue, newPropertyValue);
        } else if (String.class.isAssignableFrom(oldPropertyValue.getClass()) && String.class.isAssignableFrom(newPropertyValue.getClass())) {
            if (!((String) oldPropertyValue).equals(newPropertyValue))
                onChangeFound(action, jobNotificationType, job, oldPropertyValue, newPropertyValue);
        } else if (Boolean.class.isAssignableFrom(oldPropertyValue.getClass()) && Boolean.class.isAssignableFrom(newPropertyValue.getClass())) {
            if (!((Boolean) oldPropertyValue).equals(newPropertyValue))
                onChangeFound(action, jobNotificationType, job, oldPropertyValue, newPropertyValue);
        }
    }

    /**
     * Each type maps to one handler, which casts the raw values to the type its field holds.
     */
    private void onChangeFound(@JobChangeAction int action, JobNotificationType jobNotificationType, FOSJob job, Object oldPropertyValue, Object newPropertyValue) {
        switch (jobNotificationType) {
            case TotalChanged:
                onTotalChanged(jobNotificationType, job, oldPropertyValue, newPropertyValue);
                break;
            case PaidChanges:
                onPaidChanged(jobNotificationType, job, oldPropertyValue, newPropertyValue);
                break;
            case CommentChanged:
                onCommentsChanged(jobNotificationType, job, oldPropertyValue, newPropertyValue);
                break;
            case ChecklistsChanged:
                onChecklistsChanged(jobNotificationType, job);
                break;
            case PaymentMethodChanged:
                onPaymentMethodChanged(jobNotificationType, job, oldPropertyValue, newPropertyValue);
                break;
        }
    }

    private void onTotalChanged(JobNotificationType jobNotificationType, FOSJob job, Object oldPropertyValue, Object newPropertyValue) {
        // The totalFormatted field holds text, so both values are cast to String and passed
        // unchanged as format arguments after the job's postcodes and time.
        String oldValue = (String) oldPropertyValue;
        String newValue = (String) newPropertyValue;

        addUpdate(jobNotificationType,
                job,
                FOSStringUtils.getString(R.string.local_job_notifications_total_changed,
                        FOSJobAddressesHelper.getAllPostcodesAsString(job),
                        FOSJobHelper.getAppTimeString(job),
                        oldValue, newValue));
    }

    private void onPaidChanged(JobNotificationType jobNotificationType, FOSJob job, Object oldPropertyValue, Object newPropertyValue) {
        Boolean oldValue = (Boolean) oldPropertyValue;
        Boolean newValue = (Boolean) newPropertyValue;

        // A missing paid flag reads as not paid, so a change from null to true reports not paid to
        // paid.
        if (oldValue == null) {
            oldValue = false;
        }

        if (newValue == null) {
            newValue = false;
        }


        // A notice is saved only when the two flags differ after the null defaults are applied.
        if (oldValue != newValue) {
            addUpdate(jobNotificationType,
                    job,
                    FOSStringUtils.getString(R.string.local_job_notifications_payment_status_changed,
                            FOSJobAddressesHelper.getAllPostcodesAsString(job),
                            FOSJobHelper.getAppTimeString(job),
                            FOSStringUtils.getString(oldValue ? R.string.paid : R.string.not_paid),
                            FOSStringUtils.getString(newValue ? R.string.paid : R.string.not_paid)));
        }
    }


    private void onCommentsChanged(JobNotificationType jobNotificationType, FOSJob job, Object oldPropertyValue, Object newPropertyValue) {
        Collection oldValue = (Collection) oldPropertyValue;
        Collection newValue = (Collection) newPropertyValue;

        int newComments;

        // When both lists exist the count is their size difference, so 3 comments growing to 5
        // reports 2; a list appearing or vanishing counts as one new comment.
        if (oldValue != null && newValue != null) {
            newComments = newValue.size() - oldValue.size();
        } else {
            newComments = 1;
        }

        // A list that shrank or kept its size has no new comments to report.
        if (newComments <= 0) {
            return;
        }

        // Unlike the other messages, this one names the first address rather than all postcodes.
        addUpdate(jobNotificationType,
                job,
                FOSStringUtils.getString(R.string.local_job_notifications_comments_changed,
                        newComments,
                        FOSJobAddressesHelper.getFirstAddressText(job),
                        FOSJobHelper.getAppTimeString(job)));
    }

    private void onChecklistsChanged(JobNotificationType jobNotificationType, FOSJob job) {
    }


    private void onPaymentMethodChanged(JobNotificationType jobNotificationType, FOSJob job, Object oldPropertyValue, Object newPropertyValue) {
        FOSJobPaymentMethod oldValue = (FOSJobPaymentMethod) oldPropertyValue;
        FOSJobPaymentMethod newValue = (FOSJobPaymentMethod) newPropertyValue;

        String oldValueText;
        String newValueText;

        // A missing payment method is shown with the generic other text, on either side.
        if (oldValue == null) {
            oldValueText = FOSStringUtils.getString(R.string.textOther);
        } else {
            oldValueText = oldValue.getName();
        }

        if (newValue == null) {
            newValueText = FOSStringUtils.getString(R.string.textOther);
        } else {
            newValueText = newValue.getName();
        }

        addUpdate(jobNotificationType, job, FOSStringUtils.getString(R.string.local_job_notifications_payment_method_changed,
                FOSJobAddressesHelper.getAllPostcodesAsString(job),
                FOSJobHelper.getAppTimeString(job),
                oldValueText, newValueText));
    }

    /**
     * The title is always the app name, and the type is stored by its ordinal, so reordering the
     * JobNotificationType constants changes how saved notices read back.
     */
    public void addUpdate(JobNotificationType jobNotificationType, FOSJob job, String message) {
        String title = FOSStringUtils.getString(R.string.app_name);

        FOSJobNotification notification = new FOSJobNotification(jobNotificationType.ordinal(),
                job.getId(),
                title,
                message);
        // Saving only stores the notice; it becomes visible when showNotificationsForJobs runs.
        notification.save();
    }

    /**
     * Linear search over the constants: the first whose property name equals the field name wins,
     * and no match gives null.
     */
    private JobNotificationType getNotificationType(String propertyName) {
        for (JobNotificationType jobNotificationType : JobNotificationType.values()) {
            if (propertyName.equals(jobNotificationType.getPropertyName()))
                return jobNotificationType;
        }

        return null;
    }


    /**
     * A source-retained IntDef, which only lets tools check that the int passed around is one of
     * these three constants.
     */
    @IntDef({JobChangeAction.ACTION_CHANGE, JobChangeAction.ACTION_ADDED, JobChangeAction.ACTION_REMOVED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JobChangeAction {
        public static final int ACTION_CHANGE = 0;
        public static final int ACTION_ADDED = 1;
        public static final int ACTION_REMOVED = 2;
    }

    /**
     * Each constant names the FOSJob field whose changes it reports.
     */
    public enum JobNotificationType {
        TotalChanged("totalFormatted"),
        PaidChanges("paid"),
        CommentChanged("comments"),
        ChecklistsChanged("checklists"),
        PaymentMethodChanged("paymentMethod");

        /**
         * Reverses the ordinal stored by addUpdate; an index out of range throws inside the try,
         * is logged, and yields null.
         */
        public static JobNotificationType parseFromInt(int value) {
            try {
                return values()[value];
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        private String propertyName;

        /**
         * A constant built with this constructor has a null property name and so never matches any
         * field.
         */
        JobNotificationType() {
        }

        JobNotificationType(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyName() {
            return propertyName;
        }
    }


    /**
     * Notices are read from the data manager on each call; passing null job ids means only each
     * notice's own local id is cleared.
     */
    public void showNotificationsForJobs() {
        List<FOSJobNotification> jobNotifications = FOSCacheManager.getInstance().getDataManager().getJobNotifications();

        if (jobNotifications.isEmpty()) {
            return;
        }

        for (final FOSJobNotification notification : jobNotifications) {
            String title = notification.getTitle();
            String message = notification.getMessage();

            showDialogOrNotification(notification.getLocalId(), null, title, message);
        }
    }

    public void showDialogOrNotification(final Long notificationLocalId, final ArrayList<Integer> jobIds, String title, String message) {
        // Uses the stored local id, or the current time when none is given, cast to int so only
        // its low 32 bits remain as the notification id.
        int notificationId = (int) (notificationLocalId == null ? System.currentTimeMillis() : notificationLocalId);
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();

        if (activity == null) {
            Uri ringtone = FOSNotificationUtils.createDefaultSoundUri(FOSCacheManager.getInstance().getContext());

            FOSNotificationBuilder.createWithChannelId("default").
                    setSound(ringtone).
                    setSmallIconDefault().
                    setColorDefault().
                    setLightDefault().
                    setContentTitle(title).
                    setContentText(message).
                    setAutoCancel(true).
                    setOpenLauncherActivity().
                    show(notificationId);

            // Deletion happens right after posting, so the stored notice is not shown again even
            // if the user never opens the notification.
            clearNotificationByLocalId(notificationLocalId);
            clearNotificationsForJobIds(jobIds);
        } else {
            // Here the notice is deleted only from the dialog's button callback, so until that
            // click runs it stays stored and can be shown again by a later call.
            BFBaseDialog.showMessage(activity, title, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearNotificationByLocalId(notificationLocalId);
                    clearNotificationsForJobIds(jobIds);
                }
            });
        }
    }

    /**
     * A null id has no stored record to delete.
     */
    private void clearNotificationByLocalId(Long localId) {
        if (localId == null) {
            return;
        }

        FOSCacheManager.getInstance().getDataManager().deleteJobNotificationByLocalId(localId);
    }

    /**
     * Removes every saved notice for the given jobs in one data manager call; a null or empty list
     * does nothing.
     */
    private void clearNotificationsForJobIds(ArrayList<Integer> jobIds) {
        if (jobIds == null || jobIds.isEmpty())
            return;

        FOSCacheManager.getInstance().getDataManager().deleteJobNotificationsForJobIds(jobIds);
    }
}
