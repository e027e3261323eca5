/*
 * Connects FOSEnterVerificationCodeActivity to its layout through ButterKnife. The constructor
 * looks up each required view by id, assigns it to the activity's package-visible fields, and
 * attaches debounced click listeners that call the activity's handlers. The clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears every field it set and
 * may be called only once; a second call throws IllegalStateException. The views must be inflated
 * before construction, because a missing id or a view of the wrong class makes the lookup fail.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.verify;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FEditText;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;

public class FOSEnterVerificationCodeActivity_ViewBinding implements Unbinder {
    private FOSEnterVerificationCodeActivity target;
    private View btnApplyView;
    private View resendSmsView;
    private View newPhoneSmsView;
    private View btnSkipStepView;

    public FOSEnterVerificationCodeActivity_ViewBinding(FOSEnterVerificationCodeActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run, as it does before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public FOSEnterVerificationCodeActivity_ViewBinding(final FOSEnterVerificationCodeActivity target, View view) {
        this.target = target;

        View v;
        // The description string names the field and method, and it only appears in the exception
        // raised when the id is absent.
        v = Utils.findRequiredView(view, R.id.btn_apply, "field 'btnApply' and method 'onApplyClick'");
        target.btnApply = Utils.castView(v, R.id.btn_apply, "field 'btnApply'", ViewGroup.class);
        btnApplyView = v;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on apply calls
        // onApplyClick once.
        btnApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyClick();
            }
        });
        // Views without click handlers are found and cast in one step.
        target.containerSms = Utils.findRequiredViewAsType(view, R.id.grp_sms_container, "field 'containerSms'",
                RelativeLayout.class);
        target.mActionButton = Utils.findRequiredViewAsType(view, R.id.tv_actionButton, "field 'mActionButton'",
                TextView.class);
        target.etSmsCode = Utils.findRequiredViewAsType(view, R.id.et_sms_code, "field 'etSmsCode'", FEditText.class);
        target.imageLogo = Utils.findRequiredViewAsType(view, R.id.view_logo, "field 'imageLogo'", ImageView.class);
        target.txtTitleAboveCode = Utils.findRequiredViewAsType(view, R.id.txt_title_above_code_et, "field " +
                "'txtTitleAboveCode'", TextView.class);
        v = Utils.findRequiredView(view, R.id.btn_resend_sms, "field 'txtResendSms' and method 'onResendSmsCode'");
        target.txtResendSms = Utils.castView(v, R.id.btn_resend_sms, "field 'txtResendSms'", FTextView.class);
        resendSmsView = v;
        resendSmsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResendSmsCode();
            }
        });
        v = Utils.findRequiredView(view, R.id.btn_new_phone_sms, "field 'txtEnterNewPhoneSms' and method " +
                "'onEnterNewPhoneNumber'");
        target.txtEnterNewPhoneSms = Utils.castView(v, R.id.btn_new_phone_sms, "field 'txtEnterNewPhoneSms'",
                TextView.class);
        newPhoneSmsView = v;
        newPhoneSmsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterNewPhoneNumber();
            }
        });
        target.txtCountDownTimer = Utils.findRequiredViewAsType(view, R.id.count_down_timer, "field " +
                "'txtCountDownTimer'", TextView.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(view, R.id.progressBarLayout, "field " +
                "'progressBarLayout'", RelativeLayout.class);
        // btn_skip_step has no field in the activity. Only its listener is wired, and the view is
        // kept here only so that unbind can detach it.
        v = Utils.findRequiredView(view, R.id.btn_skip_step, "method 'onSkipStep'");
        btnSkipStepView = v;
        btnSkipStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipStep();
            }
        });
    }

    @Override
    public void unbind() {
        FOSEnterVerificationCodeActivity target = this.target;
        // Nulling target first makes any later unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnApply = null;
        target.containerSms = null;
        target.mActionButton = null;
        target.etSmsCode = null;
        target.imageLogo = null;
        target.txtTitleAboveCode = null;
        target.txtResendSms = null;
        target.txtEnterNewPhoneSms = null;
        target.txtCountDownTimer = null;
        target.progressBarLayout = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        resendSmsView.setOnClickListener(null);
        resendSmsView = null;
        newPhoneSmsView.setOnClickListener(null);
        newPhoneSmsView = null;
        btnSkipStepView.setOnClickListener(null);
        btnSkipStepView = null;
    }
}
