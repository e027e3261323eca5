/*
 * Shows a screen where the user types feedback and sends it. The binding class links the edit text
 * to onFeedbackEditTextChanged, which switches the font by whether text is present, and links the
 * send button to onSendFeedbackClicked. Sending shows a loading indicator under the key
 * "sendFeedback" and calls the service manager. Each callback hides that same key before showing a
 * dialog. Both the toolbar back button and the success dialog lead back to the profile fragment.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.feedback;

import android.content.DialogInterface;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSEditText;

public class FOSFeedbackFragment extends BFBaseFragment {

    // -- Fields --------------------------------------------------------------

    public static final String FRAGMENT_TAG = "FOSFeedbackFragment";

    /**
     * Set by the binding class when views are bound and cleared to null on unbind, so the handlers
     * below assume they run only while the views are bound.
     */
    @BindView(R.id.et_feedback) public FOSEditText mFeedbackEditText;

    /**
     * Takes no arguments and sets no bundle, because the screen needs no input to start.
     */
    public static FOSFeedbackFragment newInstance() {
        return new FOSFeedbackFragment();
    }

    // -- Life cycle ----------------------------------------------------------

    @Override
    public int layoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * These three hooks are left empty: all of this screen's behaviour comes from the toolbar
     * setup and the bound listeners.
     */
    @Override
    public void runOnUiThread() { }

    @Override
    public void runOnBackgroundThread() { }

    @Override
    public void onCreateView() { }

    @Override
    public String viewNameForAnalytics() {
        return "Feedback";
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        // The title comes from a string resource, and the back button's listener is then replaced
        // so that back returns to the profile fragment.
        toolbar.setTextViewTitleInNav(getContext().getString(R.string.feedback_title));
        toolbar.setDefaultBackButton();
        toolbar.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(final  View v) {
                notifyDisplayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
            }
        });
    }

    // -- OnClick Listeners ---------------------------------------------------
    @OnTextChanged(R.id.et_feedback)
    public void onFeedbackEditTextChanged(){

        // Placeholder font while empty, regular font once text is entered
        int font = 2;
        // Runs on every text change, so typing "a" gives font 4, and deleting back to "" gives
        // font 2 again.
        if(!mFeedbackEditText.getText().toString().isEmpty()){
            font = 4;
        }

        mFeedbackEditText.setFont(font);
    }

    @OnClick(R.id.btn_send_feedback)
    public void onSendFeedbackClicked(){

        // The text is read unchanged, with no trimming, so whatever the field holds, even an empty
        // string, goes to sendFeedback.
        String feedbackMessage = mFeedbackEditText.getText().toString();

        // The key "sendFeedback" must match the one passed to hideLoading in both callbacks; with
        // any other key the indicator would stay on screen.
        FOSCacheManager.getInstance().getScreenManager().showLoading("sendFeedback","Sending feedback...");

        FOSCacheManager.getInstance().getServiceManager().sendFeedback(feedbackMessage, new FOSServiceManager.OnDataReceivedListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("sendFeedback");
                BFBaseDialog.showMessage(getContext(), R.string.textAlertDialogSendFeedbackDialogTitle, R.string.textAlertDialogSendFeedbackDialogMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Navigation waits for the dialog button, so the confirmation stays
                        // visible until the user answers it.
                        notifyDisplayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("sendFeedback");
                // The service's message is shown as given and the error code is ignored; the user
                // stays on this screen with the typed text kept, so sending again is possible.
                BFBaseDialog.showError(getContext(), message, null);
            }
        });
    }
}
