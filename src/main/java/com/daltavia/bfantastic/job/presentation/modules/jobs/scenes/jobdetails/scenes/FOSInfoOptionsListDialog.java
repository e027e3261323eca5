/*
 * Shows a single-choice dialog listing the job's documents. Tapping a row only records that
 * document; the View button reports the recorded document, or the first one if no row was tapped,
 * to the listener set through setInfoItemSelectedListener. If no listener is set by then, the
 * choice is dropped. showDialog clears the record, so every showing starts from the first row.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocument;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSInfoItemsArrayAdapter;

import java.util.List;

public class FOSInfoOptionsListDialog extends BFBaseDialog {

    private final String m_dialogTitle;
    private final String m_dialogPositiveButton;
    private final String m_dialogNegativeButton;
    private final FOSInfoItemsArrayAdapter m_infoDialogItems;



    /**
     * Null means no row has been tapped since the last showDialog.
     */
    private FOSDocument m_selectedDocument;
    private OnInfoItemSelected m_infoItemSelectedListener;

    public FOSInfoOptionsListDialog(Context context, FOSJob job) {
        super(context);
        Resources resources = context.getResources();

        m_dialogTitle = resources.getString(R.string.info_dialog_title);

        List<FOSDocument> documentsForJob = FOSJobHelper.getDocumentsForJob(job);
        m_infoDialogItems = new FOSInfoItemsArrayAdapter(context, documentsForJob);
        m_dialogPositiveButton = resources.getString(R.string.bfbase_dialog_dialog_button_view);
        m_dialogNegativeButton = resources.getString(R.string.bfbase_dialog_question_button_neutral);
    }

    @Override
    public void showDialog() {
        Context context = getContext();
        m_selectedDocument = null;
        // The first row is pre-checked, matching the default taken when View is pressed without a
        // tap.
        showSingleChoiceDialog(context, m_dialogTitle, m_infoDialogItems, 0, m_dialogPositiveButton, m_dialogNegativeButton, new DialogClickListener());
    }

    private class DialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Cancelling does nothing further; the selection resets when the dialog is shown again.
                return;
            }

            // A tap on a list row passes its index (0 or more) as which, whereas buttons pass
            // negative constants. For example, tapping the third row gives which = 2 and stores
            // the document at index 2.
            if (which != DialogInterface.BUTTON_POSITIVE) { //Means this is a list item
                m_selectedDocument = (FOSDocument) m_infoDialogItems.getItem(which);
            } else { //Positive button was clicked
                if (m_selectedDocument == null) {
                    // Pressing View without tapping a row selects the first document, the one
                    // shown as checked.
                    m_selectedDocument = (FOSDocument) m_infoDialogItems.getItem(0);
                }

                if (m_infoItemSelectedListener != null) {
                    m_infoItemSelectedListener.onInfoItemSelected(m_selectedDocument);
                }
            }
        }

    }

    public interface OnInfoItemSelected {
        void onInfoItemSelected(FOSDocument selectedDocument);
    }

    public void setInfoItemSelectedListener(OnInfoItemSelected infoItemSelectedListener) {
        m_infoItemSelectedListener = infoItemSelectedListener;
    }
}
