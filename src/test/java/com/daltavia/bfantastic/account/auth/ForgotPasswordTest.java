/*
 * Drives ForgotPasswordActivity under Robolectric against a FOSServer started for each test, then
 * checks both the screen and what the server's store holds. The email-step tests build the screen
 * from createIntent with the ConfirmEmail step and an email. The reset-step tests open it through
 * setNewPasswordFromLink, which builds a VIEW intent carrying a reset_password URI with a token.
 * Tests that expect a reset to succeed first add a matching token to the store's reset_tokens.
 * Each test waits for a view of the expected step to exist before reading or clicking anything.
 */
package com.daltavia.bfantastic.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.ForgotPasswordActivity;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;

/**
 * Forgot password: asking for a reset link from the email step, and setting a new password from
 * the link (the deep link that opens ForgotPasswordActivity on its reset step).
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Started in startServer and read after each action to see what reached it.
     */
    private FOSServer server;

    /**
     * Paired with stopServer, so every test runs between its own start and stop of the server.
     */
    @Before
    public void startServer() throws Exception {
        server = JobTestSupport.startServer();
    }

    @After
    public void stopServer() {
        FOSServer.stop();
    }

    @Test
    public void confirmingTheEmailSendsAResetLinkAndShowsWhereItWent() {
        // Opens the screen on its email step with the seed user's email, which the next assertions
        // expect to find prefilled.
        Intent intent = ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication(),
                ForgotPasswordActivity.Step.ConfirmEmail, ScreensTestSupport.USER);
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        // Waits for emailEditText because the test must not read the email step before it exists.
        ScreensTestSupport.waitFor("email step", () -> activity.findViewById(R.id.emailEditText) != null);
        assertEquals(ScreensTestSupport.USER, ((EditText) activity.findViewById(R.id.emailEditText)).getText().toString());
        // With the email already filled, the confirm button is expected to be usable at once.
        assertTrue(activity.findViewById(R.id.confirmButton).isEnabled());

        activity.findViewById(R.id.confirmButton).performClick();

        // The recovery-link step is recognised by emailTextView appearing; it shows the address
        // the link was sent to.
        ScreensTestSupport.waitFor("recovery link step", () -> activity.findViewById(R.id.emailTextView) != null);
        assertEquals(ScreensTestSupport.USER, ((FOSTextView) activity.findViewById(R.id.emailTextView)).getText().toString());
        // One confirm should leave exactly one token in the store.
        assertEquals(1, server.store().array("reset_tokens").size());

        ((View) activity.findViewById(R.id.emailTextView).getParent()).performClick();
        // The click goes to the parent of emailTextView, standing for a tap on the screen around
        // the text.
        assertTrue("a tap anywhere closes the screen", activity.isFinishing());
    }

    @Test
    public void anUnknownEmailIsRefusedWithTheServersMessage() {
        // No user in the store has this address, so the server is expected to refuse it.
        Intent intent = ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication(),
                ForgotPasswordActivity.Step.ConfirmEmail, "nobody@example.com");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ScreensTestSupport.waitFor("email step", () -> activity.findViewById(R.id.confirmButton) != null);

        activity.findViewById(R.id.confirmButton).performClick();

        AccountTestAccess.waitForText(activity, "No account uses this email address");
        // emailEditText still being found shows the screen stayed on the email step after the
        // refusal.
        assertTrue(activity.findViewById(R.id.emailEditText) != null);
    }

    @Test
    public void theResetLinkSetsTheNewPassword() {
        // Seeds a token for user 1 under the same string the link below carries, so the server has
        // a match.
        JsonObject token = new JsonObject();
        token.addProperty("token", "link-token-1");
        token.addProperty("user_id", 1);
        server.store().array("reset_tokens").add(token);
        ForgotPasswordActivity activity = setNewPasswordFromLink("link-token-1");

        // The screen finishing is taken as the sign that the reset succeeded.
        ScreensTestSupport.waitFor("screen closed", activity::isFinishing);
        assertEquals("new-secret", server.store().user(1).get("password").getAsString());
    }

    @Test
    public void anUsedResetLinkIsRefusedWithTheServersMessage() {
        // "used-token" is never added to reset_tokens, so the server has nothing to match it
        // against.
        ForgotPasswordActivity activity = setNewPasswordFromLink("used-token");

        AccountTestAccess.waitForText(activity, "This reset link is not valid any more");
        assertFalse(activity.isFinishing());
        // The stored password still equals the seed PASSWORD, so the refused link changed nothing.
        assertEquals(ScreensTestSupport.PASSWORD, server.store().user(1).get("password").getAsString());
    }

    @Test
    public void aMistypedRepeatPasswordIsRefusedAndNothingIsSent() {
        JsonObject token = new JsonObject();
        token.addProperty("token", "link-token-2");
        token.addProperty("user_id", 1);
        server.store().array("reset_tokens").add(token);

        // "new-secert" differs from the "new-secret" typed in the first field, so the two entries
        // do not match.
        ForgotPasswordActivity activity = setNewPasswordFromLink("link-token-2", "new-secert");

        AccountTestAccess.waitForText(activity, "Passwords do not match");
        // An unchanged password in the store shows that the mismatch stopped the request.
        assertEquals(ScreensTestSupport.PASSWORD, server.store().user(1).get("password").getAsString());
    }

    /** Opens the reset link with the token and sends "new-secret" twice from its reset step. */
    private static ForgotPasswordActivity setNewPasswordFromLink(String token) {
        // Uses the same password for both fields, so only the token decides the outcome.
        return setNewPasswordFromLink(token, "new-secret");
    }

    /** Opens the reset link with the token and sends "new-secret", then repeatPassword, from its reset step. */
    private static ForgotPasswordActivity setNewPasswordFromLink(String token, String repeatPassword) {
        // The token travels as the query parameter of the URI. setClass aims the intent straight
        // at ForgotPasswordActivity rather than resolving the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bfantastic://reset_password?token=" + token))
                .setClass(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class);
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, link).setup().get();
        // The reset step is recognised by resetButton existing.
        ScreensTestSupport.waitFor("reset step", () -> activity.findViewById(R.id.resetButton) != null);

        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("new-secret");
        ((EditText) activity.findViewById(R.id.repeatPasswordEditText)).setText(repeatPassword);
        // Returns right after the click. Each caller waits for its own expected outcome.
        activity.findViewById(R.id.resetButton).performClick();
        return activity;
    }
}
