package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.layOut;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonParser;

import java.util.Collections;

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
 * The job screen's other tabs: comments and photos, the map, and the job's requests (tasks) that
 * are loaded from the server on the first tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobDetailsTabsTest {

    private FOSServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        server.store().array("tasks").add(JsonParser.parseString(
                "{\"id\":31,\"user_id\":1,\"job\":7001,\"source\":\"for_me\",\"status\":\"open\",\"type_id\":1,"
                        + "\"subject\":\"Broken tap\",\"description\":\"The kitchen tap leaks\",\"created_at\":1765000000,\"notes\":[]}"));
        JobTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7001);
        activity = JobTestSupport.open(JobActivity.class, intent);
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.firebase_remote_config_defaults);
    }

    private String shownAfter(int navigationItem, String expected) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation_view)).setSelectedItemId(navigationItem);
        View root = activity.getWindow().getDecorView();
        String[] shown = new String[1];
        waitFor(expected, () -> {
            layOut(root);
            shown[0] = texts(root);
            return shown[0].contains(expected);
        });
        return shown[0];
    }

    @Test
    public void commentsTabShowsTheOfficesComment() {
        String shown = shownAfter(R.id.action_comment, "Please bring a ladder.");
        assertTrue(shown, shown.contains("Office"));
        RecyclerView comments = activity.findViewById(R.id.recycler_view_comments);
        assertTrue(comments.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void translateShowsTheTranslationServicesAnswer() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("remoteConfigEnableCommentTranslation", true));
        shownAfter(R.id.action_comment, "Please bring a ladder.");
        RecyclerView comments = activity.findViewById(R.id.recycler_view_comments);
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_show_translation).performClick();
        shownAfter(R.id.action_comment, "[bg] Please bring a ladder.");
    }

    @Test
    public void requestsTabShowsTheJobsTasks() {
        shownAfter(R.id.action_requests, "Broken tap");
    }

    @Test
    public void mapTabNavigatesToTheAddressOrToTheEditedOne() {
        // only Waze is installed: navigation opens it straight away
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(waze);
        ((BottomNavigationView) activity.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.action_map);
        // the full address shows once the worker has confirmed the job
        JobTestSupport.confirmJob(activity);
        shownAfter(R.id.action_map, "10 Downing Street, London");

        RecyclerView addresses = activity.findViewById(R.id.rec_maps);
        addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_address_for_map).performClick();
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("waze://?q="));
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("10%20Downing%20Street"));

        // the field opens an edit box; the edited address is the one navigated to
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_address_for_map).performClick();
        AlertDialog edit = JobTestSupport.waitForDialog(activity.getString(R.string.fragment_bonuses_edit_address));
        EditText field = JobTestSupport.find(edit.getWindow().getDecorView(), EditText.class);
        field.setText("221B Baker Street");
        JobTestSupport.click(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("waze://?q=221B%20Baker%20Street&navigate=yes",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void infoTabShowsMarkupInTheClientsNameAsTextAndFormatsThePriceNotes() {
        Store.findById(server.store().array("jobs"), 7002).getAsJsonObject("client").addProperty("name", "Smith <b>&</b> Sons");
        FOSCacheManager.getInstance().getServiceManager().getJobs(null);
        waitFor("client renamed", () -> "Smith <b>&</b> Sons".equals(
                FOSCacheManager.getInstance().getDataManager().getJobById(7002).getClient().getName()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7002);
        Activity job = JobTestSupport.open(JobActivity.class, intent);
        View root = job.getWindow().getDecorView();
        String[] shown = new String[1];
        waitFor("client and price shown", () -> {
            layOut(root);
            shown[0] = texts(root);
            return shown[0].contains("£5 credit applied") && shown[0].contains("Sons");
        });
        assertTrue(shown[0], shown[0].contains("Smith <b>&</b> Sons"));
        assertFalse(shown[0], shown[0].contains("<small>"));
    }
}
