/*
 * Shows a list dialog of job price modifiers and turns its clicks into calls on one selection
 * listener. The constructor reads the title and button labels from string resources and builds the
 * adapter that renders each modifier with its current value. showDialog passes these to the base
 * class's showList together with an inner click listener. Clicks that arrive while no listener is
 * set are ignored.
 */
package com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.reasons;

import android.content.Context;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifier;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import java.util.List;

public class FOSChangeJobPriceReasonsDialog extends BFBaseDialog
{
    private final String m_dialogTitle;
    private final String m_dialogPositiveButtonTitle;
    private final String m_dialogNegativeButtonTitle;

    private final FOSJobPriceModifierArrayAdapter m_fosJobPriceModifierArrayAdapter;

    private OnPriceModifierSelectListener m_onPriceModifierSelectListener;

    public FOSChangeJobPriceReasonsDialog(Context context, List<FOSJobPriceModifier> jobPriceModifierList, List<FOSJobPriceModification> jobPriceModifications)
    {
        super(context);

        m_dialogTitle = context.getString(R.string.textAlertDialogChooseOption);
        m_dialogPositiveButtonTitle = context.getString(R.string.dialog_change_price_apply);
        m_dialogNegativeButtonTitle = context.getString(R.string.bfbase_dialog_question_button_neutral);

        m_fosJobPriceModifierArrayAdapter = new FOSJobPriceModifierArrayAdapter(context, jobPriceModifierList, jobPriceModifications);
    }

    @Override
    public void showDialog()
    {
        // A new click listener is created on each call. It reads the listener field when a click
        // happens, so a listener set after showDialog still gets later clicks.
        showList(getContext(), m_dialogTitle, m_fosJobPriceModifierArrayAdapter, m_dialogPositiveButtonTitle, m_dialogNegativeButtonTitle, null, new JobPriceModifierClickListener());
    }

    public void setOnPriceModifierSelectListener(OnPriceModifierSelectListener onPriceModifierSelectListener)
    {
        m_onPriceModifierSelectListener = onPriceModifierSelectListener;
    }

    private class JobPriceModifierClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialogInterface, int position)
        {
            // One callback gets both button presses and row taps. Android's button constants are
            // negative (BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is -2), so they do not clash with
            // row positions, which start at 0.
            switch (position)
            {
                case DialogInterface.BUTTON_POSITIVE:
                    if(m_onPriceModifierSelectListener != null)
                    {
                        m_onPriceModifierSelectListener.onPriceModifiersApply();
                    }

                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    if(m_onPriceModifierSelectListener != null)
                    {
                        m_onPriceModifierSelectListener.onPriceModifierCancelled();
                    }

                    break;

                default:
                    // Any other value is a row index into the adapter; for example, tapping the
                    // third row passes 2 and reports the third modifier.
                    FOSJobPriceModifier priceModifier = m_fosJobPriceModifierArrayAdapter.getItem(position);

                    if (m_onPriceModifierSelectListener != null)
                    {
                        m_onPriceModifierSelectListener.onPriceModifierSelected(priceModifier);
                    }

                    break;
            }
        }
    }

    /**
     * The caller implements this to react to a row tap, to the positive (apply) button or to the
     * negative (cancel) button. Each method is called only while a listener is set.
     */
    public interface OnPriceModifierSelectListener
    {
        void onPriceModifierSelected(FOSJobPriceModifier fosJobPriceModifier);

        void onPriceModifierCancelled();

        void onPriceModifiersApply();
    }
}
