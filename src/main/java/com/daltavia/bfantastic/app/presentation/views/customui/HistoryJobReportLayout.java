/*
 * Shows a read-only summary card for a job: client name, first address, start time, optional work
 * duration, service names, money collected and comment. setup inflates the layout into this frame
 * and caches the child views. setHistory stores the job and its summary and calls reloadData,
 * which fills the fields and chooses what is visible. The status circle is gray with a delete icon
 * unless the job's events show a check-out, in which case it is green with a sign icon.
 * hideStatusIcon and hideTitle let callers remove the status area and the title.
 */
package com.daltavia.bfantastic.app.presentation.views.customui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;

import java.util.TimeZone;

public class HistoryJobReportLayout extends FrameLayout {

    private FTextView reportType;
    /**
     * This is the job's summary, taken from the job in setHistory; reloadData reads the money
     * collected and the comment from it.
     */
    private FOSJobSummary mReport;
    private FTextView addressField;
    private ImageView reportCircle;
    private FTextView reportIcon;
    private FTextView totalField;
    private FTextView totalEdit;
    private FTextView commentEdit;
    private View totalLayout;
    private View commentLayout;
    private FTextView totalLabel;
    private FTextView commentLabel;
    private FTextView commentField;
    private FTextView clientNameField;
    private FTextView clientNameLabel;
    private FTextView addressLabel;
    private FTextView startingAtField;
    private FTextView startingAtLabel;
    private FTextView durationField;
    private FTextView durationLabel;
    private LinearLayout durationContainer;
    private FrameLayout reportIconContainer;
    private FOSJob mJob;

    private View view;

    public HistoryJobReportLayout(Context context) {
        super(context);
        setup(context);
    }

    public HistoryJobReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public HistoryJobReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }



    private void setup(Context context) {
        // Because attachToRoot is true, the inflated views become children of this frame and the
        // returned view is this frame itself.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_job_report, this, true);

        reportIconContainer = view.findViewById(R.id.jobReportIconLayout);
        reportCircle = view.findViewById(R.id.jobReportCircle);
        reportIcon = view.findViewById(R.id.jobReportIcon);
        clientNameLabel = view.findViewById(R.id.jobReportClientNameLabel);
        clientNameField = view.findViewById(R.id.jobReportClientNameField);
        addressLabel = view.findViewById(R.id.jobReportAddressLabel);
        addressField = view.findViewById(R.id.jobReportAddressField);
        startingAtLabel = view.findViewById(R.id.jobReportStartingAtLabel);
        startingAtField = view.findViewById(R.id.jobReportStartingAtField);
        durationContainer = view.findViewById(R.id.jobReportDurationContainer);
        durationLabel = view.findViewById(R.id.jobReportDurationLabel);
        durationField = view.findViewById(R.id.jobReportDurationField);
        reportType = view.findViewById(R.id.jobReportType);
        totalLayout = view.findViewById(R.id.jobReportTotalLayout);
        totalLabel = view.findViewById(R.id.jobReportTotalLabel);
        totalField = view.findViewById(R.id.jobReportTotalField);
        totalEdit = view.findViewById(R.id.jobReportTotalEdit);
        commentLayout = view.findViewById(R.id.jobReportCommentLayout);
        commentLabel = view.findViewById(R.id.jobReportCommentLabel);
        commentField = view.findViewById(R.id.jobReportCommentField);
        commentEdit = view.findViewById(R.id.jobReportCommentEdit);

        // Each label keeps the text set in the layout and gets a colon appended once, when the
        // view is constructed.
        clientNameLabel.setText(clientNameLabel.getText() + ":");
        addressLabel.setText(addressLabel.getText() + ":");
        startingAtLabel.setText(startingAtLabel.getText() + ":");
        durationLabel.setText(durationLabel.getText() + ":");
        totalLabel.setText(totalLabel.getText() + ":");
        commentLabel.setText(commentLabel.getText() + ":");
    }

    public void setHistory(FOSJob job) {
        // reloadData sets the circle image and the icon text but never makes them visible, so they
        // stay hidden after setHistory.
        totalEdit.setVisibility(View.INVISIBLE);
        commentEdit.setVisibility(View.INVISIBLE);
        reportCircle.setVisibility(View.INVISIBLE);
        reportIcon.setVisibility(View.INVISIBLE);

        // The job must not be null, since it is dereferenced here before reloadData runs its own
        // null check.
        this.mReport = job.getSummary();
        this.mJob =job;
        reloadData();
    }

    public void hideStatusIcon(){
        // GONE removes the container's space from the layout; the circle and icon inside are also
        // made invisible.
        reportIconContainer.setVisibility(GONE);
        reportCircle.setVisibility(View.INVISIBLE);
        reportIcon.setVisibility(View.INVISIBLE);
    }

    public void hideTitle(){
        reportType.setVisibility(View.GONE);
    }

    private void reloadData(){
        // These defaults are applied first, so a job that is not checked out keeps the gray circle
        // and the delete icon.
        reportCircle.setImageResource(R.drawable.circle_gray);
        reportIcon.setText(getResources().getString(R.string.icon_delete));
        if (mJob != null){
            if (FOSJobEventsHelper.isCheckedOut(mJob)) {
                reportCircle.setImageResource(R.drawable.circle_green);
                reportIcon.setText(getResources().getString(R.string.icon_sign));
            }
            // If the job has no client, the field is given null text and shows nothing.
            clientNameField.setText(mJob.hasClient() ? mJob.getClient().getName() : null);
            addressField.setText(FOSJobAddressesHelper.getFirstAddressText(mJob));
            // The start time is formatted without seconds in the device's default time zone.
            startingAtField.setText(DateAndTimeUtils.getInstance(mJob.getAppTime(), TimeZone.getDefault()).getTimeNoSec());
            // The duration row appears only when the job has a work time; otherwise GONE removes
            // it from the layout.
            if (mJob.hasWorkTime()) {
                durationContainer.setVisibility(VISIBLE);
                durationField.setText(HelperService.GetInstance().getTimeStampWordsString(mJob.getWorkTime(), true));
            } else {
                durationContainer.setVisibility(GONE);
            }
            // When the service names are empty, the title keeps whatever text it already had,
            // either from the layout or from an earlier job.
            if (!TextUtils.isEmpty(mJob.getServiceNamesAsString())) {
                reportType.setText(mJob.getServiceNamesAsString());
            }

            totalLayout.setVisibility(VISIBLE);

            // The total appears only when money was collected. The amount is formatted as a double
            // using the job's currency code.
            if (mReport.hasMoneyCollected()) {
                totalField.setVisibility(VISIBLE);
                totalField.setText(HelperService.GetInstance().formatCurrency(mJob.getCurrencyCode(), mReport.getMoneyCollected().doubleValue()));
            } else {
                totalField.setVisibility(GONE);
            }
            commentField.setText(mReport.getComment());
        }
        // TextUtils.isEmpty treats null and "" the same way, so either value hides the comment
        // row.
        if (TextUtils.isEmpty(mReport.getComment())) {
            commentLayout.setVisibility(GONE);
        }
    }

    public void setSummaryCommentOnMultipleLines() {
    }
}
