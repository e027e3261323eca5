/*
 * Drives the check-in/check-out screen for one cached job, which is looked up by the id passed in
 * the intent. onCreate builds every view from the job's state, and the setup methods are called
 * again after each check-in, check-out or checklist flow so the screen follows the job. Two
 * chronometers show the worked time and any overtime; the main one hands over to the overtime one
 * when the job's planned work time runs out. Action buttons, the options menu and the virtual
 * badge overlay pass the job to the shared workflow, screen and service managers reached through
 * FOSCacheManager.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.mireria.core.presentation.navigation.command.FragmentManagerHost;
import app.mireria.core.presentation.navigation.command.ReplaceNavigationCommand;
import app.mireria.core.presentation.viewmodel.ViewModelFactory;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.CoordinatorFactory;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobChecklistsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.upsellOptions.FOSCrossSale;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.FOSBaseChecklistOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkin.FOSCheckinOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.modules.bridge.FOSBridgeCoordinatorFragment;
import com.daltavia.bfantastic.app.presentation.base.modules.bridge.FOSBridgeCoordinatorListener;
import com.daltavia.bfantastic.app.presentation.views.chatnow.ChatNowBannerView;
import com.daltavia.bfantastic.app.presentation.views.chatnow.ChatNowBannerViewModel;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FCheckButton;
import com.daltavia.bfantastic.job.presentation.modules.checklists.SelectChecklistAdapter;
import com.daltavia.bfantastic.job.presentation.modules.checklists.SelectChecklistItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.crossale.FOSCrossSaleDialog;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.history.BFJobsHistoryListFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobDetailsActions;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for every button, as the completion listener for declining the job,
 * and as the bridge coordinator listener that restores the action bar after the badge overlay
 * closes.
 */
public class JobCheckInCheckOutActivity extends FOSBaseActivity implements View.OnClickListener, FOSBaseOperation.OnOperationCompletionListener, FOSBridgeCoordinatorListener {

    /**
     * Intent extra key holding the job id, read as an int with 0 when it is absent.
     */
    public static final String EXTRA_JOB_ID = "jobId";

