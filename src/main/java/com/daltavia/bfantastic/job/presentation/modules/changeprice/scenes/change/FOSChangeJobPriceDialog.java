/*
 * Builds a dialog for editing one price modifier on a job, picking an input widget from the
 * modifier's numeric type and reporting the outcome through a listener. The constructor sets the
 * title or background and then builds the content; the getter overrides hand the base dialog its
 * title, content view, button titles and click listener. Each input is prefilled from the existing
 * modification when one is given, otherwise from the modifier's type options. On the positive
 * button, onClick reads whichever input was created, validates decimal types, and writes into the
 * existing or a new FOSJobPriceModification before calling back.
 */
package com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.change;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifier;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptions;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptionsSelectOption;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.views.view.FOSStepperView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSCheckBox;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSEditText;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

/**
 * Returns itself from getClickListener, so presses on both dialog buttons arrive in onClick below.
 */
public class FOSChangeJobPriceDialog extends BFBaseDialog implements DialogInterface.OnClickListener {

    /**
     * Each press handled by onClick fires at most one of these three callbacks, and none if no
     * listener is set.
     */
    public interface OnPriceModificationListener {
        void onPriceModificationUpdate(FOSJobPriceModification jobPriceModification);

        void onPriceModificationCancelled();

        void onPriceModificationError(String error);
    }

    private final String mDialogNegativeButtonTitle;
    private final String mDialogPositiveButtonTitle;
    private final LinearLayoutCompat mContentView;
    private final FOSJobPriceModifier mJobPriceModifier;
    private String mDialogTitle;
    /**
     * Null means a new modification is being created. The first positive press replaces null with
     * a new object, so later presses reuse that same instance.
     */
    private FOSJobPriceModification mJobPriceModification;
    private OnPriceModificationListener mOnPriceModificationListener;
    /**
     * The checkbox, stepper, text field and picker are created only by the matching branch of
     * addViewForType, so at most one of them is non-null. onClick uses that nullness to decide
     * which input to read.
     */
    private FOSCheckBox mCheckBox;
    private FOSStepperView mStepperView;
    private FOSEditText mEditText;
    private NumberPicker mNumberPicker;
    private FOSEditText mCommentEditText;
    private FOSButton mAddCommentButton;

    public FOSChangeJobPriceDialog(Context context,
                            FOSJobPriceModifier jobPriceModifier,
                            @Nullable FOSJobPriceModification jobPriceModification) {
        super(context);
        mJobPriceModifier = jobPriceModifier;
        mJobPriceModification = jobPriceModification;

        mDialogNegativeButtonTitle =
                FOSStringUtils.getString(R.string.textAlertDialogCancel);
        mDialogPositiveButtonTitle =
                FOSStringUtils.getString(R.string.textAlertDialogUpdate);
        mContentView = new LinearLayoutCompat(context);
        mContentView.setOrientation(LinearLayoutCompat.VERTICAL);

        // Type 1 shows the modifier description as the checkbox label instead, so the title stays
        // null and only the background colour is set.
        if (jobPriceModifier.getType() == 1) { // if bool
            mContentView.setBackgroundColor(
                    FOSColorUtils.getColor(R.color.colorAccent));
        } else {
            mDialogTitle = jobPriceModifier.getDescription();
        }

        // Runs last because the builders read mJobPriceModifier and mJobPriceModification, which
        // must already be assigned.
        addViewForType();
    }

    @Override
    protected String getTitle() {
        return mDialogTitle;
    }

    @Override
    protected View getCustomContent() {
        return mContentView;
    }

    @Override
    protected String getNegativeButtonTitle() {
        return mDialogNegativeButtonTitle;
    }

    @Override
    protected String getPositiveButtonTitle() {
        return mDialogPositiveButtonTitle;
    }

