/*
 * Flyers screen that shows one of two voucher images, chosen by the profile's isAus flag. It
 * offers three actions: registering a voucher code, opening the user's voucher codes, and opening
 * bonuses. Registration runs from a text-input dialog into registerVoucherCode, which shows a
 * loading indicator and sends the code through the service manager. On success it records a
 * timestamp and offers a shortcut into the codes screen. Each click handler also sends an
 * analytics event, and navigation goes through notifyDisplayFragment with the target fragment's
 * tag.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes.FOSBonusesFragment;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models.FOSRegisterVoucher;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

public class FOSFlyersFragment extends BFBaseFragment {

    public static final String FRAGMENT_TAG = FOSFlyersFragment.class.getSimpleName();

    @BindView(R.id.iv_voucher)
    public ImageView mVoucherImageView;

    public static FOSFlyersFragment newInstance() {
        return new FOSFlyersFragment();
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }


    @Override
    public void onCreateView() {
        FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
        // A missing profile falls back to the UK voucher image.
        boolean isAus = profile != null && profile.isAus();
        mVoucherImageView.setImageResource(isAus ? R.mipmap.ic_voucher_aus : R.mipmap.ic_voucher_uk);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_flyers;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void runOnUiThread() {

    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
        toolbar.setTextViewTitleInNav(getString(R.string.side_menu_item_flyers));
    }

    // register voucher code
    private void registerVoucherCode(String voucherCode) {
        // The same key is passed to hideLoading on both the success and error paths, so the
        // indicator is removed whichever way the request ends.
        FOSCacheManager.getInstance().getScreenManager().showLoading("registerVoucherCode", null);
        // The request body carries only the code the user typed.
        FOSRegisterVoucher registerVoucher = new FOSRegisterVoucher();
        registerVoucher.setVoucherCode(voucherCode);
        FOSCacheManager.getInstance().getServiceManager().registerVoucherCode(registerVoucher, new FOSServiceManager.OnDataReceivedListener<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                // The Boolean payload is not checked; any success callback counts as a registered
                // code.
                FOSCacheManager.getInstance().getScreenManager().hideLoading("registerVoucherCode");
                // remember when the flyers reminder was last shown
                long nowTimestamp = DateAndTimeUtils.getInstance().getTimestamp();
                FOSCacheManager.getInstance().getSharedPrefsManager().setLastShowFlyersReminderTimestamp(nowTimestamp);
                // show success
                BFBaseDialog.showMessage(getContext(), R.string.bfbase_dialog_dialog_title_thank_you,
                        R.string.flyers_voucher_code_registered_successfully,
                        R.string.flyers_show_my_voucher_codes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCodesClick();
                            }
                        });
            }

            @Override
            public void onError(int code, String errorMessage) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("registerVoucherCode");
                // The server's message is shown as it arrives, and the request is not repeated.
                BFBaseDialog.showError(getContext(), errorMessage, null);
            }
        });
    }

    @OnClick(R.id.btn_request_code)
    public void onRequestCodeClick() {
        BFBaseDialog.OnEditTextDialogClick listener = new BFBaseDialog.OnEditTextDialogClick() {
            @Override
            public void onClick(DialogInterface dialog, int which, String result) {
                // Only the positive button is acted on; other buttons fall through and do nothing
                // here.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // validate
                        if (result.isEmpty()) {
                            // An empty string sends no request. Whitespace-only input is not
                            // empty, so it is sent.
                            return;
                        }
                        // ok, send result to server
                        registerVoucherCode(result);
                        break;
                }
            }
        };
        // The analytics event below is sent when the dialog opens, not when a code is submitted.
        BFBaseDialog.showEditTextInput(getContext(), R.string.flyers_request_code, R.string.flyers_request_code_button_register,
                R.string.bfbase_dialog_question_button_neutral, InputType.TYPE_CLASS_TEXT, null, null, listener);
        // GA event
        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Flyers",
                "Flyers register vouchers tapped");
    }

    @OnClick(R.id.ddv_your_codes)
    public void onCodesClick() {
        // Unlike bonuses, codes open without a connectivity check. This method is also the button
        // action of the registration success dialog.
        notifyDisplayFragment(FOSVoucherCodesFragment.FRAGMENT_TAG, true);
        // GA event
        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Flyers", "Flyers view your vouchers tapped");
    }

    @OnClick(R.id.ddv_your_bonuses)
    public void onBonusesClick() {
        // check the user is offline or not
        if (InternetConnectivity.hasInternet()) {
            notifyDisplayFragment(FOSBonusesFragment.FRAGMENT_TAG, false);
        } else {
            BFBaseDialog.showError(requireContext(), R.string.error_offline, null);
        }
        // GA event
        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Flyers", "Flyers view your bonuses tapped");
    }
}
