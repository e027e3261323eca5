/*
 * Decides whether to show a what's-new screen after an app update, shows it, and records the build
 * it was shown for. shouldExecute runs its checks in order: the feature flag, whether the recorded
 * build is already current, whether nothing has been recorded yet, and whether the description
 * text is empty. Each check that skips reports its own status through onOperationCompleted and
 * returns false. run opens the info screen, and when it closes, the current build is recorded and
 * ShownSuccessfully is reported.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;

public class FOSWhatsNewOperation extends FOSBaseOperation<Void, FOSWhatsNewOperation.FOSWhatsNewCompletedStatus> {

    public FOSWhatsNewOperation() {
        super(FOSWhatsNewOperation.class.getSimpleName());
    }

    /*
        Inherit
     */
    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_whats_new);
    }

    @Override
    public boolean shouldExecute() {
        if (!FOSAppConfiguration.isWhatsNewVersionEnabled()) {
            onOperationCompleted(false, null, FOSWhatsNewCompletedStatus.Disabled);
            return false;
        }

        int buildWhenShowedWhatsNew = FOSCacheManager.getInstance().getSharedPrefsManager().getLastBuildWhenShowedWhatsNew();
        // If the recorded build is equal to or above the current version code, there is nothing
        // new to show. For example, recorded 120 with current 120 reports AlreadyShowed, while
        // current 121 moves on to the next check.
        if (buildWhenShowedWhatsNew >= PhoneUtils.getVersionCode()) {
            onOperationCompleted(false, null, FOSWhatsNewCompletedStatus.AlreadyShowed);
            return false;
        }

        // This check must come after the one above: a recorded value of zero is lower than any
        // positive version code, so it reaches here. Zero is treated as a fresh install, and the
        // current build is stored. An install at 121 stores 121, and the screen first appears
        // after an update to 122.
        if (buildWhenShowedWhatsNew == 0) {
            updateLastBuildWhenShowedWhatsNewWithCurrentBuild();
            onOperationCompleted(false, null, FOSWhatsNewCompletedStatus.FreshInstall);
            return false;
        }

        String wayTitle = FOSStringUtils.getString(R.string.how_to_new_version_description);
        // The description resource checked here is the same one later passed to the screen, so an
        // empty string means the screen is skipped.
        if (wayTitle.isEmpty()) {
            onOperationCompleted(false, null, FOSWhatsNewCompletedStatus.DescriptionNotFound);
            return false;
        }

        return true;
    }

    @Override
    public void run() {
        FOSCacheManager.getInstance().getScreenManager().showInfoTemplateActivity(FOSInfoTemplateActivity.Type.WhatsNew,
                R.drawable.ic_whats_new,
                FOSStringUtils.getString(R.string.how_to_new_version_title),
                FOSStringUtils.getString(R.string.how_to_new_version_description),
                FOSStringUtils.getString(R.string.how_to_new_version_hint),
                FOSStringUtils.getString(R.string.flyers_reminder_got_it),
                new FOSOnProcessCompletedListener<Boolean>() {
                    @Override
                    public void onProcessCompleted(Boolean result, String errorMessage) {
                        // The build is recorded whatever result the screen returns, so the screen
                        // appears once per build.
                        updateLastBuildWhenShowedWhatsNewWithCurrentBuild();
                        onOperationCompleted(true, null, FOSWhatsNewCompletedStatus.ShownSuccessfully);
                    }
                });
    }

    /*
        Public
     */
    public enum FOSWhatsNewCompletedStatus {
        Disabled,
        AlreadyShowed,
        ShownSuccessfully,
        DescriptionNotFound,
        FreshInstall,
    }

    /*
        Private
     */
    private void updateLastBuildWhenShowedWhatsNewWithCurrentBuild() {
        // The same version code from PhoneUtils is both written here and compared in
        // shouldExecute.
        FOSCacheManager.getInstance().getSharedPrefsManager().setLastBuildWhenShowedWhatsNew(PhoneUtils.getVersionCode());
    }

}
