/*
 * Covers three screens of the home shell. Each one is opened through openMain with its fragment
 * tag after setUp has started the server and logged in, and is checked through its laid-out views.
 * The dashboard test seeds the unread counter in shared preferences and follows the widget clicks.
 * The inbox tests wait for the adapter to hold the server's notifications before reading rows. The
 * settings test picks a language and waits until the user profile in the server's store holds the
 * new code. The server handle kept by setUp lets a test add push notifications to the store or
 * read the profile back.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.openMain;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.shownFragment;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings.BFSettingsFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.FOSDashboardFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.inbox.BFInboxDataFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps.UsefulAppsActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * The dashboard, the inbox and the settings screen, shown in the home shell with what the
 * replacement server holds for the seed worker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DashboardInboxSettingsTest {

    /**
     * Kept so tests can add records to the server's store and read its state back after an action.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        logIn();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void dashboardShowsTheUnreadCountAndOpensTheInboxAndUsefulApps() {
        // Set before the screen opens, so the widget shows 3 once it is laid out.
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnreadInboxMessagesCounter(3);
        MainActivity main = openMain(FOSDashboardFragment.FRAGMENT_TAG);
        FOSDashboardFragment dashboard = (FOSDashboardFragment) shownFragment(main);
        // Without a layout pass the widget's views are not measured, and texts() would not see
        // what they display.
        layOut(main);
        String widget = texts(dashboard.notificationsWidgetView);
        assertTrue(widget, widget.contains("3") && widget.contains("new notifications"));

        dashboard.usefulAppsWidgetView.performClick();
        // The useful apps widget starts a separate activity, while the notifications widget below
        // swaps the fragment inside the same MainActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UsefulAppsActivity.class.getName(), next.getComponent().getClassName());

        dashboard.notificationsWidgetView.performClick();
        Fragment shown = shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof BFInboxDataFragment);
    }

    @Test
    public void inboxListsTheServersNotificationsAndOpensTheSendersJob() {
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnreadInboxMessagesCounter(2);
        MainActivity main = openMain(BFInboxDataFragment.FRAGMENT_TAG);
        RecyclerView list = main.findViewById(R.id.recycler_view_inbox);
        // The adapter is attached and filled asynchronously, so the lambda checks for null before
        // reading the count. The count of 2 is the number of notifications the seed store holds
        // for this worker.
        waitFor("inbox rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(main);
        String shown = texts(list);
        assertTrue(shown, shown.contains("The client asks you to ring the bell twice."));
        assertTrue(shown, shown.contains("The office is closed on Monday."));
        // Opening the inbox resets the counter that was set to 2 above.
        assertEquals(0, FOSCacheManager.getInstance().getSharedPrefsManager().getUnreadInboxMessagesCounter());

        FOSBaseRecyclerAdapter adapter = (FOSBaseRecyclerAdapter) list.getAdapter();
        // Row order is not pinned. The row whose notification belongs to job 7001 is picked:
        // position 0 if the first item matches, otherwise position 1.
        int withJob = ((FOSNotification) adapter.getItem(0)).getJobId() == 7001 ? 0 : 1;
        ((BFInboxDataFragment) shownFragment(main)).onSenderClickListener(withJob);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JobActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inboxMessageKeepsItsHtmlLinkBesideAPlainOne() {
        // A third notification whose text holds both an HTML anchor and a bare URL. This is why
        // the wait below expects 3 rows.
        server.store().array("push_notifications").add(JsonParser.parseString("{\"id\": 603, \"user_id\": 1, \"umid\": \"inbox-603\","
                + " \"status\": 0, \"action\": 3, \"message\": \"Rota\", \"payload\": {\"message\": {\"text\":"
                + " \"Read <a href='https://example.com/rota'>the new rota</a> or https://example.com/help\"}}, \"created_at\": 1700000300}"));
        MainActivity main = openMain(BFInboxDataFragment.FRAGMENT_TAG);
        RecyclerView list = main.findViewById(R.id.recycler_view_inbox);
        waitFor("inbox rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layOut(main);

        List<String> links = new ArrayList<>();
        // Only the rows that are laid out as children are scanned. A row whose description lacks
        // the anchor text is skipped, so only links from the added message are collected.
        for (int row = 0; row < list.getChildCount(); row++) {
            CharSequence text = ((TextView) list.getChildAt(row).findViewById(R.id.tv_description)).getText();
            if (!text.toString().contains("the new rota")) continue;
            // Each URLSpan in the description adds its URL. Both the anchor's href and the plain
            // URL must end up in the list.
            for (URLSpan link : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) links.add(link.getURL());
        }
        assertTrue(links.toString(), links.contains("https://example.com/rota") && links.contains("https://example.com/help"));
    }

    @Test
    public void settingsChangeTheLanguageOnTheServer() {
        // The language list must be loaded before settings opens, or the screen has no language
        // rows to scan.
        waitFor("system languages", () -> FOSCacheManager.getInstance().getDataManager().getSystemLanguages().size() > 1);
        MainActivity main = openMain(BFSettingsFragment.FRAGMENT_TAG);
        layOut(main);
        RecyclerView rows = main.findViewById(R.id.rv_settings);
        FOSBaseRecyclerAdapter adapter = (FOSBaseRecyclerAdapter) rows.getAdapter();
        int bulgarian = -1;
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so those rows
        // are skipped. If several rows match, the last one wins.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains("Български")) bulgarian = i;
        }
        assertTrue("no Bulgarian row in " + adapter.getItemCount() + " rows: " + texts(rows), bulgarian >= 0);
        rows.findViewHolderForAdapterPosition(bulgarian).itemView.findViewById(R.id.content_settings_item).performClick();
        // ButterKnife's click listeners ignore a second click until the main looper has run.
        ShadowLooper.idleMainLooper();
        // The click on the row only selects the language. The apply button is what starts the save
        // on the server.
        main.findViewById(R.id.btn_apply).performClick();
        waitFor("language saved on the server", () -> "bg".equals(
                server.store().user(1).getAsJsonObject("profile").get("language_code").getAsString()));
        // The operation ends by reopening the dashboard; it must end inside this test.
        waitFor("dashboard reopened", main::isFinishing);
        // The MainActivity intent started by the operation is the reopened dashboard.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
