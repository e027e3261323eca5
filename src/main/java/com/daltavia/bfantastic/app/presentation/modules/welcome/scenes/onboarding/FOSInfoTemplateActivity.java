/*
 * Shows one configurable info screen with an image, title, description, hint, confirmation check
 * box and button, and takes all of its content from intent extras built by the two static
 * factories. createIntent writes only the non-null arguments, onCreate reads them back with null
 * or zero defaults, and setView hides every element whose value is missing. The button finishes
 * the screen with RESULT_OK, unless a visible check box is unticked, in which case an error dialog
 * blocks it. The Type chosen by the caller decides whether the back key can leave the screen.
 */
package com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSCheckBox;

public class FOSInfoTemplateActivity extends BFBaseActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_IMAGE_RES_ID = "image_res_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_HINT = "hint";
    public static final String EXTRA_CONFIRMATION_CHECK_BOX_TEXT = "confirmation_check_box_text";
    public static final String EXTRA_BUTTON_TEXT = "button_text";

    public enum Type {
        Flyers,
        WhatsNew,
        ConfirmPolicy,
        EnableLocation,
        NewVersion
    }

    /**
     * Read from EXTRA_TYPE in onCreate and consulted only by onBackPressed.
     */
    private Type mType;

    /**
     * Marks "no image": Android never assigns resource id 0, so it cannot collide with a real
     * drawable.
     */
    private static final int DEFAULT_MISSING_IMAGE_RES_ID = 0;

    @BindView(R.id.iv_image)
    public ImageView mImageView;

    @BindView(R.id.tv_title)
    public TextView mTitleTextView;

    @BindView(R.id.tv_description)
    public TextView mDescriptionTextView;

    @BindView(R.id.view_line)
    public View mHintLineView;

    @BindView(R.id.tv_hint)
    public TextView mHintTextView;

    @BindView(R.id.chb_confirmation)
    public FOSCheckBox mConfirmationCheckBox;

    @BindView(R.id.btn_got_it)
    public TextView mConfirmButton;

    /**
     * Builds a screen with no image, title or hint. A non-null confirmationCheckBoxText shows the
     * check box, which must then be ticked before the button closes the screen.
     */
    public static Intent createConfirmationIntent(final Context packageContext, final Type type, final String description, final String confirmationCheckBoxText, final String buttonText) {

        return createIntent(packageContext, type, null, null, description, null, confirmationCheckBoxText, buttonText);

    }

    /**
     * Builds a screen with no check box, so the button closes it at once; a null imageRecId hides
     * the image.
     */
    public static Intent createDescriptionIntent(final Context packageContext, final Type type, final Integer imageRecId, final String title, final String description, final String hint, final String buttonText) {

        return createIntent(packageContext, type, imageRecId, title, description, hint, null, buttonText);

    }

    private static Intent createIntent(final Context packageContext, final Type type, final Integer imageRecId, final String title, final String description, final String hint, final String confirmationCheckBoxText, final String buttonText) {

        final Intent intent = new Intent(packageContext, FOSInfoTemplateActivity.class);

        // The type is sent as its ordinal, so the order of the Type constants is part of the
        // contract with onCreate. An intent without this extra is read back as ordinal 0, which is
        // Flyers.
        intent.putExtra(EXTRA_TYPE, type.ordinal());

        // Null arguments are left out of the intent rather than stored, so onCreate reads them as
        // absent and setView hides the matching view.
        if (imageRecId != null) {

            intent.putExtra(EXTRA_IMAGE_RES_ID, imageRecId.intValue());

        }

        if (title != null) {

            intent.putExtra(EXTRA_TITLE, title);

        }

        if (description != null) {

            intent.putExtra(EXTRA_DESCRIPTION, description);

        }

        if (hint != null) {

            intent.putExtra(EXTRA_HINT, hint);

        }

        if (confirmationCheckBoxText != null) {

            intent.putExtra(EXTRA_CONFIRMATION_CHECK_BOX_TEXT, confirmationCheckBoxText);

        }

        if (buttonText != null) {

            intent.putExtra(EXTRA_BUTTON_TEXT, buttonText);

        }

        return intent;

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_template);

        ButterKnife.bind(this);

        // The defaults are null or the zero marker, so an intent with no extras at all renders
        // every element hidden.
        String title = null;
        int imageRecId = DEFAULT_MISSING_IMAGE_RES_ID;
        String description = null;
        String hint = null;
        String confirmationCheckBoxText = null;
        String buttonText = null;

        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            final int typeOrdinal = bundle.getInt(EXTRA_TYPE, 0);

            // An ordinal outside 0..4 makes this array lookup throw
            // ArrayIndexOutOfBoundsException.
            mType = Type.values()[typeOrdinal];

            title = bundle.getString(EXTRA_TITLE);

            // A missing image extra yields 0, as it does for every confirmation intent, and
            // setView turns that into a hidden image.
            imageRecId = bundle.getInt(EXTRA_IMAGE_RES_ID, DEFAULT_MISSING_IMAGE_RES_ID);

            description = bundle.getString(EXTRA_DESCRIPTION);

            hint = bundle.getString(EXTRA_HINT);

            confirmationCheckBoxText = bundle.getString(EXTRA_CONFIRMATION_CHECK_BOX_TEXT);

            buttonText = bundle.getString(EXTRA_BUTTON_TEXT);

        }

        setView(title, imageRecId, description, hint, confirmationCheckBoxText, buttonText);

    }

    /**
     * An element is shown only when its value is non-null, or non-zero for the image, and the
     * hint's divider line follows the hint text. Text values pass through FOSUtils.getHtml before
     * display.
     */
    private void setView(final String title, final int imageRecId, final String description, final String hint, final String confirmationCheckBoxText, final String buttonText) {

        mTitleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);

        mTitleTextView.setText(FOSUtils.getHtml(title));

        mImageView.setVisibility(imageRecId == DEFAULT_MISSING_IMAGE_RES_ID ? View.GONE : View.VISIBLE);

        mImageView.setImageResource(imageRecId);

        mDescriptionTextView.setVisibility(description == null ? View.GONE : View.VISIBLE);

        mDescriptionTextView.setText(FOSUtils.getHtml(description));

        mHintLineView.setVisibility(hint == null ? View.GONE : View.VISIBLE);

        mHintTextView.setVisibility(hint == null ? View.GONE : View.VISIBLE);

        mHintTextView.setText(FOSUtils.getHtml(hint));

        mConfirmationCheckBox.setVisibility(confirmationCheckBoxText == null ? View.GONE : View.VISIBLE);

        mConfirmationCheckBox.setText(FOSUtils.getHtml(confirmationCheckBoxText));

        mConfirmButton.setVisibility(buttonText == null ? View.GONE : View.VISIBLE);

        mConfirmButton.setText(FOSUtils.getHtml(buttonText));

    }

    @OnClick(R.id.btn_got_it)
    public void onGotItClicked() {

        // The check box counts as required exactly when it is visible, which happens only when the
        // intent carried confirmation text.
        final boolean confirmed = mConfirmationCheckBox.getVisibility() == View.VISIBLE;

        final boolean checked = confirmed && mConfirmationCheckBox.isChecked();

        // Example: on a confirmation screen with the box unticked, visible is true and checked is
        // false, so the error dialog appears, the screen stays and no result is set. On a
        // description screen, visible is false, so the code goes straight to RESULT_OK.
        if (confirmed && !checked) {

            BFBaseDialog.showError(this, R.string.activity_info_template_confirmation_check_box_error_message, null);

            return;

        }

        setResult(RESULT_OK);

        finish();

    }

    @Override
    public void onBackPressed() {

        // NewVersion, ConfirmPolicy and EnableLocation ignore the back key, so those screens close
        // only through the button. Flyers and WhatsNew fall to the default branch and finish
        // without setResult, which leaves the caller with RESULT_CANCELED.
        switch (mType) {

            case NewVersion:
            case ConfirmPolicy:
            case EnableLocation: {

                // Back disabled

            } break;

            default: {

                super.onBackPressed();

            }

        }

    }

    /**
     * This screen gives the base activity no service callback handler and no tag.
     */
    @Override
    protected Handler getServiceCallbackHandler() {
        return null;
    }

    @Override
    protected String getTag() {
        return null;
    }
}
