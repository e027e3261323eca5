/*
 * Shows one cached job as pages in a ViewPager driven by a bottom navigation bar, with an options
 * menu for job contacts and info documents and a button that opens check-in/check-out. The job id
 * arrives as an intent extra and the job is read from the cache manager. The adapter builds its
 * page list once, from the same job state and user permissions that decide which bottom navigation
 * items are visible, and menu item ids double as page keys. The requests page loads tasks from the
 * service manager before it can be shown. Charging the client overlays a bridge coordinator
 * fragment and hides the action bar until the bridge reports completion.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.mireria.core.presentation.navigation.command.AddNavigationCommand;
import app.mireria.core.presentation.navigation.command.FragmentManagerHost;
import app.mireria.core.presentation.viewmodel.ViewModelFactory;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocument;
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSTaskRequests;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.modules.bridge.FOSBridgeCoordinatorFragment;
import com.daltavia.bfantastic.app.presentation.base.modules.bridge.FOSBridgeCoordinatorListener;
import com.daltavia.bfantastic.app.presentation.views.chatnow.ChatNowBannerView;
import com.daltavia.bfantastic.app.presentation.views.chatnow.ChatNowBannerViewModel;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.maps.BFJobDetailMapFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.BFJobDetailTasksFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.report.BFJobDetailReportFragment;
import com.daltavia.bfantastic.job.presentation.modules.tasks.scenes.sources.FOSJobTaskSourcesFragment;
import com.daltavia.crossplatform.CrossPlatformProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JobActivity extends FOSBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, FOSBridgeCoordinatorListener, IChargeClientCoordinator {
    
    /**
     * Intent extra key for the int job id; a missing extra reads as 0 in onCreate.
     */
    public static final String EXTRA_JOB_ID = "jobId";
    
    private JobFragmentsPageAdapter mFragmentsPageAdapter;
    private ViewPager mFragmentsViewPager;
    /**
     * Stays true until a task fetch succeeds, so the first tap on the requests tab loads tasks,
     * and a failed fetch leaves the next tap to retry.
     */
    private boolean mShouldRequestTasksBeforeSelect = true;
    /**
     * Later methods dereference this without a null check; onCreate finishes the activity before
     * any setup when the lookup returns null.
     */
    private FOSJob m_fosJob;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);

        // A missing extra yields 0, which is looked up like any other id; a null result ends the
        // activity below.
        int jobId = getIntent().getIntExtra(EXTRA_JOB_ID, 0);
        m_fosJob = FOSCacheManager.getInstance().getDataManager().getJobById(jobId);

        if(m_fosJob == null) {
            // Returning right after finish skips the adapter, pager, listeners and banner setup
            // for a job that is not in the cache.
            finish();
            return;
        }

        final ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(FOSJobHelper.getTitleBasedOnProfileCountry(m_fosJob));
        }

        // The adapter builds every page fragment up front, in its constructor, from this job and
        // the current user.
        mFragmentsPageAdapter = new JobFragmentsPageAdapter(this, getSupportFragmentManager(), m_fosJob);

        mFragmentsViewPager = findViewById(R.id.jobDetailsFragmentsViewPager);
        mFragmentsViewPager.setAdapter(mFragmentsPageAdapter);
        mFragmentsViewPager.addOnPageChangeListener(this);

        final Button developedButton = findViewById(R.id.buttonGoToJob);
        developedButton.setOnClickListener(this);

        final BottomNavigationView navigationView = findViewById(R.id.navigation_view);
        final Menu navigationMenu =  navigationView.getMenu();
        // These visibility rules repeat the conditions the adapter uses to add pages, so each
        // visible item has a page. If they drift apart, getPositionForItemId returns 0 for the
        // missing page and the item opens the first page.
        for (int i = 0; i < navigationMenu.size(); i++) {
            MenuItem item = navigationMenu.getItem(i);
            switch (item.getItemId()) {
                case R.id.action_map:
                    item.setVisible(!FOSJobHelper.isHistoryJob(m_fosJob));
                    break;
                case R.id.action_report:
                    item.setVisible(m_fosJob.getRequireSummary() != FOSJobSummaryStatus.NotNeeded.getRawType());
                    break;
                case R.id.action_requests:
                    FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
                    // A user with no profile or no permission set sees the requests tab; only a
                    // permission set that denies the task manager hides it.
                    item.setVisible(user == null || !user.hasPermission() || user.getPermissions().isCanViewTaskManager());
                    break;
            }
        }
        navigationView.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    int menuItemId = item.getItemId();
                    // Computed before the switch and captured by the task callback below; for an
                    // id with no page it is 0.
                    int adapterPosition = mFragmentsPageAdapter.getPositionForItemId(menuItemId);
                    switch (menuItemId) {
                        case R.id.action_map:
                        case R.id.action_report:
                        case R.id.action_info:
                        case R.id.action_comment:
                            mFragmentsViewPager.setCurrentItem(adapterPosition);
                            return true;
                        case R.id.action_requests:
                            // The first selection fetches tasks under a loading indicator, hands
                            // them to the requests page, then reselects the tab. Only after a
                            // successful fetch does the pager actually move.
                            if (mShouldRequestTasksBeforeSelect) {
                                FOSCacheManager.getInstance().getScreenManager().showLoading("getTasks", getString(R.string.textLoading));
                                FOSCacheManager.getInstance().getServiceManager().getTasksForJob(m_fosJob, new FOSTaskRequests.OnTasksReceivedListener() {
                                    @Override
                                    public void onTasksReceived(List<FOSTask> tasks, int eventsToAcknowledge) {
                                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getTasks");
                                        // The cast relies on the requests id mapping to the task
                                        // sources page. getItem returns the instance stored when
                                        // the adapter was built.
                                        FOSJobTaskSourcesFragment fragment =(FOSJobTaskSourcesFragment) mFragmentsPageAdapter.getItem(adapterPosition);
                                        fragment.setTasks(tasks);
                                        mShouldRequestTasksBeforeSelect = false;
                                        // Selecting the item again re-enters this listener. With
                                        // the flag now false, it takes the else branch, moves the
                                        // pager and returns true, so the tab is highlighted.
                                        navigationView.setSelectedItemId(R.id.action_requests);
                                    }

                                    @Override
                                    public void onError(int errorCode, String msg) {
                                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getTasks");
                                        // The flag is left true, so tapping the tab again repeats
                                        // the request.
                                        BFBaseDialog.showError(JobActivity.this, msg, null);
                                    }
                                });
                                // Returning false keeps the previous tab highlighted while the
                                // tasks load.
                                return false;
                            } else {
                                mFragmentsViewPager.setCurrentItem(adapterPosition);
                                return true;
                            }
                        default:
                            // Any other id is accepted as selected without moving the pager.
                            return true;
                    }
                }
            }
        );

        // The factory builds a banner view model for the job details screen from the saved state
        // handle and the shared-preferences and remote-config data sources. ViewModelProvider
        // reuses an existing instance for this activity, so the factory runs only when none exists
        // yet.
        ViewModelFactory viewModelFactory = new ViewModelFactory<ChatNowBannerViewModel>(this, stateHandle ->
                new ChatNowBannerViewModel(
                        getApplication(),
                        null,
                        stateHandle,
                        ChatNowBannerViewModel.Screen.JobDetails,
                        DataSourceProvider.provideSharedPrefsDataSource(getApplication()),
                        DataSourceProvider.provideRemoteConfigDataSource()));

        ChatNowBannerViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(ChatNowBannerViewModel.class);

        final ChatNowBannerView chatNowBannerView = (ChatNowBannerView) findViewById(R.id.view_chat_now_banner);
        chatNowBannerView.setViewModel(this, viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_job_activity, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The info button shows only for jobs that are not history jobs and that the permissions
        // helper allows.
        final MenuItem infoItem = menu.findItem(R.id.job_activity_action_info);

        if (infoItem != null) {
            final boolean isToShowInfoButton = !FOSJobHelper.isHistoryJob(m_fosJob) &&
                    FOSJobPermissionsHelper.shouldShowInfoButton(m_fosJob);

            infoItem.setVisible(isToShowInfoButton);
        }

        // The call action is controlled by app configuration alone, independent of the job.
        boolean shouldShowCallToJobContactsInJobDetails = FOSAppConfiguration.shouldShowCallToJobContactsInJobDetails();
        MenuItem callItem = menu.findItem(R.id.job_activity_action_call);
        if(callItem != null) {
            callItem.setVisible(shouldShowCallToJobContactsInJobDetails);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.job_activity_action_call:
                // Break rather than return, so the item still goes to super, which decides the
                // return value.
                FOSCacheManager.getInstance().getWorkflowManager().showJobContacts(m_fosJob, false, null);
                break;
            case R.id.job_activity_action_info:
                showInfoDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float offset, int pager_width) {
        // Not used
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Not used
    }

    @Override
    public void onPageSelected(int position) {

        // Looked up on each page change because positions shift with the pages the adapter
        // included.
        final int positionForItemId = mFragmentsPageAdapter.getPositionForItemId(R.id.action_info);

        // Analytics fire only when the page mapped to the info item is selected. With the usual
        // page order that is position 0.
        if (position == positionForItemId) {
            //Update analytics
            FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Job proirity comments usage", "Comments opened", String.valueOf(m_fosJob.getId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonGoToJob:
                FOSOnProcessCompletedListener<Boolean> processCompletedListener = new FOSOnProcessCompletedListener<Boolean>() {
                    @Override
                    public void onProcessCompleted(Boolean success, String errorMessage) {
                        // The pager may show fragments restored by the fragment manager rather
                        // than the ones built in the adapter constructor, so the attached one is used.
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof BFJobDetailInfoFragment) {
                                ((BFJobDetailInfoFragment) fragment).refreshRecyclerViewAdapter();
                            }
                        }
                    }
                };

                // The completion listener refreshes the info page whatever the success value is.
                FOSCacheManager.getInstance().getScreenManager().showJobCheckinCheckoutActivity(m_fosJob.getId(), processCompletedListener);
                return;
        }
    }
    /**
     * Opens the job's document list, routes a chosen document to JobInfoItemSelectedAction, and
     * logs the tap on the info button.
     */
    private void showInfoDialog() {
        FOSInfoOptionsListDialog infoOptionsListDialog = new FOSInfoOptionsListDialog(this, m_fosJob);
        infoOptionsListDialog.setInfoItemSelectedListener(new JobInfoItemSelectedAction(this, m_fosJob));
        infoOptionsListDialog.showDialog();

        //Analytics
        FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics(
                "Job documents usage",
                "Info button tapped",
                String.valueOf(m_fosJob.getId())
        );
    }

    /**
     * For a history job there is no map page, so the lookup returns 0 and the first page is shown.
     */
    public void showMapFragment() {
        final int positionForItemId = mFragmentsPageAdapter.getPositionForItemId(R.id.action_map);
        mFragmentsViewPager.setCurrentItem(positionForItemId);
    }

    /**
     * Holds a fixed page list built once from the job, in the order info, map (not for history
     * jobs), comments and photos, report (only when a summary is needed), then requests (same
     * permission rule as the navigation bar). An active job needing a report, viewed by a
     * permitted user, has five pages at positions 0 to 4. A history job with no report and a
     * denied user has two pages: info at 0 and comments at 1.
     */
    private static class JobFragmentsPageAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<JobFragmentsPageAdapterItem> m_pageAdapterItems = new ArrayList<>();

        JobFragmentsPageAdapter(Context context, FragmentManager fm, FOSJob job) {
            super(fm);
            m_pageAdapterItems.add(new JobFragmentsPageAdapterItem(JobFragmentsPageAdapterItem.FRAGMENT_JOB_DETAIL_INFO, BFJobDetailInfoFragment.newInstance(job.getId()),
                    context.getString(R.string.textForTabInfo), R.drawable.tab_info));
            if(!FOSJobHelper.isHistoryJob(job))
                m_pageAdapterItems.add(new JobFragmentsPageAdapterItem(JobFragmentsPageAdapterItem.FRAGMENT_JOB_DETAIL_MAP, BFJobDetailMapFragment.newInstance(job.getId()),
                        context.getString(R.string.textForTabMap), R.drawable.tab_map));
            m_pageAdapterItems.add(new JobFragmentsPageAdapterItem(JobFragmentsPageAdapterItem.FRAGMENT_JOB_DETAIL_TASKS, BFJobDetailTasksFragment.newInstance(job.getId()),
                    context.getString(R.string.textForTabCommentsAndPhotos), R.drawable.tab_comment));
            if (job.getRequireSummary() != FOSJobSummaryStatus.NotNeeded.getRawType()) {
                m_pageAdapterItems.add(new JobFragmentsPageAdapterItem(JobFragmentsPageAdapterItem.FRAGMENT_JOB_DETAIL_REPORT, BFJobDetailReportFragment.newInstance(job.getId()),
                        context.getString(R.string.textReport), R.drawable.tab_report));
            }
            // The same user rule as the navigation menu, so the requests page exists exactly when
            // its tab is visible.
            FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
            if (user == null || !user.hasPermission() || user.getPermissions().isCanViewTaskManager()) {
                m_pageAdapterItems.add(new JobFragmentsPageAdapterItem(JobFragmentsPageAdapterItem.FRAGMENT_JOB_DETAIL_REQUESTS, FOSJobTaskSourcesFragment.Companion.newInstance(job.getId()),
                        context.getString(R.string.side_menu_item_tasks), R.drawable.side_menu_icon_tasks));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt fragment object for a position on every call, rather than
            // creating a new one.
            return m_pageAdapterItems.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return m_pageAdapterItems.get(position).getTitle();
        }

        /**
         * ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
         */
        int getPageDrawableId(int position) {
            return m_pageAdapterItems.get(position).getIconDrawableId();
        }

        @Override
        public int getCount() {
            return m_pageAdapterItems.size();
        }

        /**
         * Linear scan over the pages for the matching menu id. An absent id falls through with
         * order still 0, so it maps to the first page. For a history job with pages info, comments
         * and requests, action_requests gives 2 and action_map gives 0.
         */
        int getPositionForItemId(int itemId) {
            int order = 0;

            for (JobFragmentsPageAdapterItem adapterItem : m_pageAdapterItems) {

                if (adapterItem.getItemId() == itemId) {
                    // indexOf finds the element again by equals. This class does not override
                    // equals, so the match is by identity and yields the loop's own index.
                    order = m_pageAdapterItems.indexOf(adapterItem);
                    break;
                }
            }

            return order;
        }

        /**
         * Immutable pairing of a bottom navigation menu id with its page fragment, tab title and
         * icon drawable.
         */
        private static class JobFragmentsPageAdapterItem {

            /**
             * Page keys are the bottom navigation menu ids, so a selected menu item maps straight
             * to its page through getPositionForItemId.
             */
            static final int FRAGMENT_JOB_DETAIL_INFO = R.id.action_info;
            static final int FRAGMENT_JOB_DETAIL_MAP = R.id.action_map;
            static final int FRAGMENT_JOB_DETAIL_TASKS = R.id.action_comment;
            static final int FRAGMENT_JOB_DETAIL_REQUESTS = R.id.action_requests;
            static final int FRAGMENT_JOB_DETAIL_REPORT = R.id.action_report;
            private final Fragment m_fragment;
            private final String m_title;
            private final int m_icon;
            private final int m_itemId;

            JobFragmentsPageAdapterItem(int itemId, Fragment fragment, String title, int icon) {
                m_itemId = itemId;
                m_fragment = fragment;
                m_title = title;
                m_icon = icon;
            }

            int getItemId() { return m_itemId; }

            Fragment getFragment() {
                return m_fragment;
            }

            String getTitle() {
                return m_title;
            }

            int getIconDrawableId() {
                return m_icon;
            }
        }
    }

    /**
     * Handles a document picked in the info dialog: checks connectivity, logs analytics, then
     * opens the document URL in a web view.
     */
    private static class JobInfoItemSelectedAction implements FOSInfoOptionsListDialog.OnInfoItemSelected {

        /**
         * A reference of the job activity (owner).
         */
        private final JobActivity m_jobActivity;

        /**
         * The job model.
         */
        private final FOSJob m_fosJob;

        /**
         * Set from the last selected document just before the web view is opened.
         */
        private String m_infoDocumentTitle;
        private String m_infoDocumentUrl;

        JobInfoItemSelectedAction(JobActivity jobActivity, FOSJob fosJob) {
            m_jobActivity = jobActivity;
            m_fosJob = fosJob;
        }

        @Override
        public void onInfoItemSelected(FOSDocument document) {
            // Offline, only help documents open. Any other document shows an error on the screen
            // manager's current activity, if there is one, and stops before analytics or
            // navigation.
            if(!InternetConnectivity.hasInternet() && !document.isHelpDocument()) {
                final Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
                if(activity != null) {
                    BFBaseDialog.showError(activity, R.string.info_dialog_offline_message, null);
                }
                return;
            }
            m_infoDocumentTitle = document.getTitle();
            m_infoDocumentUrl = document.getUrl();
            String label;

            String jobId = String.valueOf(m_fosJob.getId());

            String analyticsKey = document.getAnalyticsKey();
            // The analytics key is preferred as the event label. When it is null or empty, the
            // title key is used instead.
            if(TextUtils.isEmpty(analyticsKey))
            {
                label = document.getTitleKey();
            }
            else
            {
                label = analyticsKey;
            }

            FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics(
                    "Job documents usage",
                    label,
                    jobId
            );

            // Opens the web view even when the device is offline, as long as the document is a
            // help document.
            FOSCacheManager.getInstance().getScreenManager().showWebViewActivity(m_infoDocumentTitle, m_infoDocumentUrl);

        }
    }

    @Override
    public void onBridgeCoordinatorCompleted() {
        // Pops the bridge entry that chargeClient added to the back stack. popBackStack is
        // asynchronous, so the fragment leaves on the next fragment manager pass.
        getSupportFragmentManager().popBackStack();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        // Restores the action bar that chargeClient hid.
        actionBar.show();
    }

    @Override
    public void chargeClient() {

        // Locale.US keeps the id in ASCII digits whatever the device locale is. A job id of 42
        // gives ?fc_screen=charge_options&job_id=42.
        String dynamicModalPath = String.format(Locale.US, "?fc_screen=charge_options&job_id=%d", m_fosJob.getId());

        Fragment crossPlatformCoordinatorFragment = CrossPlatformProvider.createCrossPlatformCoordinatorFragment(dynamicModalPath);
        // The cross-platform fragment is not added directly. It is wrapped in a navigation command
        // that the bridge coordinator fragment carries, targeting R.id.container on the activity's
        // fragment manager.
        final FOSBridgeCoordinatorFragment bridgeCoordinatorFragment = FOSBridgeCoordinatorFragment.newInstance(
                new AddNavigationCommand(
                        FragmentManagerHost.Activity,
                        R.id.container,
                        crossPlatformCoordinatorFragment,
                        true,
                        1002,
                        false)
        );

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hidden until onBridgeCoordinatorCompleted shows it again.
            actionBar.hide();
        }

        // The back-stack entry is named by the bridge fragment's unique key and is popped in
        // onBridgeCoordinatorCompleted.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, bridgeCoordinatorFragment)
                .addToBackStack(bridgeCoordinatorFragment.getUniqueKey())
                .commit();

    }
}
