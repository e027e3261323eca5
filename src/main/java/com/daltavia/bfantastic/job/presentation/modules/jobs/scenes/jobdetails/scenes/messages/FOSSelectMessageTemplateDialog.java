/*
 * Lets the user pick one of a job's message templates from a single-choice list and checks the
 * pick before handing it to a listener. The dialog is its own click listener: a row tap records
 * the selection, the negative button reports cancellation, and the positive button checks the
 * template text against its variable definitions. A confirm ends in an "invalid" error, a "can't
 * create" error for option variables without usable options, or the selected template. A job
 * without templates gets an error through the listener instead of a dialog.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.messages;

import android.content.Context;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplate;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplateVar;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FOSSelectMessageTemplateDialog extends BFBaseDialog implements DialogInterface.OnClickListener {

    /**
     * Row preselected when the list opens, and the template used if the positive button is pressed
     * before any tap.
     */
    private static final int PRESELECTED_MESSAGE_TEMPLATE_INDEX = 0;

    private final String m_dialogTitle;
    private final String m_dialogPositiveButtonTitle;
    private final String m_dialogNegativeButtonTitle;
    private final FOSMessageTemplateAdapter m_fosMessageTemplateAdapter;
    private final FOSJob m_fosJob;
    private OnMessageTempalteSelectListener mOnMessageTempalteSelectListener;
    /**
     * Null until a row is tapped; the positive button substitutes the preselected template in that
     * case.
     */
    private FOSJobMessageTemplate m_selectedMessageTemplate;

    public FOSSelectMessageTemplateDialog(final Context context, FOSJob fosJob) {
        super(context);

        m_fosJob = fosJob;
        m_dialogTitle = context.getString(R.string.textAlertDialogChooseYourMessage);
        m_dialogPositiveButtonTitle = context.getString(R.string.bfbase_dialog_dialog_button_positive);
        m_dialogNegativeButtonTitle = context.getString(R.string.bfbase_dialog_question_button_neutral);

        // The templates are read from the job at construction, before showDialog checks them.
        m_fosMessageTemplateAdapter = new FOSMessageTemplateAdapter(context, fosJob.getMessageTemplates());
    }

    public void setOnMessageTempalteSelectListener(OnMessageTempalteSelectListener onMessageTempalteSelectListener) {
        mOnMessageTempalteSelectListener = onMessageTempalteSelectListener;
    }

    @Override
    public void showDialog() {
        // With no job or no templates, nothing is shown and the error text goes to the listener,
        // if one is set.
        if (m_fosJob != null && m_fosJob.hasMessageTemplates()) {
            showSingleChoiceDialog(getContext(),
                    m_dialogTitle,
                    m_fosMessageTemplateAdapter,
                    PRESELECTED_MESSAGE_TEMPLATE_INDEX,
                    m_dialogPositiveButtonTitle,
                    m_dialogNegativeButtonTitle,
                    this);
        } else {
            if (mOnMessageTempalteSelectListener != null) {
                mOnMessageTempalteSelectListener.onSelectMessageTemplateErrorReceived(FOSStringUtils.getString(R.string.textNoPredefinedTxt));
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Button codes are negative constants; any other value is the position of a tapped row,
        // handled in default.
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (mOnMessageTempalteSelectListener != null) {
                    mOnMessageTempalteSelectListener.onSelectMessageTemplateCancelled();
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (m_selectedMessageTemplate == null) {
                    m_selectedMessageTemplate = m_fosMessageTemplateAdapter.getItem(PRESELECTED_MESSAGE_TEMPLATE_INDEX); // Тк в качестве preselected item стоит первый в списке
                }

                boolean isInvalidMessageTemplate = false;
                boolean isOptionsError = false;
                try {
                    String messageTemplateTxt = m_selectedMessageTemplate.getMessage();

                    // Each "[" counts as one placeholder. Example: "Arrive at [time] on [day]"
                    // gives 2.
                    int messageTemplateVarsCount = StringUtils.countMatches(messageTemplateTxt, "[");

                    // A template without variables is invalid as soon as its text holds any "[".
                    if (!m_selectedMessageTemplate.hasVars()) {
                        isInvalidMessageTemplate = messageTemplateVarsCount > 0;
                    } else {
                        isInvalidMessageTemplate = false;
                        List<FOSJobMessageTemplateVar> messageTemplateVars = m_selectedMessageTemplate.getVars();

                        // The variable count must equal the placeholder count, and each variable's
                        // hint text, formatted from textTemplateHint with its name, must appear in
                        // the message. Example: two variables against three "[" is invalid.
                        if (messageTemplateVars.size() != messageTemplateVarsCount) {
                            isInvalidMessageTemplate = true;
                        }

                        for (FOSJobMessageTemplateVar messageTemplateVar : messageTemplateVars) {
                            if (!messageTemplateTxt.contains(getContext().getString(R.string.textTemplateHint, messageTemplateVar.getVariable()))) {
                                isInvalidMessageTemplate = true;
                            }
                            // An option variable with no options, an empty list, or a single
                            // empty-string option offers nothing to choose, so it is flagged
                            // separately from invalid text.
                            if (messageTemplateVar.getType().equals("option")
                                    && (!messageTemplateVar.hasOptions() || messageTemplateVar.getOptions().size() == 0
                                    || (messageTemplateVar.getOptions().size() == 1 && messageTemplateVar.getOptions().get(0).equals("")))) {
                                isOptionsError = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isInvalidMessageTemplate = true;
                }
                // Invalid text outranks the options error, and only a template passing both checks
                // reaches onMessageTemplateSelected.
                if (isInvalidMessageTemplate) {
                    if (mOnMessageTempalteSelectListener != null) {
                        mOnMessageTempalteSelectListener.onSelectMessageTemplateErrorReceived(FOSStringUtils.getString(R.string.textMessageTemplateInvalid));
                    }
                } else if (isOptionsError) {
                    if (mOnMessageTempalteSelectListener != null) {
                        mOnMessageTempalteSelectListener.onSelectMessageTemplateErrorReceived(FOSStringUtils.getString(R.string.textMessageTemplateCantCreate));
                    }
                } else {
                    if (mOnMessageTempalteSelectListener != null) {
                        mOnMessageTempalteSelectListener.onMessageTemplateSelected(m_selectedMessageTemplate);
                    }
                }
                break;

            default:
                // Records the tapped row; it is not checked until the positive button is pressed.
                m_selectedMessageTemplate = m_fosMessageTemplateAdapter.getItem(i);
                break;
        }
    }

    /**
     * A confirm delivers exactly one of onMessageTemplateSelected or
     * onSelectMessageTemplateErrorReceived; the negative button delivers
     * onSelectMessageTemplateCancelled.
     */
    public interface OnMessageTempalteSelectListener {
        void onMessageTemplateSelected(FOSJobMessageTemplate messageTempalte);

        void onSelectMessageTemplateCancelled();

        void onSelectMessageTemplateErrorReceived(String errorMsg);
    }
}
