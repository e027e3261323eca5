/*
 * Robolectric tests that drive the job-details price change against a stub server, which is
 * started before each test and stopped after it. Each test opens job 7001, starts the price change
 * and waits for the modifier list dialog. It then clicks a row by position to reach that
 * modifier's change dialog, whose checkbox, text field or number picker is set and confirmed.
 * Assertions read either the server's stored jobs array or the app's cached job. Login in setUp
 * must therefore complete before any test, because openChangePrice reads job 7001 from the cache.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobDetailsActions;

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
 * Changing a job's price from its details: a modifier is picked and set, the new total is
 * previewed by the server, then applied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriceChangeTest {

    /**
     * Handle returned by startServer; tests read its store to see what the app sent. tearDown
     * stops the server through the static FOSServer.stop rather than through this field.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before login so the login request has a server to reach; the login
        // then fills the cache that openChangePrice reads job 7001 from.
        server = JobTestSupport.startServer();
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        // Screens opened through JobTestSupport.open are closed first, and the server is stopped
        // only after that.
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    @Test
    public void pickedModifierIsPreviewedThenApplied() {
        openChangePrice();

        // Row 0 of the modifier list; the returned dialog is found by its description text.
        AlertDialog change = openModifier(0, "An extra bathroom was cleaned");
        JobTestSupport.find(change.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        click(change, DialogInterface.BUTTON_POSITIVE);

        // A dialog containing "Extra bathroom", the same text openModifier waits on for the list,
        // shows again and is confirmed; the dialog that follows shows the previewed total.
        click(waitForDialog("Extra bathroom"), DialogInterface.BUTTON_POSITIVE);
        AlertDialog preview = waitForDialog("£60.00");
        // While the £60.00 preview is on screen, the server's job 7001 still holds £45.00, so
        // showing the preview has not applied the price.
        assertEquals("£45.00", Store.findById(server.store().array("jobs"), 7001).get("total_formatted").getAsString());
        click(preview, DialogInterface.BUTTON_POSITIVE);

        // Two separate waits: the server's record must change to £60.00 first, then the app's
        // cached job must catch up to the same total.
        waitFor("price applied", () -> "£60.00".equals(Store.findById(server.store().array("jobs"), 7001).get("total_formatted").getAsString()));
        waitFor("job refreshed", () -> {
            com.daltavia.bfantastic.app.application.db.models.job.FOSJob job = FOSCacheManager.getInstance().getDataManager().getJobById(7001);
            return job != null && "£60.00".equals(job.getTotalFormatted());
        });
    }

    /** Opens job 7001 and starts its price change, which lists the job's modifiers. */
    private static void openChangePrice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7001);
        Activity activity = JobTestSupport.open(JobActivity.class, intent);
        // The job comes from the cache, so it is present only once setUp's login has saved job
        // 7001; the last argument is passed as false.
        JobDetailsActions.executeChangePrice(activity, FOSCacheManager.getInstance().getDataManager().getJobById(7001), false);
    }

    /** Opens the change dialog of the modifier at this place in the list of job 7001's modifiers. */
    private AlertDialog openModifier(int position, String description) {
        AlertDialog modifiers = waitForDialog("Extra bathroom");
        // The list dialog's views are laid out before the click so that getChildAt(position)
        // returns a row; the click then passes the position as both the position and the id.
        JobTestSupport.layOut(modifiers.getWindow().getDecorView());
        modifiers.getListView().performItemClick(modifiers.getListView().getChildAt(position), position, position);
        return waitForDialog(description);
    }

    @Test
    public void aLoneDecimalPointIsReportedInsteadOfCrashing() {
        openChangePrice();

        AlertDialog change = openModifier(2, "Money spent on materials");
        // A lone "." is entered as the amount. The test passes once a dialog containing "Enter a
        // number" appears, rather than the parse failing with an exception.
        JobTestSupport.find(change.getWindow().getDecorView(), EditText.class).setText(".");
        click(change, DialogInterface.BUTTON_POSITIVE);

        waitForDialog("Enter a number");
    }

    @Test
    public void reopenedSelectListKeepsTheChosenOption() {
        openChangePrice();

        AlertDialog change = openModifier(3, "Size of the oven");
        // Value 1 is chosen and confirmed, then the same modifier is reopened; its picker must
        // come back at 1 and not be reset.
        JobTestSupport.find(change.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        click(change, DialogInterface.BUTTON_POSITIVE);

        AlertDialog reopened = openModifier(3, "Size of the oven");
        assertEquals(1, JobTestSupport.find(reopened.getWindow().getDecorView(), NumberPicker.class).getValue());
    }
}
