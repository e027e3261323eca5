package com.daltavia.bfantastic.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.ForgotPasswordActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.FOSServer;

/**
 * The login screen as the app shows it when nobody is signed in (AuthActivity, whose coordinator
 * puts LoginFragment into its container), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private FOSServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountTestAccess.startServer();
    }

    @After
    public void stopServer() {
        FOSServer.stop();
    }

    private AuthActivity openLoginScreen() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        AccountTestAccess.waitFor("login screen", () -> activity.findViewById(R.id.usernameEditText) != null);
        return activity;
    }

    private void signIn(AuthActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.signInFrameLayout).performClick();
    }

    @Test
    public void seedWorkerSignsInAndReachesTheMainScreen() {
        AuthActivity activity = openLoginScreen();

        signIn(activity, AccountTestAccess.USER, AccountTestAccess.PASSWORD);

        AccountTestAccess.waitFor("main screen started", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(activity.isFinishing());
        assertEquals(1, server.store().sessions.size());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyServerCall() {
        AuthActivity activity = openLoginScreen();

        signIn(activity, AccountTestAccess.USER, "");

        AccountTestAccess.waitForText(activity, activity.getString(R.string.textEmptyUserOrPassText));
        assertTrue(server.store().sessions.isEmpty());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        AuthActivity activity = openLoginScreen();

        signIn(activity, AccountTestAccess.USER, "not-the-password");

        AccountTestAccess.waitForText(activity, "Invalid email or password");
        assertFalse(activity.isFinishing());
        assertTrue(server.store().sessions.isEmpty());
    }

    @Test
    public void forgotPasswordOpensTheResetScreenWithTheTypedEmail() {
        AuthActivity activity = openLoginScreen();
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(" " + AccountTestAccess.USER + " ");

        activity.findViewById(R.id.forgotPasswordButton).performClick();

        AccountTestAccess.waitFor("reset screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountTestAccess.USER, next.getStringExtra("email"));
    }
}
