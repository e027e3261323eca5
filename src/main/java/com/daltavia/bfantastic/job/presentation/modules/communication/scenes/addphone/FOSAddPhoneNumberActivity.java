/*
 * Screen that collects the user's phone number and sends it to the server. On creation it asks
 * whether to read the number from the device. Agreeing requests READ_PHONE_STATE, and a first
 * refusal opens the app settings screen before one more request is made. A number that is found is
 * written into the phone widget's field. The action button validates the composed number, then
 * shows a loading indicator while the update request runs. On success it returns the number to the
 * caller under KEY_PHONE_NUMBER with RESULT_OK; the skip button just finishes.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnRequestPermissionsResultListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

public class FOSAddPhoneNumberActivity extends FOSBaseActivity {

    private final static String TAG = FOSAddPhoneNumberActivity.class.getSimpleName();

    @BindView(R.id.phone_edit_text)
    public BFPhoneEditText phoneEditText;
    public static final String KEY_PHONE_NUMBER = "phone_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_number);
        ButterKnife.bind(this);
        // This runs after binding, because a yes answer can lead to writing into phoneEditText.
        promptTheUserToGetPhoneNumberAutomatically();
    }

    private void promptTheUserToGetPhoneNumberAutomatically() {
        BFBaseDialog.showQuestion(this, FOSStringUtils.getString(R.string.enter_your_phone), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the permission flow; the negative button leaves
                // the field for manual entry.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        requestReadPhoneStatePermission(true);
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * The flag bounds the round trip through settings. The first call passes true and the retry
     * after returning from settings passes false, so a second refusal ends with no further prompt.
     */
    private void requestReadPhoneStatePermission(final boolean openApplicationDetailsSetting) {
        String[] neededPermissions = {Manifest.permission.READ_PHONE_STATE};
        FOSCacheManager.getInstance().getScreenManager().requestPermissionsIfNeeded(this, neededPermissions, new FOSOnRequestPermissionsResultListener() {
            @Override
            public void onRequestPermissionsResult(boolean success) {
                if (success == true) {
                    tryReadPhoneNumber();
                } else {
                    // Permission denied: on the first attempt, open the app's settings screen.
                    if (openApplicationDetailsSetting) {
                        openApplicationDetailsSettingsActivity();
                    }
                }
            }
        });
    }

    /**
     * PhoneUtils can yield an empty value even when permission is granted; in that case an error
     * dialog is shown and the field is left untouched. The number is set as read, so getText later
     * applies its prefix and leading-zero rules to it.
     */
    private void tryReadPhoneNumber() {
        String phoneNumber = PhoneUtils.getPhoneNumber(this);
        if (TextUtils.isEmpty(phoneNumber)) {
            BFBaseDialog.showError(this, R.string.no_enter_your_phone, null);
        } else {
            phoneEditText.getEditText().setText(phoneNumber);
        }
    }

    /**
     * The callback ignores both of its arguments, so the permission is requested again whatever
     * the outcome of the settings screen.
     */
    private void openApplicationDetailsSettingsActivity() {
        FOSCacheManager.getInstance().getScreenManager().showApplicationDetailsSettingActivity(new FOSOnProcessCompletedListener<Void>() {
            @Override
            public void onProcessCompleted(Void data, String errorMessage) {
                requestReadPhoneStatePermission(false);
            }
        });
    }

    @OnClick(R.id.btn_skip_step)
    public void onSkipStep() {
        finish();
    }

    @OnClick(R.id.btn_action)
    public void onActionClick() {
        // Resets the styling first so that an earlier error does not linger over a valid entry.
        // getText returns "" for an empty field, and that is the only check made here. Dismissing
        // the error dialog restores the default style.
        phoneEditText.setDefault();
        String phoneNumber = phoneEditText.getText();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneEditText.setError();
            BFBaseDialog.showError(this, R.string.textIncorrectPhoneNumberText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    phoneEditText.setDefault();
                }
            });
        } else {
            sendPhoneNumber(phoneNumber);
        }
    }

    private void sendPhoneNumber(final String phoneNumber) {
        // The same "updatePhone" key must be passed to both hideLoading calls, so that the
        // indicator shown here is the one that gets dismissed.
        FOSCacheManager.getInstance().getScreenManager().showLoading("updatePhone", getString(R.string.textLoading));
        FOSCacheManager.getInstance().getServiceManager().requestUpdatePhone(phoneNumber, new FOSServiceManager.OnDataReceivedListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updatePhone");
                // The caller receives the number exactly as it was sent, with the country prefix
                // included.
                Intent intent = new Intent();
                intent.putExtra(KEY_PHONE_NUMBER, phoneNumber);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updatePhone");
                // The server's error message is shown as it arrives, and dismissing it clears the
                // red styling.
                phoneEditText.setError();
                BFBaseDialog.showError(FOSAddPhoneNumberActivity.this, errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        phoneEditText.setDefault();
                    }
                });
            }
        });
    }

}
