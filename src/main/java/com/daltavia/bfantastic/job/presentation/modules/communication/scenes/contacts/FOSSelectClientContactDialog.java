/*
 * Builds a single-choice dialog that offers SMS, call and, when it may be shown, video call to a
 * job's client, and reports the chosen index to a listener. The constructor asks
 * FOSJobPermissionsHelper about each channel and always lists SMS and call. A channel the job
 * cannot use is still listed, with the helper's message added as a small coloured hint line.
 * Tapping a row only records its index in m_selectedItem, and the positive button then passes that
 * index to the listener. For a choice to be delivered, setContactClientDialogActionListener must
 * be called before the user confirms.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FOSSelectClientContactDialog extends BFBaseDialog {
    //region Constants
    public static final int ITEM_INDEX_SMS = 0;
    /**
     * These indices match list positions only because the rows are added in this order. If the
     * video option is hidden, the list has two rows and index 2 never arrives.
     */
    public static final int ITEM_INDEX_CALL = 1;
    public static final int ITEM_INDEX_VIDEO_CALL = 2;
    //endregion

    //region Variables
    private final String m_dialogTitle;
    private final String m_dialogButtonPositive;
    private final String m_dialogButtonNegative;

    /**
     * Starts at 0, the same row that showDialog preselects, so confirming without tapping a row
     * reports SMS.
     */
    private int m_selectedItem;
    private FOSSelectClientContactAdapter mAdapter;

    private ContactClientDialogActionListener m_contactClientDialogActionListener;
    //endregion

    //region Constructor
    public FOSSelectClientContactDialog(Context context, FOSJob job) {
        super(context);

        m_dialogTitle = context.getString(R.string.textAlertDialogChooseOption);

        List<String> messagingAppsList = new ArrayList<>();

        final Pair<Boolean, String> canSendSMSPair = FOSJobPermissionsHelper.canSendSMSToClient(job);
        String v = context.getString(R.string.textConnectClientViaText);
        if (!canSendSMSPair.first) {
            // Only the text changes here. The option stays selectable, and its index is reported
            // like any other.
            v += buildHintText(canSendSMSPair.second);
        }
        messagingAppsList.add(v);

        final JobPermissionStatus canCallClient = FOSJobPermissionsHelper.canCallClient(job);
        v = context.getString(R.string.textConnectClientViaCall);
        if (!canCallClient.getCanExecuteAction()) {
            v += buildHintText(canCallClient.getMessage());
        }
        messagingAppsList.add(v);

        final JobPermissionStatus canVideoCallClient = FOSJobPermissionsHelper.canVideoCallClient(job);
        // getShouldShowOption decides whether the row appears at all. getCanExecuteAction decides
        // whether a hint is added to it.
        if (canVideoCallClient.getShouldShowOption()) {
            v = context.getString(R.string.textConnectClientViaVideoCall);
            if (!canVideoCallClient.getCanExecuteAction()) {
                v += buildHintText(canVideoCallClient.getMessage());
            }
            messagingAppsList.add(v);
        }

        mAdapter = new FOSSelectClientContactAdapter(context, messagingAppsList);

        m_dialogButtonNegative = context.getString(R.string.bfbase_dialog_question_button_neutral);
        m_dialogButtonPositive = context.getString(R.string.bfbase_dialog_dialog_button_positive);
    }
    //endregion

    //region Private Methods
    private String buildHintText(String message) {
        // Locale.US keeps the formatting independent of the device locale. For the message "No
        // number", the result is a line break followed by that text in small type, inside a font
        // tag coloured with colorSecondaryLight's hex value. The message is inserted as is.
        return String.format(
                Locale.US,
                "<br><font color=%s><small>%s</small></font>",
                FOSColorUtils.getHexColor(R.color.colorSecondaryLight),
                message
        );
    }

    private class ContactClientDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Buttons and row taps share this callback. BUTTON_POSITIVE and BUTTON_NEGATIVE are
            // negative constants, while row taps pass the row position, so the cases cannot
            // collide.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (m_contactClientDialogActionListener != null) {
                        m_contactClientDialogActionListener.onContactClientOptionSelected(m_selectedItem);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // Cancel reports nothing to the listener.
                    break;
                case ITEM_INDEX_VIDEO_CALL:
                    m_selectedItem = ITEM_INDEX_VIDEO_CALL;
                    break;
                case ITEM_INDEX_CALL:
                    m_selectedItem = ITEM_INDEX_CALL;
                    break;
                case ITEM_INDEX_SMS:
                    m_selectedItem = ITEM_INDEX_SMS;
                    break;
            }
        }
    }
    //endregion

    //region Public Methods
    @Override
    public void showDialog() {
        showSingleChoiceDialog(
                getContext(),
                m_dialogTitle,
                mAdapter,
                ITEM_INDEX_SMS,
                m_dialogButtonPositive,
                m_dialogButtonNegative,
                new ContactClientDialogClickListener()
        );
    }

    public FOSSelectClientContactDialog setContactClientDialogActionListener(ContactClientDialogActionListener contactClientDialogActionListener) {
        m_contactClientDialogActionListener = contactClientDialogActionListener;
        return this;
    }
    //endregion

    public interface ContactClientDialogActionListener {
        void onContactClientOptionSelected(int connectType);
    }
}
