/*
 * Hosts the signed-in home screen: a toolbar, a left-edge side-menu drawer and a content area
 * whose fragment is chosen by string tag. onCreate binds the views, wires the toolbar and drawer,
 * then routes the launch intent's extras to a first fragment. onResume sends logged-out users to
 * AuthActivity and runs the workflow prompts, using two one-shot flags set by onActivityResult and
 * onRequestPermissionsResult to skip some prompts after returning from those flows. onNewFragment
 * turns a tag plus optional map arguments into a fragment instance and gives it the shared
 * toolbar. Menu rows are rebuilt whenever the badges LiveData delivers a list, and broadcasts
 * refresh the row counters and the toolbar badge.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mireria.core.presentation.controls.chips.ChipContainerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.FOSChangeLanguageDialog;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.requests.FOSAvailabilityRequestsFragment;
import com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes.FOSBonusesFragment;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes.FOSFlyersFragment;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes.FOSVoucherCodesFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr.FOSBettrRatingFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit.FOSEditProfileFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.feedback.FOSFeedbackFragment;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.badge.Badge;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage;
import com.daltavia.bfantastic.app.application.manager.FOSJobNotificationsManager;
import com.daltavia.bfantastic.app.application.manager.FOSPushNotificationManager;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.service.callbackHandler.ServiceCallbackHandler;
import com.daltavia.bfantastic.app.application.ui.tasks.source.FOSTaskSourcesFragment;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.enums.NotificationId;
import com.daltavia.bfantastic.app.application.utils.listener.OnFragmentAction;
import com.daltavia.bfantastic.app.application.utils.listener.OnSendMsgRequestListener;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings.BFSettingsFragment;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings.FOSSettingsItemView;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.BFWebFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.FOSDashboardFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.MainActivityExtKt;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.inbox.BFInboxDataFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.SideMenuAdapter;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.ISideMenuItem;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuHeaderItem;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.view.BFLoadingView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.history.BFJobsHistoryListFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.reportlist.BFDailyReportFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.JobsListFragment;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BFBaseActivity implements ChipContainerView.OnChipItemClickListener {

    /**
     * Intent extra keys read by handleIntent; presence of RELOAD_JOBS or JOB_OFFER, whatever the
     * value, leads to the jobs list.
     */
    public static final String RELOAD_JOBS = "reloadJobs";
    public static final String DEEP_LINK_JOB_ID = "deepLinkJobId";
    public static final String JOB_OFFER = "jobOffer";

    /**
     * Extra whose string value is a fragment tag; onCreate displays it after handleIntent has run,
     * so it is the last fragment shown at startup.
     */
    public static final String EXTRA_OPEN_FRAGMENT_ON_STARTUP = "OPEN_FRAGMENT_ON_STARTUP";

    /**
     * Returned by getServiceCallbackHandler; built at field initialization with this activity as
     * its argument.
     */
    private final ServiceCallbackHandler mServiceCallbackHandler = new TestServiceCallbackHandler(this);

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Read from configuration once, when the class is initialized, and used when the intent has no
     * extras, for rating and bonus notifications, and after login.
     */
    public static final String START_FRAGMENT_TAG = FOSAppConfiguration.getStartupFragment();

    private SideMenuAdapter mSideMenuAdapter;
    /**
     * Set by onRequestPermissionsResult and cleared at the end of the next onResume; while set,
     * that resume skips the startup checklist.
     */
    private boolean isPermissionRequestReceived = false;
    /**
     * Set by onActivityResult and cleared at the end of the next onResume; while set, that resume
     * skips the notification request and the job notifications.
     */
    private boolean isOnActivityResultReceived = false;

    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null before it.
     */
    @BindView(R.id.custom_toolbar)
    BFToolbar mToolbar;
    @BindView(R.id.grp_menu_container)
    RecyclerView mMenuContainer;

    @BindView(R.id.view_language)
    FOSSettingsItemView mLanguageSettingsView;
    @BindView(R.id.layout_drawer)
    DrawerLayout mNavigationDrawerLayout;
    @BindView(R.id.layout_loading)
    BFLoadingView mLoadingView;

    public static Intent createIntent(final Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Checks login before anything else: a logged-out user is sent to AuthActivity with CLEAR_TOP,
     * this activity finishes, and none of the prompts or refreshes below run.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            Intent intent = new Intent(MainActivity.this, AuthActivity.class);
            //clear backstack
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        FOSCacheManager.getInstance().getWorkflowManager().showLocationUsageWarningIfNeeded();

        // Skipped only on the resume that follows onActivityResult, so coming back from another
        // activity's result does not re-request notifications or show job notifications again.
        if (!isOnActivityResultReceived) {
            FOSPushNotificationManager.getInstance().requestNotifications();
            showNotificationsForJobs();
        }

        if (!isPermissionRequestReceived) {
            FOSCacheManager.getInstance().getWorkflowManager().showChecklistOnStartupIfNeeded();
        }
        // Both flags are reset on every resume, so each one suppresses at most a single resume.
        isPermissionRequestReceived = false;
        isOnActivityResultReceived = false;

        FOSCacheManager.getInstance().getWorkflowManager().showOnBoardingAndReminders();

        // Redraws the existing menu rows so counters reflect data changed while the activity was
        // paused; this does not rebuild the item list.
        notifyDataSetChanged();

        if (mToolbar != null)
            mToolbar.updateBadgeIndicator();

        FOSCacheManager.getInstance().getWorkflowManager().sendUserApplicationIfAppIsUpdated();
    }

    @Override
    protected Handler getServiceCallbackHandler() {
        return mServiceCallbackHandler;
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds, and the toolbar and drawer
     * must exist before handleIntent, because displaying a fragment passes mToolbar to it and
     * refreshes the menu adapter.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setActionBar();

        setSlidingMenu();
        handleIntent(getIntent());

        // Example: an intent carrying only this extra has non-null extras, matches none of
        // handleIntent's keys, so nothing is shown there and this tag becomes the first fragment.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_OPEN_FRAGMENT_ON_STARTUP)) {
            String tag = intent.getStringExtra(EXTRA_OPEN_FRAGMENT_ON_STARTUP);
            displayFragment(tag, false);
        }
        // On every lifecycle event the screen manager reports for this activity's identifier, the
        // service manager is asked to check for pending data.
        FOSCacheManager.getInstance().getScreenManager().trackOnResume(getUniqueIdentifier(), new FOSOnActivityLifecycleChangeListener() {
            @Override
            public void onActivityLifecycleChange(Lifecycle.Event event) {
                FOSCacheManager.getInstance().getServiceManager().checkForPendingData(true);
            }
        });

        showPickLanguageInSideMenu();
    }

    private void showNotificationsForJobs() {
        FOSJobNotificationsManager.getInstance().showNotificationsForJobs();
    }

    private void showPickLanguageInSideMenu() {
        // The language row is hidden when the feature is off, when there is at most one
        // language, since there is nothing to switch to, or when the current one is not listed.
        if (!FOSAppConfiguration.isPickLanguageFromSideMenuEnabled()) {
            mLanguageSettingsView.setVisibility(View.GONE);
            return;
        }

        // The row needs at least two languages; with one or none there is nothing to switch to.
        List<FOSSystemLanguage> systemLanguages = FOSCacheManager.getInstance().getDataManager().getSystemLanguages();

        if (systemLanguages.size() <= 1) {
            mLanguageSettingsView.setVisibility(View.GONE);
            return;
        }
        // The language part of the stored locale is the key for finding the matching system
        // language, whose icon and title fill the row.
        String currentLocaleCode = FOSCacheManager.getInstance().getDataManager().getLocale().getLanguage();

        FOSSystemLanguage fosSystemLanguage = FOSCacheManager.getInstance().getDataManager().getSystemLanguage(currentLocaleCode);
        if (fosSystemLanguage == null) {
            mLanguageSettingsView.setVisibility(View.GONE);
            return;
        }

        mLanguageSettingsView.setVisibility(View.VISIBLE);
        mLanguageSettingsView.setIconImage(fosSystemLanguage.getImageResId());
        mLanguageSettingsView.setText(fosSystemLanguage.getTitle());
        // Tapping the row opens the language-change dialog.
        mLanguageSettingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FOSChangeLanguageDialog(MainActivity.this).showDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the coming onResume as a return from an activity result.
        isOnActivityResultReceived = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marks the coming onResume as a return from a permission request.
        isPermissionRequestReceived = true;
    }

    /**
     * The menu button toggles the drawer and re-binds the rows so counters are current when the
     * drawer opens.
     */
    private void setActionBar() {
        mToolbar.setOnMenuButtonClickListener(new BFToolbar.OnMenuButtonClickListener() {
            @Override
            public void onMenuClickListener() {
                toggleSlidingMenu();
                mSideMenuAdapter.notifyDataSetChanged();
            }
        });

        setSupportActionBar(mToolbar);
    }

    /**
     * Service callback handler bound to this activity; the constructor casts its argument to
     * Context, so passing anything else throws ClassCastException.
     */
    private class TestServiceCallbackHandler extends ServiceCallbackHandler {

        private Context mContext;

        public <T> TestServiceCallbackHandler(T t) {
            super(t);
            mContext = (Context) t;
        }

        @Override
        public void onAddingCallback(Message msg) {
            // Adds no behaviour of its own; it only delegates to the base handler.
            super.onAddingCallback(msg);
        }
    }

    /**
     * Builds the adapter with its three listeners before attaching it, then loads the items. The
     * container's layout params must be RelativeLayout params for the cast to succeed.
     */
    public void setSlidingMenu() {
        mSideMenuAdapter = new SideMenuAdapter(this);
        mSideMenuAdapter.setOnDemandStatusChangeListener(mOnDemandStatusChangeListener);
        mSideMenuAdapter.setOnRecyclerItemClickListener(mOnMenuItemClickListener);
        mSideMenuAdapter.setOnChipItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMenuContainer.getLayoutParams();
        // Drawer width is 85 percent of the screen width, truncated to an int; for example 1080 px
        // gives 918 and 720 px gives 612.
        params.width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.85);

        mMenuContainer.setLayoutParams(params);
        mMenuContainer.setHasFixedSize(true);
        mMenuContainer.setLayoutManager(layoutManager);
        mMenuContainer.setAdapter(mSideMenuAdapter);

        // Runs only after the adapter exists; called earlier, refreshSlidingMenu returns without
        // doing anything.
        refreshSlidingMenu();
    }

    /**
     * Rows whose item is not an ISideMenuItem are ignored and leave the drawer open; a menu item
     * is handled first and the drawer closes afterwards.
     */
    private FOSBaseRecyclerAdapter.OnRecyclerItemClickListener mOnMenuItemClickListener = new FOSBaseRecyclerAdapter.OnRecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            Object object = mSideMenuAdapter.getItem(position);
            if (object instanceof ISideMenuItem) {
                ISideMenuItem fosSideMenuItem = (ISideMenuItem) object;
                onMenuItemClick(fosSideMenuItem);
                closeSlidingMenu();
            }
        }
    };

    /**
     * Sends a profile update carrying only the on-demand availability flag, built with
     * FOSProfile(true) and setSend(false).
     */
    private SideMenuAdapter.OnDemandStatusChangeListener mOnDemandStatusChangeListener = new SideMenuAdapter.OnDemandStatusChangeListener() {
        @Override
        public void onDemandStatusChanged(boolean isAvailableDemand) {

            final FOSProfile fosProfile = new FOSProfile(true);
            fosProfile.setSend(false);
            fosProfile.setAvailableForOnDemandJobs(isAvailableDemand);

            // The same key string is used to show the loader and to hide it in both callbacks, so
            // the two must stay identical.
            FOSCacheManager.getInstance().getScreenManager().showLoading("updateProfile(Profile)", FOSStringUtils.getString(R.string.textLoading));
            FOSCacheManager.getInstance().getServiceManager().updateProfile(fosProfile, new FOSServiceManager.OnDataReceivedListener<FOSProfile>() {
                @Override
                public void onSuccess(FOSProfile profile) {
                    FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");
                }

                @Override
                public void onError(int errorId, String message) {
                    FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");
                    BFBaseDialog.showError(MainActivity.this, message, null);
                    // After an error, the rows are re-bound so the switch is redrawn from the
                    // adapter's data instead of staying in the tapped position.
                    notifyDataSetChanged();
                }
            });
        }
    };
    /**
     * On each badge list, rebuilds every menu item from the current user's frame, or null when
     * there is no user, and replaces the adapter contents with animation. The single field
     * instance is what lets removeObserver find and detach it.
     */
    final Observer<List<Badge>> badgesObserver = badges -> {
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
        List<ISideMenuItem> generate = MainActivityExtKt.buildSideMenuItems(this,
                user != null ? user.getFrame() : null, badges);
        mSideMenuAdapter.clearAndAddAllAnimated(generate);
    };

    /**
     * Returns quietly until setSlidingMenu has created the adapter.
     */
    public void refreshSlidingMenu() {
        if (mSideMenuAdapter == null) {
            return;
        }

        LiveData<List<Badge>> liveData = RepositoryProvider.provideBadgesRepository().getBadges();
        // Removing and then re-adding the same observer makes LiveData deliver its current value
        // again once the owner is active, so each call forces a menu rebuild even if the badges
        // have not changed.
        liveData.removeObserver(badgesObserver);
        liveData.observe(this, badgesObserver);

    }

    /**
     * With no extras the start fragment is shown. The checks below are not exclusive, and each
     * match calls displayFragment; only RELOAD_JOBS and DEEP_LINK_JOB_ID end early. For example,
     * an inbox notification that also carries RELOAD_JOBS shows the inbox and then the jobs list.
     */
    private void handleIntent(Intent intent) {

        Log.d("handleIntent", "yes");

        Bundle extras = intent.getExtras();
        if (extras == null) {
            displayFragment(START_FRAGMENT_TAG, false);
            return;
        }

        // Received push notification

        if (extras.get("notification") != null && extras.getInt("notification") == NotificationId.INBOX_MESSAGE.getType()) {
            displayFragment(BFInboxDataFragment.FRAGMENT_TAG, false);
        }

        if (extras.get("notification") != null && (extras.getInt("notification") == NotificationId.RATING.getType() ||
                extras.getInt("notification") == NotificationId.BONUS.getType())) {
            displayFragment(START_FRAGMENT_TAG, false);
        }

        if (extras.get(RELOAD_JOBS) != null) {
            displayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
            return;
        }
        if (extras.get(DEEP_LINK_JOB_ID) != null) {
            // A positive id opens that job's activity directly; 0 or a negative id falls back to
            // the jobs list.
            int jobId = extras.getInt(DEEP_LINK_JOB_ID);
            if (jobId > 0) {
                FOSCacheManager.getInstance().getScreenManager().showJobActivity(jobId);
            } else {
                displayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
            }
            return;
        }

        if (extras.get(JOB_OFFER) != null) {
            displayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
        }

        if ((extras.get("notification") != null) && extras.getInt("notification") ==
                NotificationId.UPDATE_JOBS.getType()) {
            displayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
        }

        if (extras.get("notificationinsufficientTravelTimeWarningTimeJobId") != null) {
            displayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
        }

        // getBoolean is false when the key is absent; the flag is then removed from the activity's
        // intent so later reads of that intent do not see it.
        if (extras.getBoolean("afterLogIn")) {
            displayFragment(START_FRAGMENT_TAG, false);
            getIntent().removeExtra("afterLogIn");
        }
    }

    /**
     * Maps each menu item type to a fragment tag or an activity; any type not listed falls to the
     * dashboard.
     */
    private void onMenuItemClick(ISideMenuItem fosSideMenuItem) {
        switch (fosSideMenuItem.getType()) {
            case Jobs: {
                // While a report is still due, the user gets a dialog instead of the jobs list;
                // only its positive button opens the daily report, and any other button leaves the
                // current screen as it is.
                if (FOSCacheManager.getInstance().getDataManager().hasToSendReport()) {
                    BFBaseDialog.showError(this, R.string.textReceiveNewJob, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    displayFragment(BFDailyReportFragment.FRAGMENT_TAG, false);
                                    break;
                            }
                        }
                    });
                } else {
                    displayFragment(BFJobsListFragment.FRAGMENT_TAG, false);
                }
                break;
            }
            case History: {
                displayFragment(BFJobsHistoryListFragment.FRAGMENT_TAG, false);
                break;
            }
            case Notifications: {
                //refresh menu
                mSideMenuAdapter.notifyDataSetChanged();
                displayFragment(BFInboxDataFragment.FRAGMENT_TAG, false);
                break;
            }
            case Availability: {
                // With the React availability screen enabled, it opens without an internet check;
                // the native requests screen needs a connection.
                if (FOSAppConfiguration.isReactAvailabilityEnabled()) {
                    FOSCacheManager.getInstance().getScreenManager().showRNAvailabilityActivity(null);
                } else {
                    if (InternetConnectivity.hasInternet()) {
                        displayFragment(FOSAvailabilityRequestsFragment.FRAGMENT_TAG, false);
                    } else {
                        BFBaseDialog.showError(this, R.string.you_are_offline, null);
                    }
                }
                break;
            }
            case Flyers: {
                displayFragment(FOSFlyersFragment.FRAGMENT_TAG, false);
                FOSCacheManager.getInstance().getGoogleAnalyticsManager().sendEventToAnalytics("Flyers", "Flyers tab tapped");
                break;
            }
            case Reports: {
                displayFragment(BFDailyReportFragment.FRAGMENT_TAG, false);
                break;
            }
            case Bonuses: {
                if (InternetConnectivity.hasInternet()) {
                    displayFragment(FOSBonusesFragment.FRAGMENT_TAG, false);
                } else {
                    BFBaseDialog.showError(this, R.string.error_offline, null);
                }
                break;
            }
            case Help: {
                // The title and url entries travel as an extra map argument; onNewFragment merges
                // it and reads these two keys to build the web fragment.
                HashMap<String, String> bundle = new HashMap<>();
                bundle.put("title", getString(R.string.side_menu_item_help));
                bundle.put("url", FOSAppConfiguration.getHelpURL());
                displayFragment(BFWebFragment.FRAGMENT_TAG, false, bundle);
                break;
            }
            case Profile: {
                displayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
                break;
            }
            case Tasks: {
                if (InternetConnectivity.hasInternet()) {
                    displayFragment(FOSTaskSourcesFragment.Companion.getFRAGMENT_TAG(), false);
                } else {
                    BFBaseDialog.showError(this, R.string.you_are_offline, null);
                }
                break;
            }
            default:
                displayFragment(FOSDashboardFragment.FRAGMENT_TAG, false);
        }

    }

    /**
     * The open, close and toggle helpers all act on the left-edge drawer, so they must agree with
     * the drawer's gravity in the layout.
     */
    protected boolean isSlidingMenuOpen() {
        return mNavigationDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    protected void openSlidingMenu() {
        mNavigationDrawerLayout.openDrawer(Gravity.LEFT);
    }

    protected void closeSlidingMenu() {
        mNavigationDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void toggleSlidingMenu() {
        if (isSlidingMenuOpen())
            closeSlidingMenu();
        else
            openSlidingMenu();
    }

    /**
     * Maps a tag, compared case-insensitively, to a new fragment; an unknown tag keeps the
     * fragment passed in. The jobs-list tag produces a JobsListFragment instance. Any
     * BFBaseFragment gets the shared toolbar before it becomes current.
     */
    @Override
    protected Fragment onNewFragment(Fragment fragment, String fragmentTag, Object... objects) {


        // Re-binds the menu rows on every fragment change; the call does nothing while the adapter
        // is still null.
        notifyDataSetChanged();

        Fragment resultFragment = fragment;
        HashMap<Object, Object> bundle = new HashMap<>();

        // merge all map arguments passed along with the fragment tag
        if ((objects != null) && (objects.length > 0)) {
            // Only HashMap arguments are merged and others are ignored; when keys repeat, a later
            // map overwrites an earlier one.
            for (int i = 0; i < objects.length; i++) {

                if (objects[i] instanceof HashMap<?, ?>) {
                    bundle.putAll((HashMap<?, ?>) objects[i]);
                }

            }
        }

        if (fragmentTag.equalsIgnoreCase(BFInboxDataFragment.FRAGMENT_TAG)) {
            resultFragment = BFInboxDataFragment.NewInstance();
        } else if (fragmentTag.equalsIgnoreCase(BFSettingsFragment.FRAGMENT_TAG)) {
            resultFragment = BFSettingsFragment.NewInstance();
        } else if (fragmentTag.equalsIgnoreCase(BFDailyReportFragment.FRAGMENT_TAG)) {
            resultFragment = BFDailyReportFragment.NewInstance();
        } else if (fragmentTag.equalsIgnoreCase(BFJobsListFragment.FRAGMENT_TAG)) {
            resultFragment = JobsListFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSDashboardFragment.FRAGMENT_TAG)) {
            resultFragment = FOSDashboardFragment.NewInstance();
        } else if (fragmentTag.equalsIgnoreCase(BFJobsHistoryListFragment.FRAGMENT_TAG)) {
            resultFragment = BFJobsHistoryListFragment.NewInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSBonusesFragment.FRAGMENT_TAG)) {
            resultFragment = FOSBonusesFragment.NewInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSFlyersFragment.FRAGMENT_TAG)) {
            resultFragment = FOSFlyersFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSVoucherCodesFragment.FRAGMENT_TAG)) {
            resultFragment = FOSVoucherCodesFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSBettrRatingFragment.FRAGMENT_TAG)) {
            resultFragment = FOSBettrRatingFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(BFWebFragment.FRAGMENT_TAG)) {
            resultFragment = BFWebFragment.newInstance((String) bundle.get("title"), (String) bundle.get("url"));
        } else if (fragmentTag.equalsIgnoreCase(FOSProfileFragment.FRAGMENT_TAG)) {
            resultFragment = FOSProfileFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSTaskSourcesFragment.Companion.getFRAGMENT_TAG())) {
            resultFragment = FOSTaskSourcesFragment.Companion.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSEditProfileFragment.FRAGMENT_TAG)) {
            resultFragment = FOSEditProfileFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSFeedbackFragment.FRAGMENT_TAG)) {
            resultFragment = FOSFeedbackFragment.newInstance();
        } else if (fragmentTag.equalsIgnoreCase(FOSAvailabilityRequestsFragment.FRAGMENT_TAG)) {
            resultFragment = FOSAvailabilityRequestsFragment.newInstance();
        }

        if ((mToolbar != null) && (resultFragment instanceof BFBaseFragment)) {
            ((BFBaseFragment) resultFragment).setCustomToolbar(mToolbar);
        }

        setCurrentFragment(resultFragment);

        // Returns the field that setCurrentFragment has just set, not the local variable.
        return mCurrentFragment;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected OnSendMsgRequestListener onSendMsgRequestListener() {
        return null;
    }

    public BFToolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Null-guarded because onNewFragment and onResume can call this before setSlidingMenu has run.
     */
    public void notifyDataSetChanged() {
        if (mSideMenuAdapter != null)
            mSideMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected OnFragmentAction onFragmentAction() {
        return mOnFragmentAction;
    }

    /**
     * Empty override that does not call super, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Returned by onFragmentAction; it forwards display requests and the loading view to this
     * activity and ignores visibility changes.
     */
    private OnFragmentAction mOnFragmentAction = new OnFragmentAction() {
        @Override
        public void onDisplayFragment(String fragmentTag, boolean addToBackStack, Object... objects) {
            displayFragment(fragmentTag, addToBackStack, objects);
        }

        @Override
        public void hideLoading() {
            hideLoadingView();
        }

        @Override
        public void showLoading() {
            showLoadingView();
        }

        @Override
        public void onFragmentVisibilityChange(BFBaseFragment fragment, boolean isVisible) {

        }
    };

    public void showLoadingView() {
        // Acts only when the view is hidden, so repeated calls are harmless.
        if ((mLoadingView.getVisibility() == View.GONE) || (mLoadingView.getVisibility() == View.INVISIBLE)) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        // Hides with GONE only when the view is visible, so repeated calls do nothing.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Back first closes an open drawer. Otherwise it is handled only when the fragment back stack
     * is non-empty; with an empty stack the press does nothing and the activity stays open.
     */
    @Override
    public void onBackPressed() {

        if (isSlidingMenuOpen()) {
            closeSlidingMenu();
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // A top fragment that implements the back-button listener takes over the press
            // completely; otherwise the default handling runs and any exception is printed instead
            // of thrown.
            if (getTopFragment() instanceof BFBaseFragment.FOSOnBackButtonClickListener) {
                ((BFBaseFragment.FOSOnBackButtonClickListener) getTopFragment()).onBackButtonClicked();
            } else {
                try {
                    super.onBackPressed();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onChipClickListener(int position) {
        // The badges are taken from the adapter's first item, which is cast to SideMenuHeaderItem,
        // and the chip position indexes into that list.
        List<Badge> badges = ((SideMenuHeaderItem) mSideMenuAdapter.getItem(0)).getBadges();
        if (badges == null) {
            return;
        }
        Badge badge = badges.get(position);
        BFBaseDialog.showMessage(this, badge.getName(), badge.getDescription(), null);
    }


    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        // Super handles the broadcast first. Profile and counter broadcasts only redraw the rows
        // and the toolbar badge, while jobsUpdated rebuilds the menu items through the badges
        // observer; any other action is left to super.
        super.onBroadcastReceived(action, intent);
        switch (action) {
            case "PROFILE_UPDATED":
            case "UPDATE_BONUSES_BADGE_COUNTER":
            case "UPDATE_RATING_BADGE_COUNTER":
            case "UPDATE_UNREAD_TASKS_COUNTER":
            case "UPDATE_INBOX_BADGE_COUNTER":
                notifyDataSetChanged();
                if (mToolbar != null) {
                    mToolbar.updateBadgeIndicator();
                }
                break;
            case "jobsUpdated":
                refreshSlidingMenu();
                break;
        }

    }
}
