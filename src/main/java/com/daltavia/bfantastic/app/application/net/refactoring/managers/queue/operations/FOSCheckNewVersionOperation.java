/*
 * Decides from server metadata whether to push the user to a newer build. If so, it shows a
 * new-version screen whose callback opens the download link in a browser. shouldExecute rejects
 * null metadata. run then applies a fixed sequence of checks, and each failed check ends the
 * operation with its own error status. Success is reported only after the info screen's callback
 * has launched the view intent.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;

import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMetaNewVersion;

import static com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSCheckNewVersionOperation.FOSCheckNewVersionCompletedStatus.*;

public class FOSCheckNewVersionOperation extends FOSBaseOperation<Void, FOSCheckNewVersionOperation.FOSCheckNewVersionCompletedStatus> {
    /**
     * Server metadata supplied by the caller. Only its new-version part is read.
     */
    private FOSV2ServiceMeta mMeta;

    //--------------------------------------------------

    public enum FOSCheckNewVersionCompletedStatus {
        Success,
        ErrorMetaIsNull,
        ErrorNotForceUpdate,
        ErrorAlreadyUpdated,
        ErrorActivityNotFound,
        ErrorInvalidDownloadUrl,
        ErrorMetaNewVersionIsNull
    }

    //--------------------------------------------------

    public FOSCheckNewVersionOperation(FOSV2ServiceMeta meta) {
        super(FOSCheckNewVersionOperation.class.getSimpleName());

        mMeta = meta;
    }

    @Override
    public boolean shouldExecute() {
        if (mMeta == null) {
            onOperationCompleted(false, null, ErrorMetaIsNull);
            return false;
        }

        return true;
    }

    @Override
    public void run() {
        FOSV2ServiceMetaNewVersion newVersion = mMeta.getNewVersion();

        if (newVersion == null) {
            onOperationCompleted(
                    false,
                    null,
                    FOSCheckNewVersionCompletedStatus.ErrorMetaNewVersionIsNull
            );

            return;
        }

        // Builds are compared as integers against the installed version code. With 42 installed, a
        // new build of 42 ends as ErrorAlreadyUpdated, while 43 moves on to the force check.
        // Because this test comes first, an equal or older build never reports
        // ErrorNotForceUpdate.
        int nv_versionCode = newVersion.getBuild();
        if (PhoneUtils.getVersionCode() >= nv_versionCode) {
            onOperationCompleted(false, null, ErrorAlreadyUpdated);
            return;
        }

        // A newer build that is not marked as a forced update is never shown to the user.
        if (!newVersion.isForceUpdate()) {
            onOperationCompleted(false, null, ErrorNotForceUpdate);
            return;
        }

        String nv_downloadUrl = newVersion.getDownloadUrl();
        // This check runs before the activity lookup, so Uri.parse in the callback never receives
        // a null or empty link.
        if (nv_downloadUrl == null || nv_downloadUrl.isEmpty()) {
            onOperationCompleted(false, null, ErrorInvalidDownloadUrl);
            return;
        }

        //Show Dialog
        Activity activity = FOSCacheManager
                .getInstance()
                .getScreenManager().getActivity();

        // The dialog strings below are read through the activity, so nothing can be built without
        // one.
        if (activity == null) {
            onOperationCompleted(false, null, ErrorActivityNotFound);
            return;
        }

        // Both version lines use the same formatter resource, filled with a version name and a
        // build number. One is built for the installed app and one for the offered build, and both
        // are then placed into the message.
        String currentVersionText = activity.getString(
                R.string.new_version_dialog_version_formatter,
                PhoneUtils.getVersion(),
                PhoneUtils.getVersionCode()
        );

        String newVersionText = activity.getString(
                R.string.new_version_dialog_version_formatter,
                newVersion.getVersion(),
                newVersion.getBuild()
        );

        String title = activity.getString(R.string.new_version_dialog_title);
        String message = activity.getString(R.string.new_version_dialog_message, currentVersionText, newVersionText);
        String buttonTitle = activity.getString(R.string.new_version_dialog_button_title);

        FOSCacheManager.getInstance().getScreenManager().showInfoTemplateActivity(
                FOSInfoTemplateActivity.Type.NewVersion,
                R.drawable.bicon,
                title,
                null,
                message,
                buttonTitle,
                new FOSOnProcessCompletedListener<Boolean>() {
                    // The callback ignores its Boolean and errorMessage. Any completion of the
                    // info screen opens the link with ACTION_VIEW from the activity captured in
                    // run, then reports Success.
                    @Override
                    public void onProcessCompleted(Boolean data, String errorMessage) {
                        //Open URL in Browser
                        Uri webPage = Uri.parse(nv_downloadUrl);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, webPage);
                        activity.startActivity(myIntent);

                        FOSCheckNewVersionOperation.this.onOperationCompleted(true, null, Success);
                    }
                }
        );
    }
}
