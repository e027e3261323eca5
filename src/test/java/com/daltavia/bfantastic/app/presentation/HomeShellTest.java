/*
 * Checks what the home shell does around its screens when the server or the app signals it. Each
 * test starts the server and, in some cases, edits the store's push notification list before
 * logging in. It then opens MainActivity with no fragment tag and waits for the shell's reaction:
 * a dialog for a pushed bonus, the toolbar badge following a broadcast after the unseen bonus
 * counter changes, or a reminder dialog once the alarm receiver is run for an alarm stored in the
 * app database.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.openMain;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.shownFragment;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes.FOSBonusesFragment;
import com.daltavia.bfantastic.app.application.db.FOSDatabaseHelper;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSBaseDialog;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import stubserver.FOSServer;

/**
 * What the home shell does around its screens: the server's push notifications shown as dialogs,
 * the toolbar badge following the unseen counters, and reminders broadcast to the open screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeShellTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void aBonusFromTheServerIsShownAndItsDialogOpensTheBonuses() {
        // The store's pushes are emptied one by one, so the bonus added next is the only one
        // delivered after login.
        JsonArray pushes = server.store().array("push_notifications");
        while (pushes.size() > 0) pushes.remove(0);
        pushes.add(JsonParser.parseString("{\"id\": 701, \"user_id\": 1, \"umid\": \"bonus-701\", \"status\": 0, \"action\": 13,"
                + " \"message\": \"Bonus\", \"created_at\": 1900000000, \"payload\": {\"bonus\": 10, \"bonus_formatted\": \"£10.00\","
                + " \"total_bonus\": 50, \"total_bonus_formatted\": \"£50.00\", \"service\": \"Oven cleaning\"}}"));
        logIn();
        // Done before the main screen opens, so the permissions are already in place when the
        // bonus arrives.
        ScreensTestSupport.allowLocationAndDrawingOverApps();
        // Robolectric reads no video's metadata: the dialog's bundled clip is 64x64, as on a device.
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip");
        // The transform maps every file descriptor to the key "clip", and the width and height are
        // registered under that same key.
        ShadowMediaMetadataRetriever.addMetadata("clip", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata("clip", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        MainActivity main = openMain(null);

        // A one-element array lets the lambda store the dialog it found, since a captured local
        // variable cannot be reassigned.
        FOSBaseDialog[] shown = new FOSBaseDialog[1];
        waitFor("bonus dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof FOSBaseDialog && dialog.isShowing()) shown[0] = (FOSBaseDialog) dialog;
            return shown[0] != null;
        });
        String texts = texts(shown[0].getWindow().getDecorView());
        // The amount and the service name come from the bonus_formatted and service fields of the
        // payload added above.
        assertTrue(texts, texts.contains("+ £10.00") && texts.contains("You earned a bonus for Oven cleaning"));

        // The positive button is expected both to open the bonuses screen and to close the dialog.
        shown[0].mPositiveButton.performClick();
        waitFor("bonuses shown", () -> shownFragment(main) instanceof FOSBonusesFragment);
        assertTrue(!shown[0].isShowing());
    }

    @Test
    public void theToolbarBadgeFollowsTheUnseenCountersBroadcasts() {
        // No pushes are left in the store, so no dialog opens and the badge starts hidden.
        JsonArray pushes = server.store().array("push_notifications");
        while (pushes.size() > 0) pushes.remove(0);
        logIn();
        MainActivity main = openMain(null);
        View badge = main.findViewById(R.id.tv_unread_indicator);
        assertEquals(View.GONE, badge.getVisibility());

        // As FOSPushNotificationManager counts a bonus it did not show.
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnseenBonusesCounter(1);
        // The shell reads the counter again only when it receives this broadcast, so the broadcast
        // is sent each time the counter changes.
        FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_BONUSES_BADGE_COUNTER");
        waitFor("badge shown", () -> badge.getVisibility() == View.VISIBLE);

        FOSCacheManager.getInstance().getSharedPrefsManager().setUnseenBonusesCounter(0);
        FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_BONUSES_BADGE_COUNTER");
        waitFor("badge hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aChecklistReminderDueWhileAScreenIsOpenIsShownOnIt() {
        logIn();
        openMain(null);
        // The alarm is a bare record carrying only a type and the job it belongs to.
        FOSAlarm alarm = new FOSAlarm();
        alarm.setType(0);
        alarm.setJobId(7001);
        // Stored in this test's database (save() goes through a DAO map kept in statics since the first test).
        long alarmId = FOSDatabaseHelper.getAppDatabase().alarmDao().insert(alarm);

        // The receiver is invoked directly rather than scheduled. The alarm's id is passed as an
        // int extra, cast down from the long that insert returned.
        new FOSAlarmReminderReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(RuntimeEnvironment.getApplication(), FOSAlarmReminderReceiver.class)
                        .putExtra(FOSAlarmReminderReceiver.EXTRA_ALARM_ID, (int) alarmId));
        waitForDialog(RuntimeEnvironment.getApplication().getString(R.string.checklists_reminder));
    }
}
