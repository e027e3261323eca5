package com.daltavia.bfantastic.account.auth;

import android.content.DialogInterface;

import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.FOSChangeLanguageDialog;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.JobTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * The in-app language picker (MainActivity opens it; any screen can host it): Cancel keeps the pending choice, and
 * Change then applies the language on the server's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageDialogTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // a language the list does not hold, so the dialog preselects nothing of its own
        server.store().user(1).getAsJsonObject("profile").addProperty("language_code", "fr");
        AccountTestAccess.logIn();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void cancelThenChangeAppliesTheListedLanguage() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        FOSChangeLanguageDialog dialog = new FOSChangeLanguageDialog(activity);

        dialog.showDialog();
        dialog.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        dialog.showDialog();
        dialog.onClick(null, DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();

        ScreensTestSupport.waitFor("language on the server", () -> "en".equals(
                server.store().user(1).getAsJsonObject("profile").get("language_code").getAsString()));
    }
}
