/*
 * Runs the "call client" flow end to end under Robolectric. setUp starts the server and logs in,
 * then builds a bare AppCompatActivity to host the flow. The test reads job 7001 from the cached
 * data manager and passes the job's second client contact to FOSJobActionHelper. It then picks a
 * reason in the dialog that opens and checks the dial intent the host activity started. tearDown
 * stops the server after each test.
 */
package com.daltavia.bfantastic.app.application.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobActionHelper;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons.FOSCallClientReasonsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * "Call client" on a job (FOSJobActionHelper) against the replacement server: the worker picks a
 * reason, the server answers with the number, and the dialer opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FOSJobActionHelperTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.logIn();
        // A plain AppCompatActivity is enough here: the helper only needs an activity to show its
        // dialog from and to start the dialer with, and shadowOf(activity) records what it starts.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void pickingAReasonDialsTheClientsNumber() {
        FOSJob job = FOSCacheManager.getInstance().getDataManager().getJobById(7001);
        // Index 1 is the second contact. The assertion below pins its number so the tel: URI at
        // the end can be checked against a known value.
        FOSJobClientContact home = job.getClient().getClientContacts().get(1);
        assertEquals("+442071234567", home.getValue());

        FOSJobActionHelper.showReasonsOrCallClient(activity, job, home);
        // Both conditions are checked because getLatestDialog can return a dialog of another kind,
        // or one not showing yet.
        waitFor("reasons dialog", () -> ShadowDialog.getLatestDialog() instanceof FOSCallClientReasonsDialog && ShadowDialog.getLatestDialog().isShowing());
        clickRow(ShadowDialog.getLatestDialog(), "I am running late");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        waitFor("dialer", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+442071234567", dial.getData().toString());
    }

    /**
     * Lays out the dialog's decor view so its rows have been created and measured. It then finds
     * the TextView whose text equals the given string exactly, clicks it, and idles the main
     * looper so work the click posted runs before the caller checks the result.
     */
    private static void clickRow(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        JobTestSupport.layOut(root);
        View row = JobTestSupport.find(root, TextView.class, found -> text.contentEquals(found.getText()));
        // Fails with the missing row's text rather than throwing a NullPointerException on the
        // click.
        assertTrue("no row \"" + text + "\"", row != null);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }
}