    /**
     * Set once in onCreate and read by every other method, which all assume it is non-null because
     * onCreate finishes the activity when the lookup fails.
     */
    private FOSJob m_fosJob;
    /**
     * Main timer: counts time since check-in while the job runs, or shows a fixed duration once
     * the job is finished or in overtime.
     */
    private Chronometer m_chronometer;
    /**
     * Counts only the time worked beyond the job's planned work time and stays hidden until
     * overtime is detected.
     */
    private Chronometer m_chronometerOvertime;
    private FCheckButton m_buttonCheckInCheckOut;
    private FOSButton m_buttonChecklists;
    private TextView m_textViewWarningRunningLate;
    private ImageButton m_virtualBadgeImageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_checkin_checkout);

        // A missing extra gives id 0, which goes to the lookup like any other id; a null result
        // ends the activity below.
        m_fosJob = FOSCacheManager.getInstance().getDataManager().getJobById(getIntent().getIntExtra(EXTRA_JOB_ID, 0));
        if (m_fosJob == null) {
            // Returning right after finish() skips all view setup, so no listener or timer is
            // registered for a missing job.
            finish();
            return;
        }

        ActionBar s = getSupportActionBar();
        if (s != null) {
            s.setDisplayHomeAsUpEnabled(true);
            s.setTitle(FOSJobHelper.getTitleBasedOnProfileCountry(m_fosJob));
        }
        ((TextView) findViewById(R.id.textViewServiceName)).setText(m_fosJob.getServiceNamesAsString());
        m_textViewWarningRunningLate = (TextView) findViewById(R.id.textViewWarningRunningLate);
        // Kept invisible until setupWarningTextView finds a delay, which keeps the row's layout
        // space reserved.
        m_textViewWarningRunningLate.setVisibility(View.INVISIBLE);

        setupWarningTextView();

        m_chronometer = (Chronometer) findViewById(R.id.chronometer);
        m_chronometerOvertime = (Chronometer) findViewById(R.id.chronometerOvertime);
        // Chronometers must be looked up before setupChronometers runs, because it reads and
        // starts both of them.
        setupChronometers();

        m_buttonCheckInCheckOut = (FCheckButton) findViewById(R.id.buttonCheckinCheckOut);
        m_buttonCheckInCheckOut.setOnClickListener(this);
        setupCheckInCheckoutButton();

        m_buttonChecklists = (FOSButton) findViewById(R.id.buttonChecklists);
        m_buttonChecklists.setOnClickListener(this);
        setupChecklistsButton();

        // Registering only when there is no saved state stops a recreated activity, for example
        // after rotation, from adding a second resume tracker for the same screen.
        if (savedInstanceState == null) {
            FOSCacheManager.getInstance().getScreenManager().trackOnResume(getUniqueIdentifier(), new FOSOnActivityLifecycleChangeListener() {
                @Override
                public void onActivityLifecycleChange(final Lifecycle.Event event) {
                    // Each tracked lifecycle change asks the workflow manager whether this job
                    // needs a confirmation dialog; passing null means no result is expected.
                    FOSCacheManager.getInstance().getWorkflowManager().showConfirmationDialogIfNeeded(m_fosJob, null);
                }
            });
        }

        setupActionButtons();

        // The factory builds the banner view model with the saved-state handle, the screen it
        // belongs to and its data sources; ViewModelProvider keeps one instance for this activity
        // across configuration changes.
        ChatNowBannerViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory<ChatNowBannerViewModel>(this, handle -> new ChatNowBannerViewModel(
                this.getApplication(),
                null,
                handle,
                ChatNowBannerViewModel.Screen.JobCheckinCheckout,
                DataSourceProvider.provideSharedPrefsDataSource(this.getApplication()),
                DataSourceProvider.provideRemoteConfigDataSource()
        ))).get(ChatNowBannerViewModel.class);

        ((ChatNowBannerView) findViewById(R.id.view_chat_now_banner)).setViewModel(this, viewModel);

        m_virtualBadgeImageButton = (ImageButton) findViewById(R.id.badgeImageButton);

        m_virtualBadgeImageButton.setOnClickListener(v -> {
            FOSCacheManager.getInstance().getGoogleTagManager().logEvent("virtualBadgeButtonClick", null);
            // The action bar is hidden while the badge overlay is on screen and shown again in
            // onBridgeCoordinatorCompleted.
            getSupportActionBar().hide();
            FOSBridgeCoordinatorFragment coordinator = FOSBridgeCoordinatorFragment.newInstance(new ReplaceNavigationCommand(
                    FragmentManagerHost.Activity,
                    R.id.container,
                    CoordinatorFactory.createBadgeCoordinatorFragment(),
                    true,
                    Integer.valueOf(1001),
                    false
            ));
            // Adding the coordinator to the back stack under its unique key lets the back button
            // pop the overlay and return to this screen.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_container, coordinator)
                    .show(coordinator)
                    .addToBackStack(coordinator.getUniqueKey())
                    .commit();
        });

        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed;
        // every true value logs a view event again, not only the first one.
        RepositoryProvider.provideVirtualBadgeRepository().hasVirtualBadge().observe(this, hasBadge -> {
            if (hasBadge) {
                FOSCacheManager.getInstance().getGoogleTagManager().logEvent("virtualBadgeButtonView", null);
            }

            m_virtualBadgeImageButton.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_job_checkin_checkout_activity, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Decline is offered only when configuration allows it and a user profile exists with
        // permissions that don't forbid declining, and never for a job already in history.
        boolean showDecline = FOSAppConfiguration.shouldShowDeclineInCheckinCheckout();
        if (showDecline) {
            FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
            showDecline = profile != null && profile.hasPermission() && !profile.getPermissions().isCanNotDeclineJobs() && !FOSJobHelper.isHistoryJob(m_fosJob);
        }
        // Guarded against null in case the inflated menu lacks the decline item.
        MenuItem menuItem = menu.findItem(R.id.job_checkin_checkout_action_decline);
        if (menuItem != null) {
            menuItem.setVisible(showDecline);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.job_checkin_checkout_action_decline:
                // The activity is the completion listener, so a successful decline ends in
                // onOperationCompletion, which saves and returns to the dashboard.
                FOSCacheManager.getInstance().getWorkflowManager().declineJobByUser(m_fosJob, this);
                return true;

            case android.R.id.home:
                // Treats the action bar's up arrow the same as the back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonCheckinCheckOut: {
                // A finished job can't be checked in or out again; the dialog tells the user, and
                // the log records why the job counts as finished.
                if (FOSJobHelper.isFinished(m_fosJob)) {
                    showJobAllreadyDoneDialog();
                    // Picks the first reason that applies: checked out, then in history, otherwise
                    // the raw performed value of the job.
                    String state = FOSJobEventsHelper.isCheckedOut(m_fosJob) ? "Is checked out" : FOSJobHelper.isHistoryJob(m_fosJob) ? "Is in history" : String.valueOf(m_fosJob.getPerformed());
                    FOSLoggingManager.getInstance().logEvent("Job", Integer.valueOf(m_fosJob.getId()), state);
                    return;
                }

                // A checked-in job moves to check-out; any other unfinished job moves to check-in.
                if (FOSJobEventsHelper.isCheckedIn(m_fosJob)) {
                    FOSLoggingManager.getInstance().logEvent("Job", Integer.valueOf(m_fosJob.getId()), "Job is checked in, try to check out");
                    FOSCacheManager.getInstance().getWorkflowManager().checkoutJob(m_fosJob, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSBaseChecklistOperation.FOSChecklistCompletedStatus>() {
                        @Override
                        public void onOperationCompletion(boolean completed, Void response, FOSBaseChecklistOperation.FOSChecklistCompletedStatus status) {
                            // Timers stop only when check-out succeeds, but the button, warning
                            // and checklists are refreshed either way so the screen shows whatever
                            // state the job reached.
                            if (completed) {
                                m_chronometer.stop();
                                m_chronometerOvertime.stop();
                                m_chronometerOvertime.setVisibility(View.GONE);
                            }
                            setupCheckInCheckoutButton();
                            setupWarningTextView();
                            setupChecklistsButton();
                        }
                    });
                } else {
                    FOSLoggingManager.getInstance().logEvent("Job", Integer.valueOf(m_fosJob.getId()), "Job is not started");
                    FOSCacheManager.getInstance().getWorkflowManager().checkinJob(m_fosJob, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCheckinOperation.FOSCheckinCompletedStatus>() {
                        @Override
                        public void onOperationCompletion(boolean completed, Void response, FOSCheckinOperation.FOSCheckinCompletedStatus status) {
                            // Unlike check-out, nothing is refreshed when check-in fails, so the
                            // screen keeps its previous state.
                            if (completed) {
                                setupCheckInCheckoutButton();
                                setupWarningTextView();
                                setupChecklistsButton();
                                // Starts the main timer from the current time, so it counts from
                                // the moment check-in succeeded.
                                startChronometer(m_chronometer, System.currentTimeMillis());
                            }
                        }
                    });
                }
                break;
            }

            case R.id.buttonChecklists: {
                onChecklistsButtonClicked();
                break;
            }

            case R.id.btn_attach_photos: {
                onAttachPhotosButtonClicked();
                break;
            }

            case R.id.btn_cross_sales: {
                onCrossSalesButtonClicked();
                break;
            }

            case R.id.btn_send_message: {
                onSendMessageButtonClicked();
                break;
            }

            case R.id.btn_contacts: {
                onContactsButtonClicked();
                break;
            }

            case R.id.btn_requests: {
                onRequestsButtonClicked();
                break;
            }
        }
    }

    @Override
    public void onOperationCompletion(boolean completed, Object response, Object status) {
        if (!completed) {
            return;
        }

        // Saves cached data before leaving, so the declined state is written before the dashboard
        // loads.
        FOSCacheManager.getInstance().getDataManager().saveData();

        showDashboardActivity(null);
    }

    /**
     * Wires the five action buttons to onClick, removes the ones the user or configuration doesn't
     * allow, then sets each remaining button's vertical gravity from the number left.
     */
    private void setupActionButtons() {
        final ImageButton buttonAttachPhotos = (ImageButton) findViewById(R.id.btn_attach_photos);
        buttonAttachPhotos.setOnClickListener(this);

        final ImageButton buttonContacts = (ImageButton) findViewById(R.id.btn_contacts);
        buttonContacts.setOnClickListener(this);

        final ImageButton buttonRequests = (ImageButton) findViewById(R.id.btn_requests);
        buttonRequests.setOnClickListener(this);

        final ImageButton buttonSendMessage = (ImageButton) findViewById(R.id.btn_send_message);
        buttonSendMessage.setOnClickListener(this);

        final ImageButton buttonCrossSales = (ImageButton) findViewById(R.id.btn_cross_sales);
        buttonCrossSales.setOnClickListener(this);

        final LinearLayoutCompat layoutActionButtons = (LinearLayoutCompat) findViewById(R.id.ll_action_buttons);

        // remove unnecessary buttons
        FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
        // A missing profile, or one without permissions, keeps the requests button; it is removed
        // only when permissions exist and deny task manager access.
        if (profile != null && profile.hasPermission() && !profile.getPermissions().isCanViewTaskManager()) { // check if user has roles
            layoutActionButtons.removeView(buttonRequests);
        }
        if (!FOSAppConfiguration.isJobAttachmentsEnabled()) {
            layoutActionButtons.removeView(buttonAttachPhotos);
        }
        if (!FOSAppConfiguration.isSendNoteForJobEnabled()) {
            layoutActionButtons.removeView(buttonSendMessage);
        }
        if (!FOSAppConfiguration.isCrossSalesEnabled()) {
            layoutActionButtons.removeView(buttonCrossSales);
        }

        // change view height and gravity after removing buttons
        ViewGroup.LayoutParams linearLayoutParams = layoutActionButtons.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linearLayoutParams;

        // Gravity is chosen from the children still in the layout, so it must run after all
        // removals.
        int count = layoutActionButtons.getChildCount();
        switch (count) {
            // Five buttons form a shallow arc: top, center, bottom, center, top.
            case 5:
                changeGravity(layoutActionButtons, 0, Gravity.TOP);
                changeGravity(layoutActionButtons, 1, Gravity.CENTER_VERTICAL);
                changeGravity(layoutActionButtons, 2, Gravity.BOTTOM);
                changeGravity(layoutActionButtons, 3, Gravity.CENTER_VERTICAL);
                changeGravity(layoutActionButtons, 4, Gravity.TOP);
                break;
            // Four buttons use top, bottom, bottom, top.
            case 4:
                changeGravity(layoutActionButtons, 0, Gravity.TOP);
                changeGravity(layoutActionButtons, 1, Gravity.BOTTOM);
                changeGravity(layoutActionButtons, 2, Gravity.BOTTOM);
                changeGravity(layoutActionButtons, 3, Gravity.TOP);
                break;
            default:
                // Any other count aligns every button to the vertical center.
                for (int i = 0; i < count; i++) {
                    changeGravity(layoutActionButtons, i, Gravity.CENTER_VERTICAL);
                }
                break;
        }
        // Converts 80 dp to pixels; on a screen with density 2.0 the layout gets 160 px height.
        layoutParams.height = (int)(80 * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the gravity of one child; an index past the last child, or a child whose layout params
     * are not LinearLayoutCompat params, is left unchanged.
     */
    private void changeGravity(ViewGroup viewGroup, int index, int gravity) {
        if (viewGroup.getChildCount() <= index) {
            return;
        }
        View view = viewGroup.getChildAt(index);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayoutCompat.LayoutParams) {
            ((LinearLayoutCompat.LayoutParams) view.getLayoutParams()).gravity = gravity;
        }
    }

    /**
     * Gives every child of the group the same width and height, both set to size in pixels.
     */
    private void changeViewGroupChildSize(ViewGroup viewGroup, int size) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.getLayoutParams().width = size;
            view.getLayoutParams().height = size;
        }
    }

    private void showJobAllreadyDoneDialog() {
        BFBaseDialog.showMessage(this, R.string.textAlertDialogServiceAlreadyDoneTitle, R.string.textAlertDialogServiceAlreadyDone, null);
    }

    private void showDashboardActivity(FOSOnProcessCompletedListener<Void> listener) {
        // Returns to the dashboard tab that lists this job: the history list for history jobs,
        // otherwise the schedule list.
        String fragmentTag = FOSJobHelper.isHistoryJob(m_fosJob) ? BFJobsHistoryListFragment.FRAGMENT_TAG : BFJobsListFragment.FRAGMENT_TAG;
        FOSCacheManager.getInstance().getScreenManager().showDashboardActivity(fragmentTag, listener);
    }

    /**
     * Shows how late the job started, and only for a checked-in job; the label keeps its previous
     * state otherwise.
     */
    private void setupWarningTextView() {
        if (!FOSJobEventsHelper.isCheckedIn(m_fosJob)) {
            return;
        }

        // A null array from the helper means there is nothing to warn about, and the label stays
        // as it was.
        int[] timeArray = HelperService.GetInstance().getDelayTimeArray(m_fosJob.getAppTime(), FOSJobEventsHelper.getJobEventTime(m_fosJob, 1), true);
        if (timeArray != null) {
            String title = getString(R.string.textWarningStartTheJob) + " ";
            // Builds text from array entry 0 as hours (with plural form), entry 1 as minutes, and
            // entry 3 as a string resource id that ends the sentence.
            title += timeArray[0] + " " + getResources().getQuantityString(R.plurals.textHours, timeArray[0]) + " " + timeArray[1] + " " + getString(R.string.textMinutes) + " " + getString(timeArray[3]);
            m_textViewWarningRunningLate.setText(title);
            // History jobs get the text but the label is never made visible for them.
            if (!FOSJobHelper.isHistoryJob(m_fosJob)) {
                m_textViewWarningRunningLate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A finished job shows the done state; otherwise the button reflects whether the job is
     * checked in.
     */
    private void setupCheckInCheckoutButton() {
        if (FOSJobHelper.isFinished(m_fosJob)) {
            m_buttonCheckInCheckOut.setDoneView(this);
        } else {
            m_buttonCheckInCheckOut.setCheckedFlag(FOSJobEventsHelper.isCheckedIn(m_fosJob), this);
        }
    }

    /**
     * Shows the checklists button only while checked in and only if the job has checklists meant
     * for use during the job; the icon and title then show pending reports.
     */
    private void setupChecklistsButton() {
        if (FOSJobEventsHelper.isCheckedIn(m_fosJob) && FOSJobChecklistsHelper.hasChecklistsDuringTheJob(m_fosJob)) {
            m_buttonChecklists.setVisibility(View.VISIBLE);

            // set icon based on pending reports
            Drawable drawable;
            // Clock icon while any during-job report is still incomplete, sign icon once all are
            // done.
            if (FOSJobChecklistsHelper.hasUncompletedDuringTheJobReports(m_fosJob)) {
                drawable = ResourceUtils.getDrawableFromResource(R.drawable.icon_glass_clock);
            } else {
                drawable = ResourceUtils.getDrawableFromResource(R.drawable.icon_sign);
            }

            // set text based on number of checklists and pending reports
            String title;
            // With exactly one checklist the button shows its title; with several it shows either
            // the pending count or a generic label.
            if (FOSJobChecklistsHelper.getChecklistsDuringTheJobCount(m_fosJob) == 1) {
                title = FOSJobChecklistsHelper.getChecklistDuringTheJob(m_fosJob).getTitle();
            } else if (FOSJobChecklistsHelper.hasUncompletedDuringTheJobReports(m_fosJob)) {
                // has more checklists and has pending reports
                title = getString(R.string.checklist_pending, FOSJobChecklistsHelper.getUncompletedDuringTheJobReportsCount(m_fosJob));
            } else {
                // has more checklists and no pending reports
                title = getString(R.string.checklists);
            }
            m_buttonChecklists.setText(title);
            m_buttonChecklists.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            m_buttonChecklists.setVisibility(View.GONE);
        }
    }

    /**
     * Fills both chronometers from the job's event times, read with indexes 1 and 2, which are in
     * seconds and multiplied by 1000 to get milliseconds; planned work time is in minutes.
     */
    private void setupChronometers() {
        if (!FOSJobEventsHelper.isCheckedIn(m_fosJob)) {
            // Before check-in the timer shows the resource's default text formatted with three
            // zeros.
            m_chronometer.setText(getString(R.string.textDefaultStateOfChronometer, 0, 0, 0));
        } else {

            m_chronometer.setText(JobCheckInCheckOutActivity.getIntervalAsString(System.currentTimeMillis() - FOSJobEventsHelper.getJobEventTime(m_fosJob, 1) * 1000L));
            if (FOSJobHelper.hasOvertime(m_fosJob)) {
                // In overtime the main timer freezes at the planned work time; a work time of 90
                // shows 5,400,000 ms, "01:30:00".
                m_chronometer.setText(JobCheckInCheckOutActivity.getIntervalAsString(m_fosJob.getWorkTime() * 60 * 1000));
                m_chronometerOvertime.setVisibility(View.VISIBLE);

                if (FOSJobHelper.inProgress(m_fosJob)) {
                    // The overtime timer's base is the event-1 time plus the work time, so with
                    // event 1 at 1,000,000 s and 90 minutes of work it counts from 1,005,400 s.
                    startChronometer(m_chronometerOvertime, 1000L * (FOSJobEventsHelper.getJobEventTime(m_fosJob, 1) + m_fosJob.getWorkTime() * 60));
                } else {
                    // For a job no longer in progress, overtime is fixed at time 2 minus time 1
                    // minus the work time; a 6,000 s span with 90 minutes of work shows 600 s,
                    // "00:10:00".
                    m_chronometerOvertime.setText(JobCheckInCheckOutActivity.getIntervalAsString((FOSJobEventsHelper.getJobEventTime(m_fosJob, 2) - FOSJobEventsHelper.getJobEventTime(m_fosJob, 1) - m_fosJob.getWorkTime() * 60) * 1000L));
                }
            } else {
                if (FOSJobHelper.inProgress(m_fosJob)) {
                    // No overtime yet and still running: the main timer counts from the event-1
                    // time, and its tick listener watches for overtime.
                    startChronometer(m_chronometer, 1000L * FOSJobEventsHelper.getJobEventTime(m_fosJob, 1));
                } else {
                    // Job no longer running: shows the fixed span between the two event times.
                    m_chronometer.setText(JobCheckInCheckOutActivity.getIntervalAsString((FOSJobEventsHelper.getJobEventTime(m_fosJob, 2) - FOSJobEventsHelper.getJobEventTime(m_fosJob, 1)) * 1000L));
                }
            }
        }
    }

    /**
     * The base and the tick calculation both use System.currentTimeMillis, and the tick listener
     * replaces the chronometer's own text with the elapsed time in this class's format.
     */
    private void startChronometer(final Chronometer chronometer, final Long time) {
        chronometer.setBase(time);
        // Placeholder shown until the first tick replaces it.
        chronometer.setText("00:00:00");

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                cArg.setText(JobCheckInCheckOutActivity.getIntervalAsString(System.currentTimeMillis() - time));
                // Only the main timer checks for overtime; if the overtime timer did,
                // checkOvertime would restart it on every one of its own ticks.
                if (chronometer != m_chronometerOvertime) {
                    checkOvertime();
                }
            }
        });

        chronometer.start();
    }

    /**
     * Runs on each tick of the main timer; once overtime is reached it stops the main timer, so no
     * further ticks arrive and the overtime timer is started only once.
     */
    private void checkOvertime() {
        if (FOSJobHelper.hasOvertime(m_fosJob)) {
            m_chronometer.stop();
            // Freezes the main timer at the planned work time, converted from minutes to
            // milliseconds.
            m_chronometer.setText(JobCheckInCheckOutActivity.getIntervalAsString(m_fosJob.getWorkTime() * 60 * 1000));
            startChronometer(m_chronometerOvertime, 1000L * (FOSJobEventsHelper.getJobEventTime(m_fosJob, 1) + m_fosJob.getWorkTime() * 60));
            // The overtime timer still runs for history jobs but is only made visible for jobs not
            // in history.
            if (!FOSJobHelper.isHistoryJob(m_fosJob)) {
                m_chronometerOvertime.setVisibility(View.VISIBLE);
            }
        } else {
            // Without overtime the overtime timer is stopped and emptied so it shows nothing.
            m_chronometerOvertime.stop();
            m_chronometerOvertime.setText(null);
        }
    }

    private void onAttachPhotosButtonClicked() {
        FOSCacheManager.getInstance().getWorkflowManager().attachImages(m_fosJob);
    }

    private void onContactsButtonClicked() {
        // Configuration decides whether the contacts list includes the call-client action.
        boolean actionCall = FOSAppConfiguration.shouldShowCallClientInCheckInContactsOptions();
        FOSCacheManager.getInstance().getWorkflowManager().showJobContacts(m_fosJob, actionCall, (completed, response, status) -> {
            if (!completed) {
                return;
            }

            // A completed result with no chosen action is ignored.
            if (response == null) {
                return;
            }

            // 4 is the "call client" contact action
            if (response.intValue() == 4) {
                JobDetailsActions.executeCallClient(this, m_fosJob);
            }
        });
    }

    private void onRequestsButtonClicked() {
        // The result of the create-task screen is not used here.
        FOSCacheManager.getInstance().getScreenManager().showCreateTaskActivity(m_fosJob.getId(), new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean response, String errorMessage) {
            }
        });
    }

    private void onSendMessageButtonClicked() {
        // The permission check runs before the note dialog, so a user who can't comment sees the
        // helper's error message and no input dialog.
        final JobPermissionStatus hasPermissionStatus = FOSJobPermissionsHelper.canAddComment(m_fosJob);
        if (!hasPermissionStatus.getCanExecuteAction()) {
            BFBaseDialog.showError(this, hasPermissionStatus.getMessage(), null);
            return;
        }
        BFBaseDialog.showEditTextInput(this, R.string.textAlertDialogTitleAddNote, R.string.textAlertDialogAdd, R.string.textAlertDialogCancel, InputType.TYPE_CLASS_TEXT, null, null, (dialog, which, text) -> {
            // Cancel or any button other than positive, and an empty note, close the dialog
            // without sending anything.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            if (text.isEmpty()) {
                return;
            }
            // The "sendComment" key must match the hideLoading calls in both callbacks, or the
            // loading indicator would stay on screen.
            FOSCacheManager.getInstance().getScreenManager().showLoading("sendComment", getString(R.string.fragment_checkin_sending_message));
            FOSJobEventsHelper.sendComment(m_fosJob, text, getString(R.string.textSenderMe), new FOSOnJobEventCreatedListener() {
                @Override
                public void onEventCreated(final FOSJobEvent event) {
                    // The created event is sent alone: the double-brace lists hold exactly one
                    // event and one matching listener.
                    FOSCacheManager.getInstance().getServiceManager().sendEvents(new ArrayList<FOSJobEvent>() {{
                        add(event);
                    }}, new ArrayList<FOSOnEventSentListener<JsonElement>>() {{
                        add(new FOSOnEventSentListener<JsonElement>() {
                            @Override
                            public void onSuccess(JsonElement data) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading("sendComment");
                                // Clears the sender on comment events after a successful send.
                                if (event instanceof FOSJobComment) {
                                    ((FOSJobComment) event).setSender(null);
                                }
                                BFBaseDialog.showMessage(JobCheckInCheckOutActivity.this, R.string.bfbase_dialog_dialog_title_thank_you, R.string.textAlertDialogCommentSuccessfullySend, null);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading("sendComment");
                                String title = getString(R.string.bfbase_dialog_dialog_title_error);
                                String message = errorMessage;
                                // -120: offline, the comment is sent later
                                if (errorCode == -120) {
                                    title = getString(R.string.bfbase_dialog_dialog_title_thank_you);
                                    message = getString(R.string.fragment_checkin_send_comment_offline);
                                }
                                BFBaseDialog.showMessage(JobCheckInCheckOutActivity.this, title, message, null);
                            }
                        });
                    }}, false);
                }
            });
        });
    }

    private void onCrossSalesButtonClicked() {
        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Jobs", "Cross-sell tapped");
        // The "getCrossSales" key pairs this loading indicator with the hideLoading calls in both
        // callbacks.
        FOSCacheManager.getInstance().getScreenManager().showLoading("getCrossSales", getString(R.string.fragment_checkin_checkout_cross_sales_loading));
        FOSCacheManager.getInstance().getServiceManager().getAvailableCrossSales(m_fosJob, new FOSServiceManager.OnDataReceivedListener<List<FOSCrossSale>>() {
            @Override
            public void onSuccess(List<FOSCrossSale> crossSales) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getCrossSales");
                FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Jobs", "Cross-sell success");

                // The dialog gets the list of cross sales received from the service.
                final FOSCrossSaleDialog dialog = new FOSCrossSaleDialog(JobCheckInCheckOutActivity.this, crossSales);
                dialog.showDialog();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getCrossSales");
                // Every error shows the service's message; the offline code is also reported to
                // analytics.
                BFBaseDialog.showError(JobCheckInCheckOutActivity.this, errorMessage, null);

                if (errorCode == -120) {
                    FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Jobs", "Cross-sell offline");
                }
            }
        });
    }

    /**
     * With one during-job checklist it opens straight away; with more it shows a picker listing
     * each checklist with a status icon.
     */
    private void onChecklistsButtonClicked() {
        if (FOSJobChecklistsHelper.getChecklistsDuringTheJobCount(m_fosJob) == 1) {
            final FOSJobChecklist checklist = FOSJobChecklistsHelper.getChecklistDuringTheJob(m_fosJob);
            // Refreshes the checklists button when the checklist flow completes, so the icon and
            // pending count follow the new report state.
            FOSCacheManager.getInstance().getWorkflowManager().showChecklistsDuringTheJob(m_fosJob, checklist.getId(), (completed, response, status) -> setupChecklistsButton());
            return;
        }

        // The items are built from the same list, in the same order, that the picker callback
        // indexes, so a position maps straight to its checklist.
        List<SelectChecklistItem> checklistItems = new ArrayList<>();
        final List<FOSJobChecklist> checklists = FOSJobChecklistsHelper.getChecklistsDuringTheJob(m_fosJob);
        for (FOSJobChecklist checklist : checklists) {

            FOSChecklistReportJobEvent event = FOSJobChecklistsHelper.getChecklistReport(m_fosJob, checklist.getType(), checklist.getId());
            Drawable drawable;
            // Clock icon when the checklist has no report yet or its report is neither ready to
            // send nor sent; sign icon otherwise.
            if (event == null || (!event.isReadyToSent() && !event.isSend())) {
                drawable = ResourceUtils.getDrawableFromResource(R.drawable.icon_glass_clock);
            } else {
                drawable = ResourceUtils.getDrawableFromResource(R.drawable.icon_sign);
            }

            checklistItems.add(new SelectChecklistItem(drawable, checklist.getTitle()));
        }

        SelectChecklistAdapter checklistAdapter = new SelectChecklistAdapter(this, checklistItems);
        String title;
        // Title shows the pending report count when any report is incomplete.
        if (FOSJobChecklistsHelper.hasUncompletedDuringTheJobReports(m_fosJob)) {
            title = getString(R.string.checklist_pending, FOSJobChecklistsHelper.getUncompletedDuringTheJobReportsCount(m_fosJob));
        } else {
            // has more checklists and no pending reports
            title = getString(R.string.checklists);
        }
        BFBaseDialog.showList(this, title, checklistAdapter, null, null, getString(R.string.btn_cancel), (dialog, which) -> {
            switch (which) {
                // The neutral button is the cancel button and does nothing.
                case DialogInterface.BUTTON_NEUTRAL: {
                    break;
                }

                default: {
                    // Any other value is the tapped row's position in checklists.
                    final FOSJobChecklist checklist = checklists.get(which);
                    FOSCacheManager.getInstance().getWorkflowManager().showChecklistsDuringTheJob(m_fosJob, checklist.getId(), (completed, response, status) -> setupChecklistsButton());
                    break;
                }
            }
        });
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds; 3,725,000 ms gives 1 h, 125,000
     * ms left gives 2 min, 5,000 ms left gives 5 s, "01:02:05".
     */
    private static String getIntervalAsString(long milli) {
        int hrs = (int) (milli / 1000 / 60 / 60);
        int min = (int) ((milli - (1000L * 60 * 60 * hrs)) / 1000 / 60);
        int sec = (int) ((milli - (1000L * 60 * 60 * hrs) - (1000L * 60 * min)) / 1000);

        // Locale.US keeps ASCII digits whatever the device locale; %02d pads to two digits but
        // prints more when hours exceed 99.
        return String.format(Locale.US, "%02d:%02d:%02d", hrs, min, sec);
    }

    @Override
    public void onBridgeCoordinatorCompleted() {
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.show();
    }
}
