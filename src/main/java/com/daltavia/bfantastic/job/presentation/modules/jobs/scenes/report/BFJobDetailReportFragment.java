/*
 * Shows the report for one job and lets the user send it. runOnUiThread renders the report in
 * editable form with a green send button when the job has a summary, otherwise a grey "no reports"
 * label. Once the report counts as sent, it hides the button and locks the layout. On send, the
 * layout validates the report, then the job summary is posted as a single event. On success the
 * job is marked sent and saved, the view is refreshed and the job list is requested; offline and
 * other errors each get their own dialog.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.report;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.customui.JobReportLayout;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.common.FOSBaseJobFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;

public class BFJobDetailReportFragment extends FOSBaseJobFragment {

    public static final String FRAGMENT_TAG = "BFJobDetailReportFragment";

    @BindView(R.id.layout_job_report)
    public JobReportLayout layoutReport;

    @BindView(R.id.btn_send_report)
    public Button btnSendReport;

    // ----------------------------------------------------------------------------------
    // Initialization
    // ----------------------------------------------------------------------------------

    public static BFJobDetailReportFragment newInstance(int jobId) {
        BFJobDetailReportFragment fragment = new BFJobDetailReportFragment();
        Bundle bundle = new Bundle();
        // Arguments survive re-creation of the fragment by the framework, unlike constructor
        // parameters.
        bundle.putInt("jobId", jobId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreateView() {
        // Loading starts both on creation and again whenever the service pushes fresh data.
        startLoadingData();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
    }

    @Override
    public void refreshViewOnReceiveFromService() {
        super.refreshViewOnReceiveFromService();
        startLoadingData();
    }

    /**
     * No background work is done; all rendering happens in runOnUiThread.
     */
    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void runOnUiThread() {

        // A job that is null or has no summary falls to the grey-button branch.
        if (getJob() != null && getJob().hasSummary())
        {
            layoutReport.setReport(getJob());
            layoutReport.hideStatusIcon();
            layoutReport.hideTitle();
            btnSendReport.setText(FOSCacheManager.getInstance().getContext().getString(R.string.textSendReport));
            btnSendReport.setBackgroundResource(R.drawable.rounded_green_button);

            // This check runs after every load and after a successful send, so a sent report stays
            // read-only.
            if (FOSJobHelper.isReportSent(getJob())) {
                disableEditableMode();
            }

        } else {
            btnSendReport.setText(FOSCacheManager.getInstance().getContext().getString(R.string.textAlertDialogNoReports).toUpperCase());
            btnSendReport.setBackgroundResource(R.drawable.rounded_mid_grey_button);
        }

    }

    // ----------------------------------------------------------------------------------
    // Listeners
    // ----------------------------------------------------------------------------------

    @OnClick(R.id.btn_send_report)
    public void onSendReportClick() {
        // Once disableEditableMode has hidden the button, this handler does nothing, which blocks
        // resending.
        if (btnSendReport.getVisibility() == View.VISIBLE) {

            ArrayList<FOSJob> jobList = new ArrayList<>(Arrays.asList(getJob()));
            // Registered on each tap, before validation. It lets the layout open a job's detail or
            // check-in/checkout screen and reloads the report data when that screen reports
            // completion.
            layoutReport.setPreviewJobListener(new JobReportLayout.PreviewJobListener() {
                @Override
                public void jobDetailPreview(FOSJob job) {
                    FOSCacheManager.getInstance().getScreenManager().showJobActivity(job.getId(), new FOSOnProcessCompletedListener<Boolean>() {
                        @Override
                        public void onProcessCompleted(Boolean result, String message) {
                            layoutReport.reloadData();
                        }
                    });
                }

                @Override
                public void jobCheckoutPreview(FOSJob job) {
                    FOSCacheManager.getInstance().getScreenManager().showJobCheckinCheckoutActivity(job.getId(), new FOSOnProcessCompletedListener<Boolean>() {
                        @Override
                        public void onProcessCompleted(Boolean result, String message) {
                            layoutReport.reloadData();
                        }
                    });
                }
            });

            // If validation fails, nothing is sent and the button stays enabled.
            if (layoutReport.verifyOnSendReport(jobList, false, false)) {

                // Disabled before the request goes out so a second tap cannot post the same
                // summary again while it is in flight.
                btnSendReport.setEnabled(false);

                // Final so the anonymous list initialiser below can capture it.
                final FOSJobSummary summary = getJob().getSummary();

                // Double-brace initialisers build one-element lists: the summary to send and its
                // single result listener.
                FOSCacheManager.getInstance().getServiceManager().sendEvents(new ArrayList<FOSJobSummary>() {{
                    add(summary);
                }}, new ArrayList<FOSOnEventSentListener<JsonElement>>() {{
                    add(new FOSOnEventSentListener<JsonElement>() {
                        @Override
                        public void onSuccess(JsonElement jsonElement) {
                            // The status is set to Sent and saved before runOnUiThread, so the
                            // refresh reads the new status and can lock the view.
                            BFJobDetailReportFragment.this.getJob().setRequireSummary(FOSJobSummaryStatus.Sent.getRawType());
                            BFJobDetailReportFragment.this.getJob().save();
                            BFJobDetailReportFragment.this.runOnUiThread();

                            BFBaseDialog.showMessage(BFJobDetailReportFragment.this.getContext(), R.string.bfbase_dialog_dialog_title_thank_you, R.string.textAlertDialogSendReportOnline, null);

                            BFJobDetailReportFragment.this.notifyDisplayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // Redraws the report first, whatever the error was.
                            BFJobDetailReportFragment.this.runOnUiThread();

                            // -120: the device is offline
                            if (errorCode == -120) {
                                BFBaseDialog.showMessage(BFJobDetailReportFragment.this.getContext(), R.string.you_are_offline, R.string.you_are_offline_report, R.string.save_report, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            // Only the positive button ("save report") acts: it
                                            // thanks the user and asks to show the job list. Any
                                            // other choice leaves the user on the report.
                                            case DialogInterface.BUTTON_POSITIVE:
                                                BFBaseDialog.showMessage(BFJobDetailReportFragment.this.getContext(), R.string.bfbase_dialog_dialog_title_thank_you, R.string.textAlertDialogSendReportOfflineSaveText, null);

                                                BFJobDetailReportFragment.this.notifyDisplayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // Any other error code shows a failure dialog and still asks to
                                // show the job list.
                                BFBaseDialog.showError(BFJobDetailReportFragment.this.getContext(), R.string.textAlertDialogSendReportFails, null);

                                BFJobDetailReportFragment.this.notifyDisplayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
                            }
                        }
                    });
                }}, false);

            }



        }
    }

    // ----------------------------------------------------------------------------------
    // Sub views
    // ----------------------------------------------------------------------------------

    private void disableEditableMode() {
        // Hiding the button also disables onSendReportClick, which checks visibility first.
        btnSendReport.setVisibility(View.GONE);
        layoutReport.disableEditableMode();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_jobdetail_report;
    }

}
