/*
 * Changes the app language for the signed-in profile, first on the device and then on the server,
 * and finishes by reopening the dashboard. shouldExecute rejects three cases: a missing profile,
 * an empty code and an unchanged code. For each it reports the matching status itself and returns
 * false. run applies the code locally through updateLanguage, sends a partial profile to the
 * service, and reloads jobs when the server accepts it. On every server outcome it calls
 * openDashboardActivity. That method's callback is the only place run reports completion, and it
 * always reports Success.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.text.TextUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

import java.util.List;

import static com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSChangeLanguageOperation.FOSChangeLanguageCompletedStatus.*;

public class FOSChangeLanguageOperation extends FOSBaseOperation<Void, FOSChangeLanguageOperation.FOSChangeLanguageCompletedStatus> {
    /**
     * Target language code, fixed at construction. It is compared against the profile, written
     * locally and sent to the server.
     */
    private String mLanguageCode;

    //--------------------------------------------------

    public enum FOSChangeLanguageCompletedStatus {
        ErrorUserNotFound,
        ErrorUpdateProfile,
        ErrorLanguageCodeIsNotChanged,
        ErrorLanguageCodeNotNeedUpdate,
        Success
    }

    //--------------------------------------------------

    public FOSChangeLanguageOperation(String languageCode) {
        super(FOSChangeLanguageOperation.class.getSimpleName());

        mLanguageCode = languageCode;
    }

    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_change_language);
    }

    @Override
    public boolean shouldExecute() {
        FOSProfile user = getProfile();

        if (user == null) {
            onOperationCompleted(false, null, ErrorUserNotFound);
            return false;
        }

        // TextUtils.isEmpty is true for a null code as well as a zero-length one, so both end as
        // ErrorLanguageCodeNotNeedUpdate.
        if (TextUtils.isEmpty(mLanguageCode)) {
            onOperationCompleted(false, null, ErrorLanguageCodeNotNeedUpdate);
            return false;
        }

        // The comparison ignores case, so a profile holding "en" and a requested "EN" count as
        // unchanged and give ErrorLanguageCodeIsNotChanged.
        if (user.getLanguageCode().equalsIgnoreCase(mLanguageCode)) {
            onOperationCompleted(false, null, ErrorLanguageCodeIsNotChanged);
            return false;
        }

        return true;
    }

    @Override
    public void run() {
        //Update language on current device
        updateLanguage();

        //Send change language to the WEB
        FOSProfile updateProfile = new FOSProfile(true);
        // The request carries a fresh profile object holding only the new code, not the stored
        // profile that updateLanguage has just saved.
        updateProfile.setLanguageCode(mLanguageCode);
        updateProfile.setSend(false);

        // The same tag string goes to showLoading here and to hideLoading in both callbacks below,
        // which pairs the indicator with this request.
        FOSCacheManager.getInstance()
                .getScreenManager()
                .showLoading(
                        "updateProfile(Settings)",
                        FOSStringUtils.getString(R.string.textLoading)
                );

        FOSCacheManager.getInstance()
                .getServiceManager()
                .updateProfile(
                        updateProfile,
                        new FOSServiceManager.OnDataReceivedListener<FOSProfile>() {
                            @Override
                            public void onSuccess(FOSProfile data) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Settings)");
                                // Once the server accepts the change, the start-up language
                                // preference set by updateLanguage is cleared. On the error path
                                // it keeps the new code.
                                FOSCacheManager.getInstance().getSharedPrefsManager().setSelectedLanguageOnStart("");

                                FOSCacheManager.getInstance().getScreenManager().showLoading(
                                        "getJobs(UpdateProfile)",
                                        FOSStringUtils.getString(R.string.textLoading)
                                );

                                // Jobs are refetched after the profile update, but both callbacks
                                // open the dashboard without looking at the result.
                                FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {
                                    @Override
                                    public void onSuccess(List<FOSJob> jobs) {
                                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(UpdateProfile)");

                                        FOSChangeLanguageOperation.this.openDashboardActivity();
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(UpdateProfile)");

                                        FOSChangeLanguageOperation.this.openDashboardActivity();
                                    }
                                });


                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                // A failed server update does not undo the local change made by
                                // updateLanguage. The dashboard still opens and the operation
                                // still ends as Success.
                                FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Settings)");

                                FOSChangeLanguageOperation.this.openDashboardActivity();
                            }
                        }
                );
    }

    //--------------------------------------------------

    private FOSProfile getProfile() {
        return FOSCacheManager.getInstance().getDataManager().getUser();
    }

    private void openDashboardActivity() {
        // Completion waits for the screen manager's dashboard callback. Its errorMessage is
        // ignored, so this path always reports success with null data.
        FOSCacheManager.getInstance()
                .getScreenManager()
                .showDashboardActivity(new FOSOnProcessCompletedListener<Void>() {
                    @Override
                    public void onProcessCompleted(Void data, String errorMessage) {
                        FOSChangeLanguageOperation.this.onOperationCompleted(
                                true,
                                null,
                                Success
                        );
                    }

                });
    }

    private void updateLanguage() {
        // This is the local side of the change. It stores the code as the start-up language,
        // writes it onto the stored profile and saves it, then sets it as the "language_code" user
        // property. run calls this before any network request, so these writes stand even if the
        // server update fails.
        FOSCacheManager
                .getInstance()
                .getSharedPrefsManager()
                .setSelectedLanguageOnStart(mLanguageCode);

        FOSProfile profile = getProfile();
        profile.setLanguageCode(mLanguageCode);
        profile.save();

        FOSCacheManager
                .getInstance()
                .getGoogleTagManager()
                .setUserProperty("language_code", mLanguageCode);
    }
}
