/*
 * Opens job 7001's check-in/out screen after starting the server and logging in. Each test then
 * taps one action button and checks where its result lands. A note must end up as the last entry
 * in the job's comments on the server, and a chosen cross-sale offer must start an activity whose
 * data is that offer's page. Screens are closed and the server stopped after each test.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The check-in/out screen's action buttons: a note to the office, and the cross-sale offers that
 * open in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInScreenActionsTest {

    private FOSServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        JobTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCheckInCheckOutActivity.class)
                .putExtra(JobCheckInCheckOutActivity.EXTRA_JOB_ID, 7001);
        activity = JobTestSupport.open(JobCheckInCheckOutActivity.class, intent);
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    @Test
    public void noteReachesTheJobsComments() {
        activity.findViewById(R.id.btn_send_message).performClick();
        // The note dialog is found by its title string; its single EditText takes the text.
        AlertDialog input = waitForDialog(activity.getString(R.string.textAlertDialogTitleAddNote));
        JobTestSupport.find(input.getWindow().getDecorView(), EditText.class).setText("Parking is on the left");
        click(input, DialogInterface.BUTTON_POSITIVE);

        // The store is read only after the success dialog has shown.
        waitForDialog(activity.getString(R.string.textAlertDialogCommentSuccessfullySend));
        JsonArray comments = Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("comments");
        // Only the last comment is checked, so comments the job already held do not affect the
        // result.
        assertEquals("Parking is on the left", comments.get(comments.size() - 1).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void chosenCrossSaleOpensItsPage() {
        activity.findViewById(R.id.btn_cross_sales).performClick();
        AlertDialog offers = waitForDialog("Carpet cleaning");
        // The dialog must be laid out first; until then the ListView has no child rows, and
        // getChildAt(1) would return null.
        JobTestSupport.layOut(offers.getWindow().getDecorView());
        ListView list = offers.getListView();
        // Picks row 1, the second offer; the expected page below is the carpet one.
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(offers, DialogInterface.BUTTON_POSITIVE);

        // The application's shadow hands back the next intent started from anywhere in the app,
        // here the browser's view intent.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("browser opened", browser);
        assertEquals("https://example.com/carpet", browser.getDataString());
    }
}
