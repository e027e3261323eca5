/*
 * Robolectric tests that open each account screen inside a real MainActivity and check either the
 * rendered text or what the FOSServer store received. Each test starts the server and logs in,
 * builds the activity, and swaps in one fragment by its tag through show(). Because data arrives
 * asynchronously, the tests poll with waitForText or waitFor before asserting, instead of reading
 * the screen at once. Tests that pass through dialogs take the latest dialog from ShadowDialog and
 * press its buttons directly. Tests that go through started activities read the intents recorded
 * by the activity's shadow.
 */
package com.daltavia.bfantastic.account.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes.FOSBonusesFragment;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes.FOSFlyersFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr.FOSBettrRatingFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit.FOSEditProfileFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.feedback.FOSFeedbackFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.fillprofiledetails.RNFillProfileDetailsActivity;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * The account screens of the main screen's side menu (bonuses, flyers and voucher codes, ratings,
 * profile and its logout, feedback), each shown as the menu shows it, for the seed worker signed
 * in; and the React profile-details screen that the server asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuScreensTest {

    /**
     * Handle returned by startServer; the tests read its store() to see what the app sent, and
     * some tests change the store before acting.
     */
    private FOSServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started and the login done before MainActivity is built, so the activity's
        // setup finds both in place.
        server = JobTestSupport.startServer();
        AccountTestAccess.logIn();
        activity = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // Runs the work that the activity posted to the main looper during setup before any test
        // touches the screen.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Stopped through the static call so that the next test's startServer begins on its own.
        FOSServer.stop();
    }

    /**
     * Displays the fragment registered under the tag, then idles the main looper so the
     * transaction and its posted work have run before the caller looks up views.
     */
    private void show(String fragmentTag) {
        activity.displayFragment(fragmentTag, false);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bonusesListTheWorkersBonusesWithThePassedTotal() {
        show(FOSBonusesFragment.FRAGMENT_TAG);

        // Waits for a bonus title that comes from the server's data, so the checks below do not
        // read a list that is still empty.
        AccountTestAccess.waitForText(activity, "Oven cleaning");
        String shown = AccountTestAccess.shown(activity);
        // The whole screen text is the failure message, so a failing check shows what was actually
        // on screen.
        assertTrue(shown, shown.contains("£12.50"));
        assertTrue(shown, shown.contains(activity.getString(R.string.upsellStatusBooked)));
        assertTrue(shown, shown.contains("FLY-1001"));
    }

    @Test
    public void aFlyerCodeIsRegisteredOnceAndListedUnderYourCodes() {
        show(FOSFlyersFragment.FRAGMENT_TAG);
        // The request-code button opens an input dialog; idling lets it show so that
        // getLatestDialog returns it.
        activity.findViewById(R.id.btn_request_code).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is looked up inside the dialog's own window, because it is not part of the
        // activity's view tree.
        JobTestSupport.find(input.getWindow().getDecorView(), EditText.class).setText("FLY-2002");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AccountTestAccess.waitForText(activity, activity.getString(R.string.flyers_voucher_code_registered_successfully));
        // With |=, stored becomes true if any registered voucher carries the new code, whatever
        // its place in the array.
        boolean stored = false;
        for (JsonElement voucher : server.store().array("registered_vouchers")) {
            stored |= "FLY-2002".equals(voucher.getAsJsonObject().get("voucher_code").getAsString());
        }
        assertTrue(stored);

        // After the success message, the latest dialog is the confirmation, and dismissing it
        // brings back the list of codes.
        Dialog thanks = ShadowDialog.getLatestDialog();
        ((AlertDialog) thanks).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTestAccess.waitForText(activity, "FLY-2002");
        // The code that was registered before is still listed next to the new one.
        assertTrue(AccountTestAccess.shown(activity).contains("FLY-1001"));
    }

    @Test
    public void anAlreadyRegisteredCodeIsRefusedWithTheServersMessage() {
        show(FOSFlyersFragment.FRAGMENT_TAG);
        activity.findViewById(R.id.btn_request_code).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        JobTestSupport.find(input.getWindow().getDecorView(), EditText.class).setText("FLY-1001");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AccountTestAccess.waitForText(activity, "This voucher code is already registered");
        // The store still holds a single registered voucher, so the refused code was not added
        // again.
        assertEquals(1, server.store().array("registered_vouchers").size());
    }

    @Test
    public void ratingsListTheClientsReviews() {
        show(FOSBettrRatingFragment.FRAGMENT_TAG);

        AccountTestAccess.waitForText(activity, "Great work, very tidy.");
        assertTrue(AccountTestAccess.shown(activity).contains("John Client"));
    }

    @Test
    public void profileShowsTheWorkersName() {
        show(FOSProfileFragment.FRAGMENT_TAG);

        AccountTestAccess.waitForText(activity, "Alex Worker");
        assertTrue(AccountTestAccess.shown(activity).contains(activity.getString(R.string.fragment_profile_edit_profile)));
    }

    @Test
    public void editProfileShowsTheProfilesRows() {
        show(FOSEditProfileFragment.FRAGMENT_TAG);

        AccountTestAccess.waitForText(activity, "Alex Worker");
        String shown = AccountTestAccess.shown(activity);
        assertTrue(shown, shown.contains(ScreensTestSupport.USER));
        assertTrue(shown, shown.contains(activity.getString(R.string.fragment_edit_profile_key_names)));
    }

    @Test
    public void feedbackIsSentToTheServer() {
        show(FOSFeedbackFragment.FRAGMENT_TAG);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The new calendar is great");

        activity.findViewById(R.id.btn_send_feedback).performClick();

        // Polls the store until exactly one feedback entry exists, because the send runs off the
        // click.
        ScreensTestSupport.waitFor("feedback stored", () -> server.store().array("feedback").size() == 1);
        assertEquals("The new calendar is great",
                server.store().array("feedback").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void whenTheServerAsksForProfileDetailsTheReactProfileDetailsScreenOpens() throws Exception {
        // The React bundle has to be ready first, since this test ends by building a React screen.
        AccountTestAccess.waitForReactBundle();
        // Adding "profile_details" to the changes array of the store's meta object is the server's
        // request for the profile-details screen.
        JsonArray changes = new JsonArray();
        changes.add("profile_details");
        server.store().object("meta").add("changes", changes);

        // Starts a profile fetch directly, with no screen involved; the app reacts to the meta
        // changes in the reply.
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);

        // peekNextStartedActivity only looks, so the same intent is still there to be taken below.
        ScreensTestSupport.waitFor("screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The request is removed from the meta object once the screen has been started, so the
        // store no longer holds it.
        server.store().object("meta").remove("changes");
        ActivityController<HolderActivity> holder = Robolectric.buildActivity(HolderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        Intent intent = shadowOf(holder.get()).getNextStartedActivityForResult().intent;
        RNFillProfileDetailsActivity details = Robolectric.buildActivity(RNFillProfileDetailsActivity.class, intent).setup().get();
        // The screen counts as opened when its React view runs the ProfileDetailsModule module.
        assertEquals("ProfileDetailsModule", AccountTestAccess.reactModuleShown(details));
    }

    @Test
    public void logoutFromTheProfileEndsTheSessionAndOpensLoginOnce() {
        show(FOSProfileFragment.FRAGMENT_TAG);
        AccountTestAccess.waitForText(activity, "Alex Worker");
        // Lays out the activity before the logout row is looked up and clicked.
        ScreensTestSupport.layOut(activity);

        textView(activity.getWindow().getDecorView(), activity.getString(R.string.fragment_profile_logout)).performClick();

        // An empty sessions collection on the server shows that the logout request arrived.
        ScreensTestSupport.waitFor("session ended", () -> server.store().sessions.isEmpty());
        assertTrue(activity.isFinishing());
        // Drains every started intent and counts only those aimed at AuthActivity, so a login
        // screen opened twice gives 2 and fails.
        int logins = 0;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (AuthActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }

    /** The clickable row around the text. */
    private static View textView(View view, String text) {
        // contentEquals compares against the CharSequence, including styled text. The climb then
        // goes up through parents until it reaches a clickable view, so the text must sit under
        // some clickable ancestor inside the view tree.
        View row = JobTestSupport.find(view, TextView.class, found -> text.contentEquals(found.getText()));
        while (!row.isClickable()) row = (View) row.getParent();
        return row;
    }
}
