/*
 * Runs the add-phone-number flow as a queued operation: it opens the phone number screen, then the
 * verification code screen for the entered number, and completes with a status from its own enum.
 * From the verification screen, EnterNewPhoneNumber goes back to the phone number screen, so the
 * loop can repeat until the number is verified or a screen is closed. When built with
 * shouldCheckDefaultPhone set, shouldExecute ends the operation early with
 * AlreadyPhoneNumberIsAdded if the cached user profile already has a phone.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.text.TextUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.verify.FOSEnterVerificationCodeActivity;

public class FOSAddPhoneNumberOperation extends FOSBaseOperation<Void, FOSAddPhoneNumberOperation.FOSAddPhoneNumberCompletedStatus> {

    /**
     * When false, shouldExecute returns true without reading the profile.
     */
    private boolean mShouldCheckDefaultPhone;

    public FOSAddPhoneNumberOperation(boolean shouldCheckDefaultPhone, FOSOperationPriority priority) {
        // The identifier is the class's simple name, so by the base equals any two instances with
        // the same priority are equal, whatever their flag.
        super(FOSAddPhoneNumberOperation.class.getSimpleName(), priority);
        mShouldCheckDefaultPhone = shouldCheckDefaultPhone;
    }

    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_add_phone_number);
    }

    @Override
    public boolean shouldExecute() {
        if (!mShouldCheckDefaultPhone) {
            return true;
        }
        FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
        // A missing profile counts as having no phone, so the flow goes ahead.
        boolean hasPhone = (profile != null) && profile.hasPhone();
        if (hasPhone) {
            // The operation completes here with success false, so run is skipped and the manager
            // is still notified.
            onOperationCompleted(false, null, FOSAddPhoneNumberCompletedStatus.AlreadyPhoneNumberIsAdded);
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        showEnterPhoneNumberActivity();
    }

    private void showEnterPhoneNumberActivity() {
        FOSCacheManager.getInstance().getScreenManager().showEnterPhoneNumberActivity(new FOSOnProcessCompletedListener<String>() {
            @Override
            public void onProcessCompleted(String phoneNumber, String errorMessage) {
                // A null or empty number is taken as the user closing the screen.
                if (TextUtils.isEmpty(phoneNumber)) {
                    onOperationCompleted(false, null, FOSAddPhoneNumberCompletedStatus.ScreenClosed);
                } else {
                    showEnterVerificationCodeActivity(phoneNumber);
                }
            }
        });
    }

    private void showEnterVerificationCodeActivity(final String phoneNumber) {
        FOSCacheManager.getInstance().getScreenManager().showEnterVerificationCodeActivity(phoneNumber, new FOSOnProcessCompletedListener<FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus>() {
            @Override
            public void onProcessCompleted(FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus status, String errorMessage) {
                switch (status){
                    // Only this case reports success true.
                    case PhoneNumberVerified:
                        onOperationCompleted(true, null, FOSAddPhoneNumberCompletedStatus.SuccessfullyAddedPhoneNumber);
                        break;
                    case EnterNewPhoneNumber:
                        showEnterPhoneNumberActivity();
                        break;
                    // Any status other than the two handled above ends the flow with success false
                    // and ScreenClosed.
                    default:
                        onOperationCompleted(false, null,  FOSAddPhoneNumberCompletedStatus.ScreenClosed);
                        break;
                }
            }
        });
    }

    /**
     * Passed as the S status of every completion; success is true only with
     * SuccessfullyAddedPhoneNumber.
     */
    public enum FOSAddPhoneNumberCompletedStatus {
        SuccessfullyAddedPhoneNumber,
        AlreadyPhoneNumberIsAdded,
        ScreenClosed
    }
}
