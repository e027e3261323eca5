/*
 * Base activity for the app's screens. It locks portrait orientation, tags each instance with an
 * identifier, and while resumed listens for app broadcasts, applies the stored locale and asks the
 * shared managers to sync pending data and remote configs. Back handling first lets the innermost
 * child fragment pop its own back stack; only when that fragment has no back stack does the
 * activity run its default back action and record it, a flag that onResume reads and clears. On
 * gaining window focus it triggers the workflow manager's pending prompts.
 */
package com.daltavia.bfantastic.app.presentation.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.mireria.core.extensions.ActivityExtKt;
import app.mireria.core.extensions.FragmentExtKt;
import app.mireria.core.extensions.IBaseFragmentExtKt;
import app.mireria.core.presentation.fragment.BaseFragment;

import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.manager.FOSJobNotificationsManager;
import com.daltavia.bfantastic.app.application.manager.screen.FOSScreenManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import java.util.Locale;

public abstract class FOSBaseActivity extends AppCompatActivity {

    /**
     * Intent extra that overrides the value getUniqueIdentifier returns.
     */
    public static final String EXTRA_UNIQUE_IDENTIFIER = "uniqueIdentifier";

    private String uniqueIdentifier;

    /**
     * Reads the "action" string extra and routes it to onBroadcastReceived; it is registered in
     * onResume and unregistered in onPause, so only a resumed activity reacts.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            onBroadcastReceived(action, intent);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent callIntent = getIntent();

        if (callIntent.hasExtra(EXTRA_UNIQUE_IDENTIFIER)) {
            uniqueIdentifier = callIntent.getStringExtra(EXTRA_UNIQUE_IDENTIFIER);
        } else {
            // Without the extra, two instances of one subclass get the same identifier.
            uniqueIdentifier = getClass().getSimpleName();
        }

        FOSCacheManager.getInstance().getScreenManager().attachLifecycleObserverToActivity(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        FOSBroadcastManager.getInstance().registerReceiver(mBroadcastReceiver);
        updateLocale();

        FOSCacheManager dataManager = FOSCacheManager.getInstance();
        FOSScreenManager screenManager = dataManager.getScreenManager();
        FOSServiceManager serviceManager = dataManager.getServiceManager();

        // Read and then reset, so the flag affects only the first resume after a back press:
        // pending data is checked with false in that case and with true otherwise.
        boolean previousVisibleWasFromBackButton = screenManager.isBackButtonPressed();
        screenManager.setBackButtonPressed(false);

        if (dataManager.getDataManager().isUserLogged()) {
            serviceManager.checkForPendingData(!previousVisibleWasFromBackButton);
        }

        // Runs on every resume, whether or not a user is logged in.
        serviceManager.fetchRemoteConfigs();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so broadcasts stop being handled as soon as pausing
        // begins.
        FOSBroadcastManager.getInstance().unregisterReceiver(mBroadcastReceiver);

        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs only when focus is gained, which also happens when a dialog over this activity
        // closes, so these checks can run many times.
        if (hasFocus) {
            FOSCacheManager.getInstance().getWorkflowManager().showLocationUsageWarningIfNeeded();
            FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesIfNeeded();
            FOSCacheManager.getInstance().getWorkflowManager().showJobExpiredReminderIfNeeded();
            FOSCacheManager.getInstance().getWorkflowManager().showDrawOverlaysPermissionIfNeeded();
        }
    }

    @Override
    public void onBackPressed() {
        // Walk down to the innermost visible child fragment
        BaseFragment fragment = ActivityExtKt.topFragment(this);

        while (fragment != null && fragment.topChildFragment() != null) {
            fragment = fragment.topChildFragment();
        }

        // If the innermost fragment has back stack entries but navigateUpEnabled is false, the
        // press is consumed and nothing happens.
        if (fragment != null && FragmentExtKt.hasFragmentsInBackStack(fragment)) {
            if (fragment.navigateUpEnabled()) {
                IBaseFragmentExtKt.onDismiss(fragment);
            }
        } else {
            super.onBackPressed();
            // Set after the default handling; the activity shown next reads it in its onResume.
            FOSCacheManager.getInstance().getScreenManager().setBackButtonPressed(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same path as the back button, and the result from
        // super is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateLocale() {
        Locale locale = FOSCacheManager.getInstance().getDataManager().getLocale();
        // Sets both the process-wide default and this activity's resources, so resources loaded
        // afterwards use the stored locale; running it on each resume picks up a locale changed
        // elsewhere.
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    public void onBroadcastReceived(String action, Intent intent) {
        // Unknown actions are ignored. The two reminder actions show a dialog built from the
        // intent's title and message extras, and only the ITT one passes a listener that rechecks
        // arrival time frames.
        switch (action) {
            case "jobsUpdated":
                FOSJobNotificationsManager.getInstance().showNotificationsForJobs();
                FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesIfNeeded();
                break;

            case "ITTReminder":
                BFBaseDialog.showMessage(
                        this,
                        intent.getStringExtra("title"),
                        intent.getStringExtra("message"),
                        (dialogInterface, i) -> FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesIfNeeded()
                );
                break;
            case "ChecklistsReminder":
                BFBaseDialog.showMessage(
                        this,
                        intent.getStringExtra("title"),
                        intent.getStringExtra("message"),
                        null
                );
                break;
            default:
                break;
        }
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }
}
