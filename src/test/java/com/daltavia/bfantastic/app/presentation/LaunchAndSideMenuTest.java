/*
 * Covers how SplashActivity routes a launch and how MainActivity's side menu behaves. Tests that
 * need a particular profile edit the seed user's profile in the server store through seedProfile
 * (permissions, language, the on-demand flag) before logging in. They then build activities with
 * Robolectric and read the intents those activities start. The logged-out cases skip logIn
 * entirely. menuRow finds a menu entry by its SideMenuItemType in the adapter, scrolls to it and
 * returns its bound holder, and tapMenuRow clicks that holder's item view.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.openMain;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.shownFragment;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.service.gcm.FOSGCMIntentService;
import com.daltavia.bfantastic.app.application.ui.tasks.source.FOSTaskSourcesFragment;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.SplashActivity;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.BFWebFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.FOSDashboardFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.inbox.BFInboxDataFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.ISideMenuItem;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuItemType;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.FOSServer;

/**
 * Launch routing from the splash screen and the home shell's side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LaunchAndSideMenuTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    /**
     * Tests change this object before logIn, and read it again after an action to see what the
     * server stored.
     */
    private JsonObject seedProfile() {
        return server.store().user(1).getAsJsonObject("profile");
    }

    @Test
    public void splashSendsALoggedOutWorkerToTheLogin() {
        // Without logIn the splash must route to AuthActivity and finish itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSendsALoggedInWorkerHomeWithTheLinkedJob() {
        logIn();
        // setClass aims the link at SplashActivity, and the job id travels in the id query
        // parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/jobs?id=7001"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The numeric id from the link is passed on to MainActivity as an int extra.
        assertEquals(7001, next.getIntExtra(MainActivity.DEEP_LINK_JOB_ID, 0));
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent job = shadowOf(main).getNextStartedActivity();
        // Workflow prompts (the location warning) may be started first.
        while (job != null && !JobActivity.class.getName().equals(job.getComponent().getClassName())) {
            job = shadowOf(main).getNextStartedActivity();
        }
        assertTrue("the linked job was not opened", job != null);
        assertEquals(7001, job.getIntExtra(JobActivity.EXTRA_JOB_ID, 0));
    }

    @Test
    public void splashOpenedByALinkWhoseIdIsNotANumberSendsTheWorkerHome() {
        logIn();
        // An id that does not parse as a number.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/jobs?id=abc"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The expected 0 is the same as the default passed to getIntExtra, so both an absent extra
        // and a 0 satisfy this check.
        assertEquals(0, next.getIntExtra(MainActivity.DEEP_LINK_JOB_ID, 0));
    }

    @Test
    public void theSideMenuOpensItsScreens() {
        // Granted so the side menu includes the Tasks entry that is tapped below.
        JsonObject permissions = new JsonObject();
        permissions.addProperty("can_view_task_manager", true);
        seedProfile().add("permissions", permissions);
        logIn();
        MainActivity main = openMain(null);
        assertTrue(shownFragment(main) instanceof FOSDashboardFragment);

        // Each tap replaces the fragment shown in the same MainActivity, which is why every check
        // reads shownFragment again.
        tapMenuRow(main, SideMenuItemType.Notifications);
        assertTrue(shownFragment(main) instanceof BFInboxDataFragment);
        tapMenuRow(main, SideMenuItemType.Tasks);
        assertTrue(shownFragment(main) instanceof FOSTaskSourcesFragment);
        tapMenuRow(main, SideMenuItemType.Help);
        assertTrue(shownFragment(main) instanceof BFWebFragment);
        tapMenuRow(main, SideMenuItemType.Profile);
        assertTrue(shownFragment(main) instanceof FOSProfileFragment);
        tapMenuRow(main, SideMenuItemType.Dashboard);
        assertTrue(shownFragment(main) instanceof FOSDashboardFragment);
    }

    @Test
    public void theOnDemandSwitchUpdatesTheProfileOnTheServer() {
        JsonObject permissions = new JsonObject();
        permissions.addProperty("can_take_ondemand_jobs", true);
        seedProfile().add("permissions", permissions);
        // The flag starts as false, so the switch is unchecked and one click must turn it on.
        seedProfile().addProperty("available_for_ondemand_jobs", false);
        logIn();
        MainActivity main = openMain(null);

        RecyclerView.ViewHolder row = menuRow(main, SideMenuItemType.OnDemand);
        SwitchCompat onDemandSwitch = row.itemView.findViewById(R.id.switchView);
        assertTrue(!onDemandSwitch.isChecked());
        onDemandSwitch.performClick();
        // The lambda checks has() before getAsBoolean, so it simply keeps waiting while the field
        // is absent.
        waitFor("profile updated on the server", () -> seedProfile().has("available_for_ondemand_jobs")
                && seedProfile().get("available_for_ondemand_jobs").getAsBoolean());
    }

    @Test
    public void aLoggedOutWorkerIsSentFromHomeToTheLogin() {
        // No logIn: the home screen itself must send the worker to AuthActivity and finish.
        MainActivity main = openMain(null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBadgeChipInTheMenuHeaderShowsTheBadgesDescription() {
        logIn();
        MainActivity main = openMain(null);
        waitFor("badge chip", () -> {
            // The Profile row's holder is looked up again on each poll, since the chips inside it
            // may arrive after the row is first bound.
            RecyclerView chips = menuRow(main, SideMenuItemType.Profile).itemView.findViewById(R.id.recycler_view_custom);
            return chips.getChildCount() > 0;
        });
        RecyclerView chips = menuRow(main, SideMenuItemType.Profile).itemView.findViewById(R.id.recycler_view_custom);
        chips.getChildAt(0).performClick();
        // The expected description comes from the badge in the seed data.
        waitForDialog("Cleaned 12 ovens");
    }

    @Test
    public void aTappedInboxPushOpensTheInboxThroughTheSplash() {
        logIn();
        // Runs the messaging service by hand with a message whose custom field holds the push
        // JSON.
        FOSGCMIntentService service = Robolectric.setupService(FOSGCMIntentService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("custom", "{\"action\":3,\"message\":\"Please call the office\",\"umid\":\"u-1\"}").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        // The intent wrapped in the posted notification's PendingIntent is what a tap would
        // deliver, so it is fed to the splash next.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the splash's intent, so whatever the push data carried
        // reaches the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(String.valueOf(shownFragment(main)), shownFragment(main) instanceof BFInboxDataFragment);
    }

    @Test
    public void aWorkerWhoseLanguageIsNotListedGetsHomeWithoutTheLanguageRow() {
        // Set before logIn to a language code that the test expects to be missing from the system
        // language list.
        seedProfile().addProperty("language_code", "de");
        logIn();
        waitFor("system languages", () -> FOSCacheManager.getInstance().getDataManager().getSystemLanguages().size() > 1);
        MainActivity main = openMain(null);
        assertTrue(shownFragment(main) instanceof FOSDashboardFragment);
        // With no matching language, the language row is hidden while the dashboard still opens.
        assertEquals(View.GONE, main.findViewById(R.id.view_language).getVisibility());
    }

    /**
     * Waits until the menu adapter has items, then records the position of the entry of the given
     * type; if several match, the last wins. It scrolls to that position and lays out before
     * asking for the holder, because findViewHolderForAdapterPosition returns null for rows that
     * are not bound. It fails the test if the type is missing or its row stays unbound.
     */
    private static RecyclerView.ViewHolder menuRow(MainActivity main, SideMenuItemType type) {
        RecyclerView menu = main.findViewById(R.id.grp_menu_container);
        FOSBaseRecyclerAdapter adapter = (FOSBaseRecyclerAdapter) menu.getAdapter();
        waitFor("side menu", () -> adapter.getItemCount() > 0);
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((ISideMenuItem) adapter.getItem(i)).getType() == type) position = i;
        }
        assertTrue(type + " is not in the side menu", position >= 0);
        menu.scrollToPosition(position);
        layOut(main);
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
        assertTrue(type + " row is not bound", holder != null);
        return holder;
    }

    private static void tapMenuRow(MainActivity main, SideMenuItemType type) {
        menuRow(main, type).itemView.performClick();
        shownFragment(main);
    }
}
