/*
 * Shows a flyers reminder screen when flyers are enabled in the app configuration and at least
 * 2592000 timestamp units have passed since the stored timestamp. The first check only stores a
 * starting timestamp and shows nothing. shouldExecute does all of the gating against the timestamp
 * in shared preferences. run shows the screen and resets that timestamp when the screen returns.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;

public class FOSFlyersReminderOperation extends FOSBaseOperation<Void, FOSFlyersReminderOperation.FOSFlyersReminderCompletedStatus> {


    public enum FOSFlyersReminderCompletedStatus {
        Disabled,
        CheckingForTheFirstTime,
        NotEnoughTimeToShowUp,
        ShownSuccessfully
    }


    public FOSFlyersReminderOperation() {
        super(FOSFlyersReminderOperation.class.getSimpleName());
    }


    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_flyers_reminder);
    }


    @Override
    public boolean shouldExecute() {
        // Every path that returns false from shouldExecute also reports a status with a false
        // flag.
        if (FOSAppConfiguration.isFlyersEnabled()) {
            long lastShowFlyersReminderTimestamp = FOSCacheManager.getInstance().getSharedPrefsManager().getLastShowFlyersReminderTimestamp();
            long currentTimestamp = DateAndTimeUtils.getInstance().getTimestamp();

            // A stored value of 0 means no timestamp has been saved yet. The current time is
            // stored so the wait is counted from the first check, not from a show.
            if (lastShowFlyersReminderTimestamp == 0) {
                // first check: store initial timestamp in shared preferences
                FOSCacheManager.getInstance().getSharedPrefsManager().setLastShowFlyersReminderTimestamp(currentTimestamp);
                onOperationCompleted(false, null, FOSFlyersReminderCompletedStatus.CheckingForTheFirstTime);
                return false;
            }

            // Example: with a stored value of 1000 and a current value of 2000, the difference of
            // 1000 is below 2592000, so the reminder is not shown.
            if ((currentTimestamp - lastShowFlyersReminderTimestamp) < 2592000L) {
                onOperationCompleted(false, null, FOSFlyersReminderCompletedStatus.NotEnoughTimeToShowUp);
                return false;
            }
        }
        else {
            onOperationCompleted(false, null, FOSFlyersReminderCompletedStatus.Disabled);
            return false;
        }

        return true;
    }


    @Override
    public void run() {
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
        // A null user falls back to the UK image.
        boolean isAus = user != null && user.isAus();
        FOSCacheManager.getInstance().getScreenManager().showInfoTemplateActivity(
                FOSInfoTemplateActivity.Type.Flyers,
                isAus ? R.mipmap.ic_flyers_reminder_aus : R.mipmap.ic_flyers_reminder_uk,
                FOSStringUtils.getString(R.string.flyers_reminder_title),
                FOSStringUtils.getString(R.string.flyers_reminder_description),
                FOSStringUtils.getString(R.string.flyers_reminder_hint),
                FOSStringUtils.getString(R.string.flyers_reminder_got_it),
                new FOSOnProcessCompletedListener<Boolean>() {
                    @Override
                    public void onProcessCompleted(Boolean data, String errorMessage) {
                        // The timestamp is reset whatever the screen returns. Both data and
                        // errorMessage are ignored, so the next reminder waits a full interval
                        // from this point.
                        long currentTimestamp = DateAndTimeUtils.getInstance().getTimestamp();
                        FOSCacheManager.getInstance().getSharedPrefsManager().setLastShowFlyersReminderTimestamp(currentTimestamp);
                        onOperationCompleted(true, null, FOSFlyersReminderCompletedStatus.ShownSuccessfully);
                    }
                }
        );
    }

}
