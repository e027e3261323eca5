/*
 * Lists the jobs whose reports still need sending, one JobReportLayout row each, and sends their
 * summaries as events. runOnBackgroundThread fills mAllJobs from the cache's data manager, and
 * runOnUiThread builds rows from that list, so the UI step needs the background step to have run
 * first. runOnUiThread then reloads the list and sets the send button's state. A send click either
 * offers an offline save, or checks the current jobs and sends their summaries, marking each job
 * Sent once the events go out.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.reportlist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventsSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.customui.JobReportLayout;
import com.daltavia.bfantastic.app.presentation.views.customui.LongActionButton;
import com.daltavia.bfantastic.app.presentation.views.customui.ReportsLinearLayout;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;

import java.util.ArrayList;
import java.util.List;

public class BFDailyReportFragment extends BFBaseFragment {
    /**
     * Used both as the analytics view name and as the fragment tag.
     */
    public static final String FRAGMENT_TAG = "BFDailyReportFragment";
    @BindView(R.id.dialyReportEmptyLabel)
    TextView emptyLabel;
    @BindView(R.id.layout_reports)
    ReportsLinearLayout layoutReports;
    @BindView(R.id.btn_send_reports)
    LongActionButton btnSendReport;

    private Context mContext;
    /**
     * Jobs still needing a report. Reassigned by runOnBackgroundThread and reloadSummaryContainer,
     * and read by the row builder and the send path.
     */
    List<FOSJob> mAllJobs;

    public BFDailyReportFragment() {}

    /**
     * Plain factory; no arguments bundle is set.
     */
    public static BFBaseFragment NewInstance() {
        BFDailyReportFragment instance = new BFDailyReportFragment();
        return instance;
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_daily_report;
    }

    @Override
    public void onCreateView() {
        startLoadingData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button shows ready-to-send until applyButtonStatus sets its real state after data
        // loads.
        btnSendReport.setButtonStatusReadyToSend();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
        toolbar.setDefaultSettings();
        toolbar.setLogoInNav(View.GONE);
        toolbar.setTextViewTitleInNav(getContext().getString(R.string.side_menu_item_report));
        // Adds the phone button for this view's contact slot on the right of the toolbar.
        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_DAILY_REPORT_VIEW);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so runOnUiThread can construct JobReportLayout rows.
        mContext = context;
    }

    @Override
    public void runOnBackgroundThread() {
        // Runs off the main thread, so it only queries the cache and touches no views.
        mAllJobs = FOSCacheManager.getInstance().getDataManager().getNeedsToSendReportJobs();
    }

    @Override
    public void runOnUiThread() {
        // Clears old rows so a repeated load does not duplicate them.
        layoutReports.removeAllViews();
        if (!ListUtils.isEmpty(mAllJobs)) {
            emptyLabel.setVisibility(View.GONE);
            for (final FOSJob job : mAllJobs) {
                final JobReportLayout jobReportLayout = new JobReportLayout(mContext);
                jobReportLayout.setReport(job);
                jobReportLayout.setPreviewJobListener(new JobReportLayout.PreviewJobListener() {
                    @Override
                    public void jobDetailPreview(final FOSJob job) {
                        // Opens the job screen; on completion the row reloads its own data
                        // whatever the result is.
                        FOSCacheManager.getInstance().getScreenManager().showJobActivity(job.getId(), new FOSOnProcessCompletedListener<Boolean>() {
                            @Override
                            public void onProcessCompleted(Boolean result, String reason) {
                                jobReportLayout.reloadData();
                            }
                        });
                    }

                    @Override
                    public void jobCheckoutPreview(final FOSJob job) {
                        // Same as the detail preview, but opens the check-in/check-out screen.
                        FOSCacheManager.getInstance().getScreenManager().showJobCheckinCheckoutActivity(job.getId(), new FOSOnProcessCompletedListener<Boolean>() {
                            @Override
                            public void onProcessCompleted(Boolean result, String reason) {
                                jobReportLayout.reloadData();
                            }
                        });
                    }
                });
                layoutReports.addView(jobReportLayout);
            }
        } else {
            emptyLabel.setVisibility(View.VISIBLE);
        }
        // Queries the jobs a second time and sets the button. For example, an empty result leaves
        // the button in its no-reports state and disabled.
        reloadSummaryContainer();
    }

    @OnClick(R.id.btn_send_reports)
    public void onSendButtonClick() {
        // Offline path: nothing is sent, and a dialog offers to save the report instead.
        if (!InternetConnectivity.hasInternet()) {
            BFBaseDialog.showMessage(getContext(), R.string.you_are_offline, R.string.you_are_offline_report, R.string.save_report, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button is handled; the other buttons do nothing here.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            FragmentActivity activity = getActivity();
                            // The side menu is refreshed only when the host is MainActivity.
                            if (activity instanceof MainActivity) {
                                MainActivity mainActivity =(MainActivity) activity;
                                mainActivity.refreshSlidingMenu();
                            }
                            BFBaseDialog.showMessage(getContext(), R.string.bfbase_dialog_dialog_title_thank_you, R.string.textAlertDialogSendReportOfflineSaveText, null);
                            break;
                    }
                }
            });
            return;
        }

        // Called directly, so mAllJobs is re-read synchronously on this thread before validation.
        runOnBackgroundThread();
        // The row count from the last UI load, not mAllJobs, decides whether the no-reports error
        // is shown.
        if (layoutReports.getChildCount() == 0){
            BFBaseDialog.showError(getContext(), R.string.textAlertDialogNoReports, null);
            return;
        }
        JobReportLayout topJobReport = (JobReportLayout) layoutReports.getChildAt(0);
        // The first row's check receives the whole job list, so one call validates every job
        // before sending.
        if (topJobReport.verifyOnSendReport(mAllJobs, true, false)) {
            // Disabled to block a second send. This method never re-enables it; applyButtonStatus
            // does on the next load.
            btnSendReport.setEnabled(false);
            // Captures this list so the callback marks exactly the jobs that were sent, even if
            // mAllJobs is later reassigned.
            final List<FOSJob> sentJobs = mAllJobs;
            // Summaries are collected in the same order as the jobs.
            List summaryList = new ArrayList<>();
            for (FOSJob job : mAllJobs) {
                summaryList.add(job.getSummary());
            }

            FOSCacheManager.getInstance().getServiceManager().sendEvents(summaryList, null, new FOSOnEventsSentListener() {
                @Override
                public void onEventsSent() {
                    for (FOSJob job : sentJobs) {
                        // Each sent job is saved with Sent status, and the jobs list fragment is
                        // notified once per job.
                        job.setRequireSummary(FOSJobSummaryStatus.Sent.getRawType());
                        job.save();
                        notifyDisplayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
                    }
                }
            }, false);
        }
    }

    private void reloadSummaryContainer() {
        // Re-reads the jobs so the button reflects any change since the background load.
        mAllJobs = FOSCacheManager.getInstance().getDataManager().getNeedsToSendReportJobs();
        applyButtonStatus();
    }

    private void applyButtonStatus() {
        // Relies on the data manager returning a non-null list.
        if (mAllJobs.isEmpty()) {
            btnSendReport.setButtonStatusNoReports();
            btnSendReport.setEnabled(false);
        } else {
            btnSendReport.setButtonStatusReadyToSend();
            btnSendReport.setEnabled(true);
        }
    }
}
