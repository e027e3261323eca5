package com.daltavia.bfantastic.app.application.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobActionHelper;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons.FOSCallClientReasonsDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // On a free port, the app pointed at it as a chosen instance.
        FOSServer server = FOSServer.start(0);
        DataSourceProvider.INSTANCE.provideSharedPrefsDataSource(RuntimeEnvironment.getApplication())
                .setChosenInstanceURL("http://127.0.0.1:" + server.port() + "/");
        FOSCacheManager.getInstance().getServiceManager().setupUnitServiceClient();
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
        AtomicBoolean done = new AtomicBoolean();
        FOSCacheManager.getInstance().getWorkflowManager().logIn("worker@example.com", "secret",
                (completed, result, status) -> done.set(true));
        waitFor(() -> done.get() && FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void pickingAReasonDialsTheClientsNumber() {
        FOSJob job = FOSCacheManager.getInstance().getDataManager().getJobById(7001);
        FOSJobClientContact home = job.getClient().getClientContacts().get(1);
        assertEquals("+442071234567", home.getValue());

        FOSJobActionHelper.showReasonsOrCallClient(activity, job, home);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FOSCallClientReasonsDialog && ShadowDialog.getLatestDialog().isShowing());
        clickRow(ShadowDialog.getLatestDialog(), "I am running late");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+442071234567", dial.getData().toString());
    }

    private static void clickRow(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        View row = findText(root, text);
        assertTrue("no row \"" + text + "\"", row != null);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper (the app's queues and the server run meanwhile) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
