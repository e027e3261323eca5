package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * The checklist filled during a job from the check-in/out screen's Checklists button: its required
 * dropdown question keeps Send off until an option is chosen, and the chosen option's id is
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChecklistDuringTheJobTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    private static Spinner findSpinner(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = findSpinner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dropdownAnswerIsRequiredThenReported() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCheckInCheckOutActivity.class)
                .putExtra(JobCheckInCheckOutActivity.EXTRA_JOB_ID, 7001);
        Activity activity = JobTestSupport.open(JobCheckInCheckOutActivity.class, intent);
        JobTestSupport.confirmJob(activity);
        JobTestSupport.tap(activity.findViewById(R.id.buttonCheckinCheckOut));
        click(waitForDialog(activity.getString(R.string.textAlertDialogStartJobMessage)), DialogInterface.BUTTON_POSITIVE);
        waitFor("checked in", () -> {
            for (JsonElement event : Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("events")) {
                if (event.getAsJsonObject().get("type").getAsInt() == 1) return true;
            }
            return false;
        });

        activity.findViewById(R.id.buttonChecklists).performClick();
        AlertDialog checklist = waitForDialog("Main product");
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        assertFalse(checklist.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        Spinner dropdown = findSpinner(checklist.getWindow().getDecorView());
        dropdown.setSelection(2);
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        waitFor("Send enabled", () -> checklist.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        click(checklist, DialogInterface.BUTTON_POSITIVE);

        JsonArray reports = Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("checklist_reports");
        waitFor("report on the server", () -> reports.size() == 1);
        JsonObject report = reports.get(0).getAsJsonObject();
        assertEquals(902, report.get("checklist_id").getAsInt());
        boolean reported = false;
        for (JsonElement item : report.getAsJsonArray("choice_items")) {
            JsonObject answer = item.getAsJsonObject();
            if (answer.get("id").getAsInt() == 90211) {
                // the second option, "Bleach"
                assertEquals("2", answer.get("value").getAsString());
                reported = true;
            }
        }
        assertTrue(report.toString(), reported);
    }
}
