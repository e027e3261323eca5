/*
 * A launch screen that sends the user to the main screen or the login screen and then closes
 * itself. onCreate reads an optional deep-link job id from the intent's data URI, and onStart
 * picks the route from the cached login state. A logged-in user gets a pending-data check, and
 * MainActivity receives a push notification's extras and the job id. Otherwise the stored session
 * details are logged before AuthActivity opens, and both routes switch with no animation.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.google.gson.Gson;

import java.util.List;

public class SplashActivity extends FOSBaseActivity {

    private static final String QUERY_PARAM_JOB_ID = "id";

    /**
     * Stays 0 when the link has no id or a non-numeric one; only values above 0 are forwarded.
     */
    private int m_deepLinkJobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Uri data = getIntent().getData();
        if (data != null) {
            String jobIdString = data.getQueryParameter(QUERY_PARAM_JOB_ID);
            if (jobIdString != null) {
                try {
                    // Integer.valueOf accepts a sign, so "id=-5" parses to -5 and is then dropped
                    // by the > 0 test in onStart.
                    m_deepLinkJobId = Integer.valueOf(jobIdString);
                } catch (NumberFormatException e) {
                    m_deepLinkJobId = 0;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        FOSCacheManager cacheManager = FOSCacheManager.getInstance();


        boolean isUserLogged = cacheManager.getDataManager().isUserLogged();
        if (isUserLogged) {
            cacheManager.getServiceManager().checkForPendingData(false);

            Intent intent = new Intent(this, MainActivity.class);
            // A tapped push (FOSGCMIntentService) carries "notification" and more for MainActivity.
            if (getIntent().hasExtra("notification"))
                intent.putExtras(getIntent());
            if (m_deepLinkJobId > 0)
                intent.putExtra("deepLinkJobId", m_deepLinkJobId);
            // If the target already runs in this task, the activities above it are cleared rather
            // than stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Zero for both animations makes the switch instant; it has to come right after
            // startActivity to apply to it.
            overridePendingTransition(0, 0);
            // Finishing removes the splash so Back does not return to it.
            finish();
        } else {
            // Runs only on the logged-out branch, recording what session data was left at that
            // point.
            logUserInfo();

            Intent intent = new Intent(this, AuthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private void logUserInfo() {
        FOSSession selectedTokenEntity = FOSCacheManager.getInstance().getSharedPrefsManager().getAuthorization();
        String username = FOSCacheManager.getInstance().getSharedPrefsManager().getUsername();
        List<FOSProfile> profiles = FOSCacheManager.getInstance().getDataManager().getProfiles();

        // Only the presence of the authorization is logged, never its contents
        String message = String.format("Authorization: %s, Username from login: %s, Profiles: %s", selectedTokenEntity != null ? "present" : "null", username, new Gson().toJson(profiles));

        // The username and the JSON of every cached profile go into the message as they are.
        FOSLoggingManager.getInstance().logEvent("Logout details", message);
    }
}
