/*
 * Prompts the user for the value of one message-template variable and writes the answer back into
 * that variable before passing the button press on to an optional listener. showDialog picks the
 * input by the variable's type string. "text" and "integer" open a text input that differs only in
 * keyboard input type. "check" opens a multi-choice list whose checked options are joined with
 * commas. "option" opens a single-choice list. Any other type shows nothing and never reaches the
 * listener, which is read at click time and so must be set before a button is pressed.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplateVar;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

import java.util.ArrayList;
import java.util.List;

public class FOSBuildMessageTemplateDialog extends BFBaseDialog {

    /**
     * Row preselected in the single-choice list, and also the option stored when the user confirms
     * without tapping a row.
     */
    private static final int DEFAULT_SELECTED_INDEX = 0;

    /**
     * Variable being edited: its type, title, options and current value drive the UI, and it
     * receives the chosen value through setValue.
     */
    private FOSJobMessageTemplateVar mMessageTemplateVar;
    /**
     * Option most recently tapped in the single-choice list; it stays null until a tap, which is
     * why the positive button falls back to the preselected option.
     */
    private String mSelectedOption = null;
    /**
     * Receives the dialog and the button code after any value has been stored; row taps in the
     * lists are never forwarded to it.
     */
    private DialogInterface.OnClickListener mOnClickListener;

    public FOSBuildMessageTemplateDialog(Context context, FOSJobMessageTemplateVar fosJobMessageTemplateVar) {
        super(context);
        mMessageTemplateVar = fosJobMessageTemplateVar;
    }

    @Override
    public void showDialog() {
        // String switch matches exactly and is case-sensitive; a null type throws
        // NullPointerException here.
        switch (mMessageTemplateVar.getType()) {
            case "text":
                showEditText(InputType.TYPE_CLASS_TEXT);
                break;
            case "integer":
                showEditText(InputType.TYPE_CLASS_NUMBER);
                break;
            case "check":
                showCheckList();
                break;
            case "option":
                showRadioList();
                break;
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * The input is prefilled with the variable's current value. Only a positive press overwrites
     * it with the typed text, while every press, back included, is forwarded to the listener.
     */
    private void showEditText(int inputType) {
        showEditTextInput(
                getContext(),
                mMessageTemplateVar.getTitle(),
                FOSStringUtils.getString(R.string.textNext),
                FOSStringUtils.getString(R.string.textBack),
                null,
                inputType,
                mMessageTemplateVar.getValue(),
                FOSStringUtils.getString(R.string.textHintPriceModifierTypeHere),
                (dialog, which, text) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        mMessageTemplateVar.setValue(text);
                    }
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(dialog, which);
                    }
                }
        );
    }

    private void showRadioList() {

        List<String> options = mMessageTemplateVar.getOptions();
        // The adapter wraps the options list itself, so row i in the dialog is options.get(i),
        // which the callback relies on.
        ArrayAdapter<String> radioListAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.checkbox_list_item,
                options
        );

        showSingleChoiceDialog(
                getContext(),
                mMessageTemplateVar.getTitle(),
                radioListAdapter,
                DEFAULT_SELECTED_INDEX,
                FOSStringUtils.getString(R.string.textNext),
                FOSStringUtils.getString(R.string.textBack),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedItemIndex) {

                        // One callback gets both button codes, which are negative constants, and
                        // non-negative row positions from taps. Taps only record the choice:
                        // tapping the third row gives 2 and stores options.get(2), and pressing
                        // Next then saves it as the value.
                        switch (selectedItemIndex) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                if (mOnClickListener != null) {
                                    mOnClickListener.onClick(dialogInterface, selectedItemIndex);
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // With no tap, index 0 is used, so this needs at least one option;
                                // List.get throws on an empty list.
                                if (mSelectedOption == null) {
                                    mSelectedOption = options.get(DEFAULT_SELECTED_INDEX);
                                }

                                mMessageTemplateVar.setValue(mSelectedOption);
                                if (mOnClickListener != null) {
                                    mOnClickListener.onClick(dialogInterface, selectedItemIndex);
                                }
                                break;
                            default:
                                mSelectedOption = options.get(selectedItemIndex);
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Copies the options into an array for the dialog and keeps a parallel checked-state array,
     * all false at start, that the item callback updates and the positive button reads.
     */
    private void showCheckList() {
        List<String> options = mMessageTemplateVar.getOptions();

        final int checkListSize = options.size();
        final String[] optionsArray = new String[checkListSize];
        final boolean isCheckedArray[] = new boolean[checkListSize];

        for (int i = 0; i < checkListSize; i++) {
            optionsArray[i] = options.get(i);
            isCheckedArray[i] = false;
        }

        showMultiChoiceDialog(
                getContext(),
                mMessageTemplateVar.getTitle(),
                optionsArray,
                isCheckedArray,
                FOSStringUtils.getString(R.string.textNext),
                FOSStringUtils.getString(R.string.textBack),
                (dialogInterface, indexSelected, isChecked) -> {
                    // The dialog passes the toggled row's index, so this array always mirrors what
                    // is on screen.
                    isCheckedArray[indexSelected] = isChecked;
                },
                (dialogInterface, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            if (mOnClickListener != null) {
                                mOnClickListener.onClick(dialogInterface, which);
                            }
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            List<String> listOfSelectedItems = new ArrayList<>();
                            for (int i = 0; i < checkListSize; i++) {
                                if (isCheckedArray[i]) {
                                    listOfSelectedItems.add(optionsArray[i]);
                                }
                            }

                            // Example: options A, B, C with A and C checked give "A,C", in list
                            // order rather than the order they were checked; nothing checked gives
                            // an empty string.
                            String selectedItemsList = TextUtils.join(",", listOfSelectedItems);
                            mMessageTemplateVar.setValue(selectedItemsList);
                            if (mOnClickListener != null) {
                                mOnClickListener.onClick(dialogInterface, which);
                            }
                            break;
                        // Any other code, such as a neutral button, is ignored and not forwarded.
                        default:
                            break;
                    }
                }
        );
    }
}
