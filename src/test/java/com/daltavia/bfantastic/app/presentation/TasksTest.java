/*
 * Exercises the task screens against the stub server: the task sources list on MainActivity,
 * creating a task for a job, picking a task type, linking a job and sending a note from task
 * details. Setup keeps the server handle so tests can read its JSON store, logs in, and waits
 * until job 7001 is saved locally, since the create screens are opened for that id. Tests click
 * views and fill dialogs, then use waitFor to pump the main looper until the store or the screen
 * shows the outcome.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.openMain;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.tasks.create.FOSCreateTaskActivity;
import com.daltavia.bfantastic.app.application.ui.tasks.create.FOSCreateTaskViewModel;
import com.daltavia.bfantastic.app.application.ui.tasks.create.job.FOSLinkJobToTaskActivity;
import com.daltavia.bfantastic.app.application.ui.tasks.preview.FOSTaskDetailsActivity;
import com.daltavia.bfantastic.app.application.ui.tasks.source.FOSTaskSourcesFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;

/**
 * The tasks screens: the worker's tasks by source, a new task linked to a job, and a task's notes,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Handle from startServer; its store holds the JSON arrays read by serverTask and the note
     * test.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        logIn();
        // Create-task screens below are started with job 7001, so the local copy must exist before
        // any of them opens.
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    /**
     * Linear scan of the store's tasks; entries with no subject are skipped, and null means "not
     * there yet" to the waitFor callers.
     */
    private JsonObject serverTask(String subject) {
        for (JsonElement element : server.store().array("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (task.has("subject") && subject.equals(task.get("subject").getAsString())) return task;
        }
        return null;
    }

    @Test
    public void tasksScreenShowsTheWorkersTasksFromTheServer() {
        // The tag goes in as MainActivity's open-on-startup extra, so the sources fragment is the
        // one shown.
        MainActivity main = openMain(FOSTaskSourcesFragment.Companion.getFRAGMENT_TAG());
        // Layout runs inside the loop because rows only bind once laid out, and rows that arrive
        // late need a later pass.
        waitFor("task rows", () -> {
            layOut(main);
            return texts(main.getWindow().getDecorView()).contains("Key collection");
        });
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("From me") && shown.contains("For me"));
    }

    @Test
    public void aNewTaskLinkedToAJobIsCreatedOnTheServer() {
        // The starting intent carries job id 7001, which the server task must later carry as
        // job.id.
        Activity activity = Robolectric.buildActivity(FOSCreateTaskActivity.class,
                FOSCreateTaskActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication(), 7001)).setup().get();

        activity.findViewById(R.id.subjectView).performClick();
        // The subject row opens an alert dialog titled with "Subject"; its single EditText takes
        // the text.
        AlertDialog dialog = waitForDialog("Subject");
        JobTestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText("Broken vacuum");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the subject view to show the text before pressing create ensures the request
        // carries it.
        waitFor("subject shown", () -> texts(activity.findViewById(R.id.subjectView)).contains("Broken vacuum"));

        activity.findViewById(R.id.createButton).performClick();
        // Polls the server store, so the assertion below reads the task the screen actually
        // posted.
        waitFor("task on the server", () -> serverTask("Broken vacuum") != null);
        JsonObject task = serverTask("Broken vacuum");
        assertEquals(7001, task.getAsJsonObject("job").get("id").getAsInt());
        // Finishing happens after the server call, hence a wait; the result must be RESULT_OK with
        // the created flag set.
        waitFor("screen closed", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(FOSCreateTaskActivity.EXTRA_TASK_CREATED, false));
    }

    @Test
    public void theTypePickedAfterATypeWithoutANameIsTheTypeSet() {
        // A task type with only id 4 and sort 0 and no name, added before the screen loads its
        // types.
        JsonObject unnamed = new JsonObject();
        unnamed.addProperty("id", 4);
        unnamed.addProperty("sort", 0);
        server.store().array("task_types").add(unnamed);
        FOSCreateTaskActivity activity = Robolectric.buildActivity(FOSCreateTaskActivity.class,
                FOSCreateTaskActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication(), 7001)).setup().get();
        FOSCreateTaskViewModel viewModel = new ViewModelProvider(activity).get(FOSCreateTaskViewModel.class);
        // A count of 4 is expected once the unnamed type is among the loaded types.
        waitFor("task types", () -> viewModel.getTaskTypesData().size() == 4);

        activity.findViewById(R.id.selectTypeView).performClick();
        ListView list = waitForDialog(activity.getString(R.string.activity_create_task_type)).getListView();
        // The dialog row at position 1 must read Problem, so the nameless type does not shift the
        // rows' labels.
        assertEquals("Problem", list.getAdapter().getItem(1));
        // Clicks position 1 with id 1 and no row view; the screen must then show the same Problem
        // type the row showed.
        list.performItemClick(null, 1, 1);
        waitFor("picked type shown", () -> texts(activity.findViewById(R.id.selectTypeView)).contains("Problem"));
    }

    @Test
    public void linkingAJobReturnsTheTappedJob() {
        Activity activity = Robolectric.buildActivity(FOSLinkJobToTaskActivity.class,
                FOSLinkJobToTaskActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows come from an asynchronous load; layOut then creates the view holders that
        // findViewHolderForAdapterPosition needs, or it returns null.
        waitFor("job rows", () -> list.getAdapter().getItemCount() > 0);
        layOut(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click finishes the screen at once, with no wait, returning the job as a Serializable
        // extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FOSJob job = (FOSJob) shadowOf(activity).getResultIntent().getSerializableExtra(FOSLinkJobToTaskActivity.EXTRA_JOB);
        assertTrue(job != null && job.getId() > 0);
    }

    @Test
    public void aNoteSentFromTheTaskDetailsReachesTheServer() {
        // A task built locally with id 501; the details screen shows it as "#501" without fetching
        // it.
        FOSTask task = new FOSTask();
        task.setId(501);
        task.setSubject("Key collection");
        task.setDescription("Please collect the keys from the office before Friday.");
        Activity activity = Robolectric.buildActivity(FOSTaskDetailsActivity.class,
                FOSTaskDetailsActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication(), task)).setup().get();
        layOut(activity);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Key collection") && shown.contains("#501"));

        ((EditText) activity.findViewById(R.id.inputEditText)).setText("Collected them today");
        activity.findViewById(R.id.sendMessageButton).performClick();
        // The first stored task is taken as the one posted to; the wait re-reads this same object,
        // so it only ends if the server adds the note to it in place.
        JsonObject stored = server.store().array("tasks").get(0).getAsJsonObject();
        waitFor("note on the server", () -> stored.getAsJsonArray("notes").size() == 1);
        assertEquals("Collected them today", stored.getAsJsonArray("notes").get(0).getAsJsonObject().get("text").getAsString());
        RecyclerView notes = activity.findViewById(R.id.notesRecyclerView);
        // After one note is sent the list is expected to hold two rows.
        assertEquals(2, notes.getAdapter().getItemCount());

        // The updated flag is read from the result intent after finish(), once a note was sent.
        activity.finish();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(FOSTaskDetailsActivity.EXTRA_TASK_UPDATED, false));
    }
}
