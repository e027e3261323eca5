/*
 * Builds AuthActivity with Robolectric against a FOSServer started for each test and drives the
 * login screen through its views. The covered paths are signing in, empty and wrong passwords,
 * forgot password, the logo taps that mail the database, sign-up, the need-help dialer, and
 * restoring from saved state. Outcomes are read in three ways: the next activity Robolectric
 * recorded as started, the texts AccountTestAccess.shown collects, and the sessions in the
 * server's store. Most tests start from openLoginScreen and signIn, which share the same view ids.
 */
package com.daltavia.bfantastic.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.ForgotPasswordActivity;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.register.RNRegisterActivity;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubserver.FOSServer;

/**
 * The login screen as the app shows it when nobody is signed in (AuthActivity, whose coordinator
 * puts LoginFragment into its container), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Its store's sessions show whether a sign-in reached the server.
     */
    private FOSServer server;

    @Before
    public void startServer() throws Exception {
        server = JobTestSupport.startServer();
    }

    @After
    public void stopServer() {
        FOSServer.stop();
    }

    /**
     * Waits until usernameEditText exists, the sign that the login views are in place, before any
     * test touches them.
     */
    private AuthActivity openLoginScreen() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ScreensTestSupport.waitFor("login screen", () -> activity.findViewById(R.id.usernameEditText) != null);
        return activity;
    }

    /**
     * Fills both fields and clicks signInFrameLayout. It does not wait, so each caller waits for
     * the outcome it expects.
     */
    private void signIn(AuthActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.signInFrameLayout).performClick();
    }

    @Test
    public void seedWorkerSignsInAndReachesTheMainScreen() {
        AuthActivity activity = openLoginScreen();

        signIn(activity, ScreensTestSupport.USER, ScreensTestSupport.PASSWORD);

        // peekNextStartedActivity leaves the recorded intent in place. The condition holds only
        // once the next started activity is MainActivity.
        ScreensTestSupport.waitFor("main screen started", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // A successful sign-in finishes the login screen and leaves exactly one session in the
        // store.
        assertTrue(activity.isFinishing());
        assertEquals(1, server.store().sessions.size());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyServerCall() {
        AuthActivity activity = openLoginScreen();

        signIn(activity, ScreensTestSupport.USER, "");

        // The message comes from a local string resource. Together with no session and no started
        // activity, this shows the empty password was refused without a server call.
        AccountTestAccess.waitForText(activity, activity.getString(R.string.textEmptyUserOrPassText));
        assertTrue(server.store().sessions.isEmpty());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        AuthActivity activity = openLoginScreen();

        signIn(activity, ScreensTestSupport.USER, "not-the-password");

        // This text is expected to come from the server, and the screen stays open.
        AccountTestAccess.waitForText(activity, "Invalid email or password");
        assertFalse(activity.isFinishing());
        assertTrue(server.store().sessions.isEmpty());
    }

    @Test
    public void forgotPasswordOpensTheResetScreenWithTheTypedEmail() {
        AuthActivity activity = openLoginScreen();
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(" " + ScreensTestSupport.USER + " ");

        // The typed email has a space on each side; the assertion below expects the trimmed USER
        // in the "email" extra.
        activity.findViewById(R.id.forgotPasswordButton).performClick();

        // Waits with peek, then getNextStartedActivity takes the intent off the record to inspect
        // it.
        ScreensTestSupport.waitFor("reset screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ScreensTestSupport.USER, next.getStringExtra("email"));
    }

    @Test
    public void withPickLanguageSwitchedOffAFirstStartGoesStraightToLogin() {
        // config_enabled_pick_language_on_start is false in this build: no stored language still means login
        assertFalse(FOSAppConfiguration.isPickLanguageOnStartEnabled());
        // Precondition: no language has been stored as chosen on start.
        assertNull(FOSCacheManager.getInstance().getSharedPrefsManager().getSelectedLanguageOnStart());

        AuthActivity activity = openLoginScreen();

        // recycler_view being absent means no language list was shown, and the preference is still
        // unset afterwards.
        assertNull(activity.findViewById(R.id.recycler_view));
        assertNull(FOSCacheManager.getInstance().getSharedPrefsManager().getSelectedLanguageOnStart());
    }

    @Test
    public void fourQuickLogoTapsMailTheDatabaseToSupportButSlowTapsDoNot() throws Exception {
        // FileProvider keeps the folders it shares in a static cache, while Robolectric gives each
        // test new folders in one sandbox: cleared, as in a fresh process
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is read through reflection with access opened.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // as on a device, the public folders (Downloads) lie in the shared external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Grants both storage permissions up front, as a device user would already have.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AuthActivity activity = openLoginScreen();
        View logo = activity.findViewById(R.id.logoImageView);

        // Worked case: taps 1 to 3, then 6 s idle. Taps 4 to 6 count as 1 to 3 again, so nothing
        // starts. The seventh tap is the fourth in a row and starts the mail.
        for (int tap = 0; tap < 3; tap++) logo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int tap = 0; tap < 3; tap++) logo.performClick();
        assertNull("a pause of more than 5 s starts the count again", shadowOf(activity).peekNextStartedActivity());
        logo.performClick();

        // The mail is an ACTION_SEND whose EXTRA_STREAM carries the attachment.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void signUpIsHiddenWithRegistrationOffAndItsButtonOpensTheReactRegisterScreen() throws Exception {
        AuthActivity activity = openLoginScreen();
        View signUp = activity.findViewById(R.id.signupButton);
        // Visibility follows isRegistrationEnabled. The click below still reaches the listener
        // because performClick does not check visibility.
        assertEquals(FOSAppConfiguration.isRegistrationEnabled() ? View.VISIBLE : View.GONE, signUp.getVisibility());

        signUp.performClick();

        ScreensTestSupport.waitFor("register screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RNRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The installed bundle must be present before RNRegisterActivity is built, so its React
        // root can be read.
        AccountTestAccess.waitForReactBundle();
        RNRegisterActivity register = Robolectric.buildActivity(RNRegisterActivity.class, next).setup().get();
        // The module name is read from the legacySetup bundle in the root view's app properties.
        assertEquals("RegisterModule", AccountTestAccess.reactModuleShown(register));
    }

    @Test
    public void needHelpListsTheOfficesAndDialsTheChosenOne() {
        AuthActivity activity = openLoginScreen();
        View needHelp = activity.findViewById(R.id.needHelpButton);
        // Same pattern as sign-up: visibility follows isCallOnLoginEnabled, and the button is
        // clicked either way.
        assertEquals(FOSAppConfiguration.isCallOnLoginEnabled() ? View.VISIBLE : View.GONE, needHelp.getVisibility());

        needHelp.performClick();

        AccountTestAccess.waitForText(activity, activity.getString(R.string.call_to_office_dialog_title));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two offices are listed. Item 1 is picked, then the positive button confirms it.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the confirm runs and the dial intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Item 1 maps to entry 1 of call_to_office_dialog_country_phone, prefixed with "tel:".
        assertEquals("tel:" + activity.getResources().getStringArray(R.array.call_to_office_dialog_country_phone)[1],
                dial.getDataString());
    }

    @Test
    public void loginScreenComesBackWhenTheSystemRestoresItsSavedState() {
        // The first screen goes through pause, stop, saveInstanceState and destroy. The Bundle it
        // fills is the only thing passed on.
        ActivityController<AuthActivity> first = Robolectric.buildActivity(AuthActivity.class).setup();
        ScreensTestSupport.waitFor("login screen", () -> first.get().findViewById(R.id.usernameEditText) != null);
        Bundle saved = new Bundle();
        first.pause().stop().saveInstanceState(saved).destroy();

        // as after the process was ended in the background: a new activity from the saved state only
        AuthActivity restored = Robolectric.buildActivity(AuthActivity.class).setup(saved).get();

        // The same empty-password refusal on the restored screen shows its views and listeners
        // work again.
        ScreensTestSupport.waitFor("login screen restored", () -> restored.findViewById(R.id.usernameEditText) != null);
        signIn(restored, ScreensTestSupport.USER, "");
        AccountTestAccess.waitForText(restored, restored.getString(R.string.textEmptyUserOrPassText));
    }
}
