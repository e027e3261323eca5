/*
 * Runs the screen where the user types the SMS code sent to the number in the KEY_PHONE_NUMBER
 * extra, and returns the outcome as a FOSEnterVerificationCodeStatus under KEY_STATUS. Entering a
 * code triggers server validation and, on success, a profile reload before the screen closes with
 * RESULT_OK. A 32-second SmsCount timer hides the resend and change-number actions until it runs
 * out. Resending calls requestUpdatePhone for the same number and restarts the timer. Skipping or
 * choosing a new number closes with RESULT_CANCELED and the matching status. Loading indicators
 * are shown and hidden by string keys, one key per request.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FEditText;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;

public class FOSEnterVerificationCodeActivity extends BFBaseActivity {

    private static final String TAG = FOSEnterVerificationCodeActivity.class.getSimpleName();
    /**
     * Result intents carry the status enum under this key as a serializable extra, and callers
     * read it back from the returned intent.
     */
    public final static String KEY_STATUS = "status";
    public final static String KEY_PHONE_NUMBER = "phone_number";
    //////////////////////////////////////   Bind views with ButterKnife ///////////////////////////////////////////
    @BindView(R.id.btn_apply) ViewGroup btnApply;
    @BindView(R.id.grp_sms_container) RelativeLayout containerSms;
    @BindView(R.id.tv_actionButton) TextView mActionButton;
    @BindView(R.id.et_sms_code) FEditText etSmsCode;
    @BindView(R.id.view_logo) ImageView imageLogo;
    @BindView(R.id.txt_title_above_code_et) TextView txtTitleAboveCode;
    @BindView(R.id.btn_resend_sms) FTextView txtResendSms;
    @BindView(R.id.btn_new_phone_sms) TextView txtEnterNewPhoneSms;
    @BindView(R.id.count_down_timer) TextView txtCountDownTimer;
    @BindView(R.id.progressBarLayout) RelativeLayout progressBarLayout;
    private SmsCount smsCount;
    ////////////////////////////////////////// Other ///////////////////////////////
    private String mPhoneNumber;

    /**
     * PhoneNumberVerified is sent with RESULT_OK, and the other two statuses with RESULT_CANCELED.
     */
    public enum FOSEnterVerificationCodeStatus {
        PhoneNumberVerified,
        EnterNewPhoneNumber,
        ScreenClosedWithoutVerified,
    }

    /**
     * Counts down until the SMS code can be resent
     */
    public class SmsCount extends CountDownTimer {
        public SmsCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reveals the resend and new-number actions and hides the countdown. It can run twice,
            // once from onTick and once when the timer really ends, and both runs set the same
            // state.
            txtResendSms.setVisibility(View.VISIBLE);
            txtResendSms.setText(getString(R.string.textResendPhoneNumber) + " " + mPhoneNumber);
            txtEnterNewPhoneSms.setVisibility(View.VISIBLE);
            txtCountDownTimer.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, and the label shows one less. For example,
            // about 31,500 ms left gives progress 31 and a label of 30, so the label reaches 0
            // while up to 1,999 ms remain.
            long progress = millisUntilFinished / 1000;
            txtCountDownTimer.setText(String.valueOf(progress - 1));
            // At progress 1 the actions are revealed early instead of waiting for the timer's own
            // onFinish.
            if (progress == 1) {
                smsCount.onFinish();
            }
        }
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_verification_code);

        ButterKnife.bind(this);
        //region Views
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Without extras, mPhoneNumber stays null and is passed as null to the resend label
            // and to both service calls.
            mPhoneNumber = data.getString(KEY_PHONE_NUMBER);
        }
        // The timer runs 32,000 ms in 1,000 ms ticks. The success path of updatePhoneRest starts a
        // new timer with the same values.
        smsCount = new SmsCount(32000, 1000);
        smsCount.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the fade-in and the default code styling repeat each time the
        // screen returns to the foreground.
        showContainerWithSmsCode();
    }

    //endregion

    //region Click
    @OnClick(R.id.btn_skip_step)
    public void onSkipStep() {
        closeActivityWithResult(Activity.RESULT_CANCELED, FOSEnterVerificationCodeStatus.ScreenClosedWithoutVerified);
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick() {
        // Styling is reset before the check so that an earlier error colour is cleared. It is set
        // to the error style again on either failure path.
        keyboardHideByEditText(etSmsCode);
        setDefaultViewSmsCode();
        if (!TextUtils.isEmpty(etSmsCode.getText())) {
            // This key pairs the showLoading call with the hideLoading call in each callback
            // below.
            FOSCacheManager.getInstance().getScreenManager().showLoading("validatePhone",
                    getString(R.string.textLoading));
            String val = etSmsCode.getText().toString();
            FOSCacheManager.getInstance().getServiceManager().validatePhone(mPhoneNumber, val, new FOSServiceManager
                    .OnDataReceivedListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    txtTitleAboveCode.setText(ResourceUtils.getStringFromResource(R.string.textCongratulations));
                    // After validation the profile is fetched again. Its result is ignored, and
                    // the activity closes as verified whether or not the fetch succeeds.
                    FOSCacheManager.getInstance().getServiceManager().getProfile(new FOSServiceManager
                            .OnDataReceivedListener<FOSProfile>() {
                        @Override
                        public void onSuccess(FOSProfile result) {
                            FOSCacheManager.getInstance().getScreenManager().hideLoading("validatePhone");
                            // Close activity
                            closeActivityWithResult(Activity.RESULT_OK, FOSEnterVerificationCodeStatus
                                    .PhoneNumberVerified);
                        }

                        @Override
                        public void onError(int code, String error) {
                            FOSCacheManager.getInstance().getScreenManager().hideLoading("validatePhone");
                            // anyway - close activity
                            closeActivityWithResult(Activity.RESULT_OK, FOSEnterVerificationCodeStatus
                                    .PhoneNumberVerified);
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    FOSCacheManager.getInstance().getScreenManager().hideLoading("validatePhone");
                    BFBaseDialog.showError(FOSEnterVerificationCodeActivity.this, error, null);
                    // Shows the server's error text and marks the code field red. The screen stays
                    // open for another try.
                    setErrorViewSmsCode();
                }
            });

        } else {
            BFBaseDialog.showMessage(this, R.string.textIncorrectVerificationCodeTitle,
                    R.string.textIncorrectVerificationCodeText, null);
            setErrorViewSmsCode();
        }
    }

    @OnClick(R.id.btn_new_phone_sms)
    public void onEnterNewPhoneNumber() {
        closeActivityWithResult(Activity.RESULT_CANCELED, FOSEnterVerificationCodeStatus.EnterNewPhoneNumber);
    }

    @OnClick(R.id.btn_resend_sms)
    public void onResendSmsCode() {
        // Swaps the resend controls for the countdown before the request returns. The countdown
        // label keeps its last text until the new timer's first tick.
        setDefaultViewSmsCode();
        txtResendSms.setVisibility(View.GONE);
        txtEnterNewPhoneSms.setVisibility(View.GONE);
        txtCountDownTimer.setVisibility(View.VISIBLE);
        updatePhoneRest();
    }

    ///////////////////////////////////   Net ////////////////////////////////////
    private void updatePhoneRest() {
        FOSCacheManager.getInstance().getScreenManager().showLoading("updatePhone", getString(R.string.textLoading));
        FOSCacheManager.getInstance().getServiceManager().requestUpdatePhone(mPhoneNumber, new FOSServiceManager
                .OnDataReceivedListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updatePhone");
                progressBarLayout.setVisibility(View.GONE);
                // A fresh timer replaces the reference. onTick calls onFinish through this field,
                // so the field must point at the running timer.
                smsCount = new SmsCount(32000, 1000);
                smsCount.start();
                etSmsCode.setText("");
            }

            @Override
            public void onError(int code, String error) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updatePhone");
                progressBarLayout.setVisibility(View.GONE);
                // On failure no timer is started. The resend and new-number actions are shown
                // again so the user can retry or leave, and a dialog shows the
                // textErrorCantCallClient text.
                etSmsCode.setText("");
                txtResendSms.setVisibility(View.VISIBLE);
                txtResendSms.setText(getString(R.string.textResendPhoneNumber) + " " + mPhoneNumber);
                txtEnterNewPhoneSms.setVisibility(View.VISIBLE);
                BFBaseDialog.showError(FOSEnterVerificationCodeActivity.this, R.string.textErrorCantCallClient, null);
            }
        });
    }

    ///////////////////////////////////   UpdateUi      ////////////////////////////
    /**
     * Start animation fade in for the SMS code container
     */
    private void showContainerWithSmsCode() {
        showTitleAboveCode();
        containerSms.setVisibility(View.INVISIBLE);
        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
        containerSms.startAnimation(animationFadeIn);
        setDefaultViewSmsCode();
    }

    /**
     * Set default background and text colored
     */
    private void setDefaultViewSmsCode() {
        // Applies the normal colour and a grey underline. setErrorViewSmsCode swaps in colorAccent
        // and a red underline.
        etSmsCode.setTextColor(ResourceUtils.getColorFromResource(R.color.colorTextViewNormal));
        etSmsCode.setBackgroundResource(R.drawable.border_bottom_grey);
    }

    /**
     * Set background and text color red
     */
    private void setErrorViewSmsCode() {
        etSmsCode.setTextColor(ResourceUtils.getColorFromResource(R.color.colorAccent));
        etSmsCode.setBackgroundResource(R.drawable.border_bottom_red);
    }

    /**
     * Start animation fade in for textView txt title above code
     */
    private void showTitleAboveCode() {
        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
        txtTitleAboveCode.startAnimation(animationFadeIn);
    }

    ///////////////////////////////////   LifeCycle      ////////////////////////////
    private void closeActivityWithResult(int resultCode, FOSEnterVerificationCodeStatus status) {
        Intent intent = new Intent();
        // The enum is stored as a Serializable extra. setResult is called before finish so that
        // the caller receives the result.
        intent.putExtra(KEY_STATUS, status);
        setResult(resultCode, intent);

        finish();
    }

    //////////////////
    @Override
    protected Handler getServiceCallbackHandler() {
        return null;
    }

}
