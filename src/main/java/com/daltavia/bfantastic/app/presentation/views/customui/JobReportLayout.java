/*
 * Shows one job's report as a card: a status circle and icon, the client, the first address, the
 * start time, the work duration, the service names, the collected total and the comment. The total
 * and comment can be edited in dialogs that save into the job summary. setReport stores the job,
 * attaches the click listeners and calls reloadData. Each edit click first reloads the job from
 * the cache, then saves the summary and calls reloadData again. getStatus and verifyOnSendReport
 * check a list of jobs before sending, showing a dialog per outcome and handing navigation to
 * PreviewJobListener.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.application.utils.NumberUtils;
import com.daltavia.bfantastic.app.application.utils.enums.JobReportStatus;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class JobReportLayout extends FrameLayout {

    private LinearLayout jobReportLabels;
    private ImageView reportCircle;
    private FTextView reportIcon;
    private FrameLayout reportIconFrame;

    private FTextView clientNameLabel;
    private FTextView clientNameField;

    private FTextView addressLabel;
    private FTextView addressField;

    private FTextView startingAtLabel;
    private FTextView startingAtField;

    private LinearLayout durationContainer;
    private FTextView durationLabel;
    private FTextView durationField;

    private FTextView reportType;

    private View totalLayout;
    private FTextView totalLabel;
    private FTextView totalField;
    private FTextView totalEdit;

    private View commentLayout;
    private FTextView commentLabel;
    private FTextView commentField;
    private FTextView commentEdit;

    /**
     * Root returned by inflate with attachToRoot set to true, which is this layout itself, so the
     * lookups below search its own children.
     */
    private View view;

    /**
     * Job being shown; set by setReport and replaced by a fresh cached copy on every edit click,
     * and reloadData dereferences it, so setReport must run before any data is drawn.
     */
    private FOSJob mJob;
    /**
     * Optional; while it is null, title and label clicks and the open-job button of the
     * unfinished-jobs question do nothing.
     */
    private PreviewJobListener mPreviewJobListener;

    public JobReportLayout(Context context) {
        super(context);
        setup(context);
    }

    public JobReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public JobReportLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Runs once from every constructor, so all view fields are bound before any public method can
     * be called.
     */
    private void setup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_job_report, this, true);

        jobReportLabels = (LinearLayout) view.findViewById(R.id.jobReportLabels);
        reportCircle = (ImageView) view.findViewById(R.id.jobReportCircle);
        reportIcon = (FTextView) view.findViewById(R.id.jobReportIcon);
        reportIconFrame = (FrameLayout) view.findViewById(R.id.jobReportIconLayout);

        clientNameLabel = (FTextView) view.findViewById(R.id.jobReportClientNameLabel);
        clientNameField = (FTextView) view.findViewById(R.id.jobReportClientNameField);

        addressLabel = (FTextView) view.findViewById(R.id.jobReportAddressLabel);
        addressField = (FTextView) view.findViewById(R.id.jobReportAddressField);

        startingAtLabel = (FTextView) view.findViewById(R.id.jobReportStartingAtLabel);
        startingAtField = (FTextView) view.findViewById(R.id.jobReportStartingAtField);

        durationContainer = (LinearLayout) view.findViewById(R.id.jobReportDurationContainer);
        durationLabel = (FTextView) view.findViewById(R.id.jobReportDurationLabel);
        durationField = (FTextView) view.findViewById(R.id.jobReportDurationField);

        reportType = (FTextView) view.findViewById(R.id.jobReportType);

        totalLayout = view.findViewById(R.id.jobReportTotalLayout);
        totalLabel = (FTextView) view.findViewById(R.id.jobReportTotalLabel);
        totalField = (FTextView) view.findViewById(R.id.jobReportTotalField);
        totalEdit = (FTextView) view.findViewById(R.id.jobReportTotalEdit);

        commentLayout = view.findViewById(R.id.jobReportCommentLayout);
        commentLabel = (FTextView) view.findViewById(R.id.jobReportCommentLabel);
        commentField = (FTextView) view.findViewById(R.id.jobReportCommentField);
        commentEdit = (FTextView) view.findViewById(R.id.jobReportCommentEdit);

        // Each label keeps its layout text and gets a colon appended here, once per construction.
        clientNameLabel.setText(clientNameLabel.getText() + ":");
        addressLabel.setText(addressLabel.getText() + ":");
        startingAtLabel.setText(startingAtLabel.getText() + ":");
        durationLabel.setText(durationLabel.getText() + ":");
        totalLabel.setText(totalLabel.getText() + ":");
        commentLabel.setText(commentLabel.getText() + ":");

        // The title starts visible so reloadData fills it with service names; hideTitle turns that
        // off.
        reportType.setVisibility(VISIBLE);
    }

    /**
     * Listeners are attached before the job is stored and drawn, so a later disableEditableMode
     * call must come after this call to keep the edit areas inert.
     */
    public void setReport(FOSJob job) {
        EditOnClickListener editOnClickListener = new EditOnClickListener();
        totalLayout.setOnClickListener(editOnClickListener);
        commentLayout.setOnClickListener(editOnClickListener);

        TitleOnClickListener previewOnClickListener = new TitleOnClickListener();
        reportType.setOnClickListener(previewOnClickListener);
        jobReportLabels.setOnClickListener(previewOnClickListener);

        mJob = job;
        reloadData();
    }

    /**
     * Hides the edit markers and removes the edit listeners; setReport attaches them again, so
     * call this after it.
     */
    public void disableEditableMode() {
        totalEdit.setVisibility(INVISIBLE);
        commentEdit.setVisibility(INVISIBLE);
        totalLayout.setOnClickListener(null);
        commentLayout.setOnClickListener(null);
    }

    /**
     * The frame is set to GONE so the status area takes no space; its circle and icon are also
     * made invisible.
     */
    public void hideStatusIcon() {
        reportCircle.setVisibility(INVISIBLE);
        reportIcon.setVisibility(INVISIBLE);
        reportIconFrame.setVisibility(GONE);
    }

    /**
     * Once the title is gone, reloadData stops updating its text, so the service names stay as
     * last set.
     */
    public void hideTitle() {
        reportType.setVisibility(GONE);
    }

    public void hideJobReportLabels() {
        jobReportLabels.setVisibility(GONE);
    }

    /**
     * Switches every label and value pair to black text; the title and edit markers keep their
     * colours.
     */
    public void setLablesForWhiteBg()
    {
        totalLabel.setTextColor(Color.BLACK);
        totalField.setTextColor(Color.BLACK);

        commentLabel.setTextColor(Color.BLACK);
        commentField.setTextColor(Color.BLACK);

        clientNameLabel.setTextColor(Color.BLACK);
        clientNameField.setTextColor(Color.BLACK);

        addressLabel.setTextColor(Color.BLACK);
        addressField.setTextColor(Color.BLACK);

        clientNameLabel.setTextColor(Color.BLACK);
        clientNameField.setTextColor(Color.BLACK);

        startingAtLabel.setTextColor(Color.BLACK);
        startingAtField.setTextColor(Color.BLACK);

        durationLabel.setTextColor(Color.BLACK);
        durationField.setTextColor(Color.BLACK);
    }

    /**
     * Redraws every field from mJob; it is called by setReport and after each saved edit.
     */
    public void reloadData() {
        // The gray circle and delete icon are reset on each call, so a job that is no longer
        // checked out does not keep the green state from an earlier draw.
        reportCircle.setImageResource(R.drawable.circle_gray);
        reportIcon.setText(getResources().getString(R.string.icon_delete));

        if (mJob != null && FOSJobEventsHelper.isCheckedOut(mJob)) {
            reportCircle.setImageResource(R.drawable.circle_green);
            reportIcon.setText(getResources().getString(R.string.icon_sign));
        }

        // The duration row appears only when the job has both a summary and a work time; otherwise
        // it is removed from the layout.
        if (mJob.hasSummary() && mJob.hasWorkTime()) {
            durationContainer.setVisibility(VISIBLE);
            durationField.setText(HelperService.GetInstance().getTimeStampWordsString(mJob.getWorkTime(), true));
        } else durationContainer.setVisibility(GONE);

        // The appointment time is shown in the device's default time zone as date followed by time
        // without seconds.
        DateAndTimeUtils mJobTime = DateAndTimeUtils.getInstance(mJob.getAppTime(), TimeZone.getDefault());
        // A job without a client sets null text, which clears the field.
        clientNameField.setText(mJob.hasClient() ? mJob.getClient().getName() : null);

        String addressString = "";
        FOSJobAddress firstAddress = FOSJobAddressesHelper.getFirstAddress(mJob);
        if (firstAddress != null) {
            // The Locale.US format gives "postcode, address"; a job without a first address shows
            // an empty field.
            addressString = String.format(Locale.US, "%s, %s", firstAddress.getPostcode(), firstAddress.getAddress());
        }
        addressField.setText(addressString);

        startingAtField.setText(String.format("%s %s", mJobTime.getDate(), mJobTime.getTimeNoSec()));

        if (reportType.getVisibility() == VISIBLE) {
            reportType.setText(mJob.getServiceNamesAsString());
        }

        FOSJobSummary summary = mJob.getSummary();
        // Without a collected amount the total field is cleared.
        if (summary.hasMoneyCollected()) {
            String moneyCollected = HelperService.GetInstance().formatCurrency(mJob.getCurrencyCode(), summary.getMoneyCollected());
            // When the formatted amount after its first character reads "0.0", for example a
            // one-character currency symbol followed by 0.0, the whole text becomes "0".
            if (moneyCollected != null && moneyCollected.substring(1).equals("0.0"))
                moneyCollected = "0";
            totalField.setText(moneyCollected);
        } else {
            totalField.setText("");
        }

        // Read through getSummary again, so this line, like the total above, needs a summary to be
        // present.
        commentField.setText(mJob.getSummary().getComment());
    }

    /**
     * Turns getStatus into a user-facing dialog and returns true only for READY_TO_SEND. Every
     * blocking status shows a message and returns false.
     */
    public boolean verifyOnSendReport(List<FOSJob> reports, boolean emptyReportAllowed, boolean continueOnUnfinishedJobs)
    {
        JobReportStatus status = getStatus(reports, emptyReportAllowed, continueOnUnfinishedJobs);
        switch (status) {
            case NO_REPORTS:
                BFBaseDialog.showMessage(getContext(), R.string.textAlertDialogNoReportsTitle, R.string.textAlertDialogNoReports, null);
                return false;
            case UNFINISHED_JOBS:
                // Finds the first job that is neither finished nor performed, the same test
                // getStatus uses, so the question names the job that caused the status.
                FOSJob unfinishedJob = null;
                if (!ListUtils.isEmpty(reports)) {
                    for (FOSJob report : reports) {
                        if (!FOSJobHelper.isFinished(report)
                                && report.getPerformed() == 0) {
                            unfinishedJob = report;
                            break;
                        }
                    }
                }
                if (unfinishedJob != null) {
                    final FOSJob fosJob = unfinishedJob;
                    String title = getContext().getString(R.string.textAlertDialogUnfinishedJobsTitle);
                    String message = getContext().getString(R.string.textAlertDialogUnfinishedJobsFor, FOSJobAddressesHelper.getFirstPostCode(unfinishedJob));
                    String positiveButton = getContext().getString(R.string.textAlertDialogOpenJob);
                    String negativeButton = getContext().getString(R.string.btn_cancel);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button opens the job; cancel or dismiss just
                            // closes the question.
                            if (which != Dialog.BUTTON_POSITIVE) {
                                return;
                            }

                            if (mPreviewJobListener != null) {
                                mPreviewJobListener.jobCheckoutPreview(fosJob);
                            }
                        }
                    };
                    BFBaseDialog.showQuestion(getContext(), title, message, positiveButton, negativeButton, null, onClickListener);
                }
                // Returns false whether or not such a job was found, so sending is blocked either
                // way.
                return false;
            case MISSING_TOTAL:
            case MISSING_PAYMENT_METHOD:
                // The error text comes from getErrorForReportStatus, which names the first job
                // that breaks the rule.
                BFBaseDialog.showError(getContext(), getErrorForReportStatus(reports, status), null);
                return false;
            case MISSING_COMMENT:
                BFBaseDialog.showMessage(getContext(), R.string.bfbase_dialog_dialog_title_job_summary, R.string.textAlertDialogEmptySummaryComment, null);
                return false;
            case UNCOMPLETED_REPORTS:
                BFBaseDialog.showError(getContext(), R.string.textUncompletedReports, null);
                return false;
            case READY_TO_SEND:
                return true;
        }
        return true;
    }

    public void setPreviewJobListener(PreviewJobListener previewJobListener) {
        mPreviewJobListener = previewJobListener;
    }

    public FOSJob getJob() {
        return mJob;
    }

    /**
     * Checks run in a fixed order and the first failing check wins. With two jobs, where one is
     * unfinished with performed equal to 0 and continueOnUnfinishedJobs is false, the result is
     * UNFINISHED_JOBS even if totals are also missing. With continueOnUnfinishedJobs true, that
     * job is skipped and a missing total on any job gives MISSING_TOTAL.
     */
    public JobReportStatus getStatus(List<FOSJob> reports, boolean emptyReportAllowed, boolean continueOnUnfinishedJobs) {
        // NO_REPORTS
        if (ListUtils.isEmpty(reports)) {
            return JobReportStatus.NO_REPORTS;
        }

        // UNFINISHED_JOBS
        if (!continueOnUnfinishedJobs) {
            for (FOSJob report : reports) {
                if (!FOSJobHelper.isFinished(report)
                        && report.getPerformed() == 0) {
                    return JobReportStatus.UNFINISHED_JOBS;
                }
            }
        }

        // MISSING_TOTAL
        for (FOSJob report : reports) {
            if (!report.getSummary().hasMoneyCollected()) {
                return JobReportStatus.MISSING_TOTAL;
            }
        }

        return JobReportStatus.READY_TO_SEND;
    }

    /**
     * Implemented by the host: jobDetailPreview is called from title and label clicks, and
     * jobCheckoutPreview from the open-job button.
     */
    public interface PreviewJobListener {
        void jobDetailPreview(FOSJob job);
        void jobCheckoutPreview(FOSJob job);
    }

    /**
     * Returns the message for the first job in list order that matches the status; other statuses,
     * or no match, give an empty string.
     */
    public String getErrorForReportStatus(List<FOSJob> reports, JobReportStatus status) {
        if (!ListUtils.isEmpty(reports)) {
            for (FOSJob report : reports) {

                // unfinished job
                if (status == JobReportStatus.UNFINISHED_JOBS) {
                    if (!FOSJobHelper.isFinished(report)
                            && report.getPerformed() == 0) {
                        FOSJobAddress firstAddress = FOSJobAddressesHelper.getFirstAddress(report);
                        if (firstAddress != null) {
                            // An unfinished job without a first address yields an empty message
                            // instead of moving on to the next job.
                            return getContext().getString(R.string.textAlertDialogUnfinishedJobsFor, firstAddress.getPostcode());
                        }
                        return "";
                    }
                }

                // empty total
                if (status == JobReportStatus.MISSING_TOTAL) {
                    if (!report.getSummary().hasMoneyCollected()) {
                        String message = getContext().getString(R.string.textErrorEmptyTotalTitle);
                        // The message is title plus a line with the job's appointment time and
                        // first postcode, then a space and the description.
                        message = message + getContext().getString(R.string.textErrorEmptyTotalFor,
                                FOSJobHelper.getAppTimeString(report),
                                FOSJobAddressesHelper.getFirstPostCode(report));
                        message = message + " " + getContext().getString(R.string.textErrorEmptyTotalForDescription);
                        return message;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Hides the edit markers and the status circle and icon; the icon frame and the edit click
     * listeners are left as they are.
     */
    public void setHistory() {
        totalEdit.setVisibility(INVISIBLE);
        commentEdit.setVisibility(INVISIBLE);
        reportCircle.setVisibility(INVISIBLE);
        reportIcon.setVisibility(INVISIBLE);
    }

    /**
     * Shared by the total and comment areas; it tells them apart by comparing the clicked view
     * with each field.
     */
    private class EditOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Replaces mJob with the cached copy by id, so the dialog shows and saves the latest
            // stored summary.
            mJob = FOSCacheManager.getInstance().getDataManager().getJobById(mJob.getId());

            if (v == totalLayout) {
                FOSJobSummary summary = mJob.getSummary();
                String summaryString = "";
                if (summary.hasMoneyCollected()) {
                    // Whole amounts lose a trailing ".0", e.g. 25.0 becomes "25" while 12.5 stays
                    // "12.5"; with no amount the input starts empty.
                    summaryString = String.valueOf(summary.getMoneyCollected());
                    // drop a trailing ".0" of whole amounts
                    if (summaryString != null && summaryString.endsWith(".0")) {
                        summaryString = summaryString.substring(0, summaryString.length() - 2);
                    }
                }
                BFBaseDialog.OnEditTextDialogClick editTextOnClickListener = new BFBaseDialog.OnEditTextDialogClick() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, String text) {
                        if (which != Dialog.BUTTON_POSITIVE) {
                            return;
                        }

                        FOSJobSummary summary = mJob.getSummary();
                        // Empty input stores null, which clears the total, and reloadData then
                        // shows an empty total field.
                        if (!TextUtils.isEmpty(text)) {
                            summary.setMoneyCollected(NumberUtils.parseDouble(text));
                        } else {
                            summary.setMoneyCollected(null);
                        }
                        summary.save();
                        reloadData();
                    }
                };
                // Opens a decimal number input prefilled with the current amount; only the
                // positive button reaches the save above.
                BFBaseDialog.showEditTextInput(
                        getContext(),
                        R.string.textAlertDialogTitleEditTotal,
                        R.string.bfbase_dialog_dialog_button_edit,
                        R.string.bfbase_dialog_question_button_neutral,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        summaryString,
                        null,
                        editTextOnClickListener);
            } else if (v == commentLayout) {
                BFBaseDialog.OnEditTextDialogClick editTextOnClickListener = new BFBaseDialog.OnEditTextDialogClick() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, String text) {
                        // Only the positive button saves here, and empty text is ignored, so
                        // this dialog never clears a comment.
                        if (which != Dialog.BUTTON_POSITIVE) {
                            return;
                        }

                        if (text.isEmpty()) {
                            return;
                        }

                        mJob.getSummary().setComment(text);
                        mJob.getSummary().save();
                        reloadData();
                    }
                };

                // The input is prefilled with the stored comment, so editing starts from the
                // current text.
                String summaryText = mJob.getSummary().getComment();
                BFBaseDialog.showEditTextInput(
                        getContext(),
                        R.string.textAddComment,
                        R.string.textAlertDialogAdd,
                        R.string.bfbase_dialog_question_button_neutral,
                        InputType.TYPE_CLASS_TEXT,
                        summaryText,
                        null,
                        editTextOnClickListener);
            }
        }
    }

    /**
     * Opens the job's detail view through the listener, passing the mJob held at click time.
     */
    private class TitleOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (mPreviewJobListener != null) {
                mPreviewJobListener.jobDetailPreview(mJob);
            }
        }
    }
}
