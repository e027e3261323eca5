/*
 * Connects FOSInfoTemplateActivity's annotated fields to the views of its layout and routes taps
 * on btn_got_it to onGotItClicked. The constructor looks up each id under the source view, checks
 * its type and stores it in the activity's field. unbind reverses this once, clearing the fields
 * and the click listener.
 */
package com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSCheckBox;

public class FOSInfoTemplateActivity_ViewBinding implements Unbinder {
    private FOSInfoTemplateActivity target;

    private View confirmButtonView;

    /**
     * Searches the whole window through the decor view, so it must run after setContentView, which
     * onCreate calls before ButterKnife.bind.
     */
    public FOSInfoTemplateActivity_ViewBinding(FOSInfoTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FOSInfoTemplateActivity_ViewBinding(final FOSInfoTemplateActivity target, View source) {
        this.target = target;

        View view;

        // Each required lookup throws if the id is missing from the layout or belongs to a view of
        // another type; the quoted text names the field in that error.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);

        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTextView'", TextView.class);

        target.mHintLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mHintLineView'");

        target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintTextView'", TextView.class);

        target.mConfirmationCheckBox = Utils.findRequiredViewAsType(source, R.id.chb_confirmation, "field 'mConfirmationCheckBox'", FOSCheckBox.class);

        view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'mConfirmButton' and method 'onGotItClicked'");

        target.mConfirmButton = Utils.castView(view, R.id.btn_got_it, "field 'mConfirmButton'", TextView.class);

        // The button view is kept here so that unbind can detach its listener after the activity's
        // field has been nulled.
        confirmButtonView = view;

        // The debouncing listener drops further taps until a posted reset runs on the main thread,
        // so a quick double tap calls onGotItClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View clickedView) {
                target.onGotItClicked();
            }

        });

    }

    @Override
    public void unbind() {
        final FOSInfoTemplateActivity target = this.target;

        // target is cleared on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        }

        this.target = null;

        target.mImageView = null;
        target.mTitleTextView = null;
        target.mDescriptionTextView = null;
        target.mHintLineView = null;
        target.mHintTextView = null;
        target.mConfirmationCheckBox = null;
        target.mConfirmButton = null;

        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

    }

}