    @Override
    protected DialogInterface.OnClickListener getClickListener() {
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button returns before the model is touched, so no modification object is
        // created or changed.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (mOnPriceModificationListener != null) {
                mOnPriceModificationListener.onPriceModificationCancelled();
            }
            return;
        }

        // The comment, id and preview name below are written before the decimal checks. An error
        // return therefore still leaves those fields changed on a modification passed in by the
        // caller.
        if (mJobPriceModification == null) {
            mJobPriceModification = new FOSJobPriceModification();
        }
        FOSJobPriceModification jobPriceModification = mJobPriceModification;

        // addCommentEditText always runs, so the comment text is saved even while its field is
        // hidden, possibly as an empty string.
        if (mCommentEditText != null) {
            String comment = mCommentEditText.getText().toString();
            jobPriceModification.setComment(comment);
        }

        jobPriceModification.setId(mJobPriceModifier.getId());
        jobPriceModification.setPreviewName(mJobPriceModifier.getName());

        if (mCheckBox != null) {
            boolean isChecked = mCheckBox.isChecked();
            // Booleans are stored as "1" or "0", which showCheckBox reads back by parsing and
            // comparing with 1.0.
            jobPriceModification.setValue(isChecked ? "1" : "0");
            jobPriceModification.setPreviewValue(
                    isChecked ?
                            FOSStringUtils.getString(R.string.dialog_change_price_checkbox_checked) :
                            FOSStringUtils.getString(R.string.dialog_change_price_checkbox_unchecked));
        }

        if (mStepperView != null) {
            String value = String.valueOf(mStepperView.getValue());
            jobPriceModification.setValue(value);
            jobPriceModification.setPreviewValue(value);
        }

        if (mEditText != null) {
            int type = mJobPriceModifier.getType();
            String text = mEditText.getText().toString();

            // Only decimal types 10 and 11 are validated. Free-text types store any string,
            // including an empty one.
            if (type == 10 || type == 11) {
                if (text.isEmpty()) {
                    if (mOnPriceModificationListener != null) {
                        mOnPriceModificationListener.onPriceModificationError(
                                "Enter a text");
                    }
                    return;
                }

                FOSJobPriceModifierTypeOptions typeOptions =
                        mJobPriceModifier.getTypeOptions();
                double jobModifierValue;
                try {
                    jobModifierValue = Double.parseDouble(text);
                } catch (NumberFormatException exception) {
                    if (mOnPriceModificationListener != null) {
                        mOnPriceModificationListener.onPriceModificationError(
                                "Enter a number");
                    }
                    return;
                }

                // A bound of 0.0 counts as no bound. For example, with min 0 and max 50, an input
                // of -3 passes and 60 fails with the max message, which is formatted with the
                // limit. The min message takes no argument.
                if (typeOptions.getMin() != 0.0 && jobModifierValue < typeOptions.getMin()) {
                    String error =
                            FOSStringUtils.getString(R.string.textPriceModifierBelowMin);
                    if (mOnPriceModificationListener != null) {
                        mOnPriceModificationListener.onPriceModificationError(
                                error);
                    }
                    return;
                }

                if (typeOptions.getMax() != 0.0 && jobModifierValue > typeOptions.getMax()) {
                    String error =
                            FOSStringUtils.getString(R.string.textPriceModifierOverMax,
                                    String.valueOf(typeOptions.getMax()));
                    if (mOnPriceModificationListener != null) {
                        mOnPriceModificationListener.onPriceModificationError(
                                error);
                    }
                    return;
                }
            }

            jobPriceModification.setValue(text);
            jobPriceModification.setPreviewValue(text);
        }

        if (mNumberPicker != null) {
            int value = mNumberPicker.getValue();
            // The picker's values run from 0 to size-1 and index the displayed names directly. The
            // name is then matched back to an option to get its id. With duplicate names, the last
            // match wins.
            String selectedPickerText = mNumberPicker.getDisplayedValues()[value];
            List<FOSJobPriceModifierTypeOptionsSelectOption> selectOptions =
                    mJobPriceModifier.getTypeOptions().getSelectOptions();
            for (FOSJobPriceModifierTypeOptionsSelectOption selectOption : selectOptions) {
                String name = selectOption.getName();
                if (name.equals(selectedPickerText)) {
                    jobPriceModification.setValue(String.valueOf(selectOption.getId()));
                    jobPriceModification.setPreviewValue(name);
                }
            }
        }

        // Reached only when no validation error returned early. It passes the same instance that
        // is stored in mJobPriceModification.
        if (mOnPriceModificationListener != null) {
            mOnPriceModificationListener.onPriceModificationUpdate(
                    jobPriceModification);
        }
    }

    public void setOnPriceModificationListener(OnPriceModificationListener onPriceModificationListener) {
        mOnPriceModificationListener = onPriceModificationListener;
    }

    private void addViewForType() {
        int type = mJobPriceModifier.getType();

        // Types 3 and 5 share the stepper and types 10 and 11 share the decimal field. Any type
        // not listed falls through to a plain text field.
        switch (type) {
            // Bool
            case 1:
                showCheckBox();
                break;
            case 3:
            case 5:
                showStepper();
                break;
            // Select list
            case 13:
                showDropDown();
                break;
            // Decimal
            case 10:
            case 11:
                showDecimalText();
                break;
            // All other types we will default to showing a free text field
            default:
                showTextField();
        }

        // This runs after the input is filled. A non-null type-options value fills the field only
        // when there is no existing modification.
        setEditTextHintIfNeeded();
        // The button is added before the comment field so it sits above it. addCommentEditText
        // also needs mAddCommentButton to exist so it can hide the button when a saved comment is
        // shown.
        addCommentButton();
        addCommentEditText();
    }

    private void showCheckBox() {
        mCheckBox = new FOSCheckBox(getContext());
        mCheckBox.setText(mJobPriceModifier.getDescription());
        mCheckBox.setTextColor(FOSColorUtils.getColor(R.color.colorTextViewNormal));
        mCheckBox.setButtonTintColor(
                FOSColorUtils.getColor(R.color.colorTextViewNormal));

        // The stored value is parsed as a number, so "1" and "1.0" both check the box. A
        // non-numeric value is logged and the box stays unchecked.
        if (mJobPriceModification != null) {
            String value = mJobPriceModification.getValue();
            try {
                double doubleValue = Double.parseDouble(value);
                mCheckBox.setChecked(doubleValue == 1.0);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        } else {
            FOSJobPriceModifierTypeOptions typeOptions =
                    mJobPriceModifier.getTypeOptions();
            // With no existing modification, the box is checked only when the type options carry a
            // default of exactly 1.0.
            if (typeOptions != null) {
                Double doubleValue =
                        typeOptions.getDoubleValue();
                mCheckBox.setChecked(doubleValue != null && doubleValue == 1.0);
            }
        }

        addToContentView(true, mCheckBox);
    }

    private void showStepper() {
        mStepperView = new FOSStepperView(getContext());
        // Step, min and max are doubles narrowed to float for the stepper view.
        mStepperView.setStepperStep(
                (float) mJobPriceModifier.getTypeOptions().getStep());
        mStepperView.setMinValue(
                (float) mJobPriceModifier.getTypeOptions().getMin());
        mStepperView.setMaxValue(
                (float) mJobPriceModifier.getTypeOptions().getMax());

        if (mJobPriceModification != null) {
            String value = mJobPriceModification.getValue();

            try {
                double doubleValue = Double.parseDouble(value);
                mStepperView.setValue(
                        (float) doubleValue);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        } else {
            // A new modification starts at the type options' default, or 0 when that default is
            // null.
            Double doubleValue =
                    mJobPriceModifier.getTypeOptions().getDoubleValue();
            mStepperView.setValue(
                    doubleValue != null ? (float) doubleValue.doubleValue() : (float) 0.0);
        }

        addToContentView(true, mStepperView);
    }

    private void showTextField() {
        mEditText = new FOSEditText(getContext());
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        if (mJobPriceModification != null) {
            mEditText.setText(mJobPriceModification.getValue());
        }

        addToContentView(true, mEditText);
    }

    private void showDropDown() {

        FOSJobPriceModifierTypeOptions typeOptions =
                mJobPriceModifier.getTypeOptions();
        // With no options or an empty option list, no picker is created. onClick then saves only
        // the id, name and comment, and sets no value.
        if (typeOptions == null) return;

        List<FOSJobPriceModifierTypeOptionsSelectOption> selectOptions =
                typeOptions.getSelectOptions();
        if (selectOptions == null || selectOptions.isEmpty()) return;

        int pickerSize = selectOptions.size();
        String[] pickerOptions = new String[pickerSize];
        // Stays 0 unless a later option matches, so the first option is the fallback. With several
        // matches, the last one wins.
        int defaultIndex = 0;
        for (int i = 0; i < pickerSize; i++) {
            FOSJobPriceModifierTypeOptionsSelectOption selectOption = selectOptions.get(i);
            pickerOptions[i] = selectOption.getName();
            // Preselection comes from an existing modification, otherwise from the modifier's
            // type options. If nothing matches, the first option is used.
            if (mJobPriceModification != null) {
                // The stored value is the option id as text. For example, stored "7" with option
                // ids 3, 7, 9 preselects index 1.
                if (selectOption.getId() != null
                        && String.valueOf(selectOption.getId()).equals(mJobPriceModification.getValue())) {
                    defaultIndex = i;
                }
            } else if (selectOption.getId() != null && typeOptions.getDoubleValue() != null
                    && selectOption.getId().doubleValue() == typeOptions.getDoubleValue().doubleValue()) {
                defaultIndex = i;
            }
        }

        mNumberPicker = new NumberPicker(getContext());
        mNumberPicker.setDisplayedValues(pickerOptions);
        mNumberPicker.setMinValue(0);
        // The range must match the displayed array length, for example 0 to 2 for three options.
        mNumberPicker.setMaxValue(pickerSize - 1);
        // Do not wrap around
        mNumberPicker.setWrapSelectorWheel(false);
        // Disable the keyboard
        mNumberPicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mNumberPicker.setValue(defaultIndex);

        try {
            // Reflection replaces the picker's private divider drawable with the accent colour.
            // Any failure is only logged, and the picker keeps its default divider.
            Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
            f.setAccessible(true);
            ColorDrawable colorDrawable = new ColorDrawable(
                    FOSColorUtils.getColor(R.color.colorAccentLight));
            f.set(mNumberPicker, colorDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        addToContentView(true, mNumberPicker);
    }

    private void showDecimalText() {
        mEditText = new FOSEditText(getContext());
        // Restricts the keyboard to digits with a decimal point. onClick still parses the text and
        // rejects anything Double.parseDouble cannot read.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        if (mJobPriceModification != null) {
            mEditText.setText(mJobPriceModification.getValue());
        }

        addToContentView(true, mEditText);
    }

    private void addCommentEditText() {
        mCommentEditText = new FOSEditText(getContext());
        mCommentEditText.setHint(R.string.textHintPriceModifierAddNote);
        mCommentEditText.setHintTextColor(
                FOSColorUtils.getColor(R.color.colorSecondary));
        LinearLayoutCompat.LayoutParams layoutParams =
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        int editTextPadding =
                (int) (getContext().getResources().getDimension(
                        R.dimen.dialog_change_job_price_content_margin));
        layoutParams.setMargins(editTextPadding, editTextPadding, editTextPadding,
                editTextPadding);
        mCommentEditText.setLayoutParams(layoutParams);

        // The white FrameLayout wraps the field. The field's own margins create the padding inside
        // the white area, and the wrapper is added without outer margins.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setBackgroundColor(FOSColorUtils.getColor(R.color.colorWhite));
        frameLayout.addView(mCommentEditText);

        addToContentView(false, frameLayout);

        // The comment field opens expanded, with the add button hidden, only when a saved
        // non-empty comment exists. Otherwise the field starts hidden behind the button.
        if (mJobPriceModification != null) {
            String comment = mJobPriceModification.getComment();
            mCommentEditText.setText(comment);
            if (comment != null && !comment.isEmpty()) {
                if (mAddCommentButton != null) {
                    mAddCommentButton.setVisibility(View.GONE);
                }
                mCommentEditText.setVisibility(View.VISIBLE);
            } else {
                mCommentEditText.setVisibility(View.GONE);
            }
        } else {
            mCommentEditText.setVisibility(View.GONE);
        }
    }

    private void addCommentButton() {
        mAddCommentButton = new FOSButton(getContext());
        mAddCommentButton.setAllCaps(false);
        mAddCommentButton.setText(R.string.textAddComment);
        mAddCommentButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mAddCommentButton.setTextColor(FOSColorUtils.getColor(R.color.colorButtonText2));
        mAddCommentButton.setBackgroundColor(FOSColorUtils.getColor(R.color.colorTransparent));
        mAddCommentButton.setPaintFlags(
                mAddCommentButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        LinearLayoutCompat.LayoutParams buttonLayoutParams =
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        int padding =
                (int) (getContext().getResources().getDimension(
                        R.dimen.dialog_change_job_price_add_comment_margin_horizontal));
        buttonLayoutParams.setMargins(padding, 0, padding, 0);
        mAddCommentButton.setLayoutParams(buttonLayoutParams);

        // The swap only goes one way. Once revealed, the comment field stays visible for the life
        // of the dialog.
        mAddCommentButton.setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            if (mCommentEditText != null) {
                mCommentEditText.setVisibility(View.VISIBLE);
            }
        });

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(mAddCommentButton);

        addToContentView(false, frameLayout);
    }

    private void setEditTextHintIfNeeded() {
        if (mEditText == null) return;

        // The default hint is set first. A positive max below replaces it, for example max 7 gives
        // "max 7.0".
        mEditText.setHint(R.string.textHintPriceModifierTypeHere);
        mEditText.setHintTextColor(FOSColorUtils.getColor(R.color.colorSecondary));

        FOSJobPriceModifierTypeOptions typeOptions =
                mJobPriceModifier.getTypeOptions();
        if (typeOptions != null) {
            if (typeOptions.getMax() > 0) {
                // Format to 1 decimal place with a fixed locale, this could break localisation
                String hint = String.format(Locale.US, "max %.1f", typeOptions.getMax());
                mEditText.setHint(hint);
            }

            // The type-options value prefills the field only for a new modification, so a saved
            // value set by the builder is never overwritten.
            Object value = typeOptions.getValue();
            if (value != null && mJobPriceModification == null)
                mEditText.setText(String.valueOf(value));
        }
    }

    /**
     * Views are appended in call order, so the input always comes first, then the add-comment
     * button, then the comment field. The flag adds the content margin on all four sides.
     */
    private void addToContentView(boolean insertMargin, View view) {
        LinearLayoutCompat.LayoutParams layoutParams =
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

        if (insertMargin) {
            int editTextPadding =
                    (int) (getContext().getResources().getDimension(R.dimen.dialog_change_job_price_content_margin));
            layoutParams.setMargins(editTextPadding, editTextPadding, editTextPadding, editTextPadding);
        }

        view.setLayoutParams(layoutParams);
        mContentView.addView(view);
    }
}
