/*
 * Tests the app's SQLite database through the objects the app itself uses. setUp takes
 * FOSDataManager and its FOSAppDatabase from FOSCacheManager, then points the model-to-DAO
 * registry at this database so that model save() calls and lazy getters write here. Jobs go in as
 * server JSON through saveJob, which parses them with the app's Gson and merges them with any
 * local record. They come back through the data manager, the DAOs or raw COUNT queries. The tests
 * cover a second download of the same job, events made on the device, the reset, the upgrade from
 * version 23, and helpers for contacts, comments, addresses, checklists, badges and permissions.
 */
package com.daltavia.bfantastic.app.application.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.mireria.core.presentation.controls.chips.item.ChipItem;

import com.daltavia.bfantastic.app.application.db.models.badge.Badge;
import com.daltavia.bfantastic.app.application.db.models.badge.extension.BadgeExtKt;
import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTag;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContact;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobChecklistsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.db.models.job.permissions.FOSJobPermissionInterval;
import com.daltavia.bfantastic.app.application.db.models.job.permissions.FOSJobPermissions;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntry;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database as the app opens it (FOSApplication -> FOSCacheManager -> FOSDataManager ->
 * FOSAppDatabase) and the model graph saved, merged and read back through it.
 */
@RunWith(RobolectricTestRunner.class)
public class FOSAppDatabaseTest {

    /** A job as the server sends it (J1), with one child of each kind. */
    private static final String JOB_JSON = "{\"id\":42,\"sort\":1,\"app_time\":1700000000,\"status\":\"scheduled\","
            + "\"payment_method\":{\"id\":3,\"name\":\"Cash\"},"
            + "\"client\":{\"id\":70,\"name\":\"Ann\",\"contacts\":[{\"id\":71,\"info\":\"mobile\",\"value\":\"+447000\",\"type\":1}]},"
            + "\"contacts\":[{\"id\":90,\"value\":\"+4420\",\"type\":1,\"description\":\"Office\",\"display_positions\":[1,4]}],"
            + "\"addresses\":[{\"id\":80,\"postcode\":\"AB1 2CD\",\"address\":\"1 High St\",\"latitude\":51.5,\"longitude\":-0.12}],"
            + "\"checklists\":[{\"id\":100,\"type\":10,\"title\":\"Before you start\","
            + "\"choices\":[{\"id\":101,\"required\":true,\"title\":\"Tools\",\"choice_items\":[{\"id\":102,\"type\":1,\"title\":\"Ladder\"}]}]}],"
            + "\"comments\":[{\"id\":601,\"comment\":\"Gate code 1234\",\"sender\":\"office\",\"created_at\":1699990000,"
            + "\"tags\":[{\"name\":\"Important for Regular\",\"color\":\"#ff0000\"}]}],"
            + "\"events\":[{\"id\":501,\"type\":7,\"event_time\":1699999000,\"lat\":51.0,\"lng\":-0.1},"
            + "{\"id\":502,\"type\":12,\"event_time\":1699999500,\"lat\":51.5,\"lng\":-0.12,\"radius_id\":9,\"distance\":150.0}]}";

    /**
     * The same data manager the app uses, taken from the FOSCacheManager singleton.
     */
    private FOSDataManager dataManager;
    /**
     * The database behind dataManager; count() and the DAO reads go through it.
     */
    private FOSAppDatabase db;

    @Before
    public void setUp() throws Exception {
        dataManager = FOSCacheManager.getInstance().getDataManager();
        db = dataManager.getAppDatabase();
        // Must run after the database for this test exists, or save() and the lazy child getters
        // would write to an earlier test's database.
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
    }

    @Test
    public void jobSavedWithItsChildrenReadsBackWithThem() {
        // Returns the merged and saved job, which carries the local id.
        FOSJob saved = saveJob(JOB_JSON);

        FOSJob job = loadJob(42);
        assertEquals(saved.getLocalId(), job.getLocalId());
        assertEquals("Cash", job.getPaymentMethod().getName());
        assertEquals("Ann", job.getClient().getName());
        assertEquals("+447000", job.getClient().getClientContacts().get(0).getValue());
        assertEquals("AB1 2CD", job.getAddresses().get(0).getPostcode());
        assertEquals("Ladder", job.getChecklists().get(0).getChoices().get(0).getChoiceItems().get(0).getTitle());
        FOSJobComment comment = job.getComments().get(0);
        assertEquals("Gate code 1234", comment.getComment());
        // The comment's only tag is named "Important for Regular".
        assertTrue(comment.containsTagImportantForRegular());

        // events come back in the class that stores their type
        List<FOSJobEvent> events = job.getEvents();
        // Both server events, 501 of type 7 and 502 of type 12, are read back.
        assertEquals(2, events.size());
        assertTrue(FOSJobEventsHelper.isSeen(job));
        // Event 502 is the geofence, with radius_id 9 and longitude -0.12.
        FOSJobEvent geofence = FOSJobEventsHelper.getLastFiredGeofence(job);
        assertTrue(geofence instanceof FOSGeofenceJobEvent);
        assertEquals(9, ((FOSGeofenceJobEvent) geofence).getRadiusId());
        assertEquals(-0.12, geofence.getLongitude(), 1e-9);
        // a job child knows its parent and builds its path under it
        assertEquals("jobs/42/events/502", geofence.getObjectPath());
    }

    @Test
    public void downloadingTheJobAgainReplacesSentChildrenAndKeepsUnsentEvents() {
        FOSJob job = saveJob(JOB_JSON);
        // A check-in made on the device and not yet sent to the server.
        FOSJobEvent checkIn = new FOSJobEvent(job, FOSJobEvent.Type.CheckIn);
        job.addEvent(checkIn);

        // The same job, id 42, downloaded again with only the client's name changed.
        FOSJob again = saveJob(JOB_JSON.replace("\"Ann\"", "\"Ann B\""));

        assertEquals(job.getLocalId(), again.getLocalId());
        // Each table still holds one row, so the server's children were replaced rather than added
        // again.
        assertEquals(1, count("Jobs"));
        assertEquals(1, count("JobAddresses"));
        assertEquals(1, count("JobComments"));
        assertEquals(1, count("JobCommentTags"));
        FOSJob reloaded = loadJob(42);
        assertEquals("Ann B", reloaded.getClient().getName());
        // Client contact 71 is still there only once after the merge.
        assertEquals(1, reloaded.getClient().getClientContacts().size());
        assertTrue(FOSJobEventsHelper.isCheckedIn(reloaded));
        // Two server events plus the unsent local check-in make three.
        assertEquals(3, reloaded.getEvents().size());
    }

    @Test
    public void eventMadeOnTheDeviceIsPendingUntilTheServerTakesIt() {
        FOSJob job = saveJob(JOB_JSON);

        // A null second argument is passed; the event is only complete once the main looper has
        // run.
        FOSJobEvent checkIn = FOSJobEventsHelper.createCheckInEvent(job, null);
        // Runs the queued main-thread work, including the location callback, so the event becomes
        // pending.
        shadowOf(Looper.getMainLooper()).idle(); // the location fix arrives

        FOSJobEvent pending = pendingJobEvent();
        assertEquals(checkIn.getLocalId(), pending.getLocalId());
        // An unsent event has no server id, so its path is the collection path, without an id at
        // the end.
        assertEquals("jobs/42/events", pending.getObjectPath());
        // The payload sent carries type 1 for this check-in.
        assertEquals(1, pending.getSerializedResource().getAsJsonObject().get("type").getAsInt());

        // Marks the event as taken by the server; after this it is no longer pending, but the job
        // stays checked in.
        pending.receivedSuccess();

        assertNull(pendingJobEvent());
        assertTrue(FOSJobEventsHelper.isCheckedIn(loadJob(42)));
    }

    @Test
    public void wipeEmptiesEveryTable() {
        saveJob(JOB_JSON);
        // A table with rows beforehand proves that the reset really empties it.
        assertTrue(count("JobEventGeofences") > 0);

        dataManager.resetDatabase();

        // Lists every app table; SQLite's internal tables and the two metadata tables are left
        // out.
        Cursor tables = db.getOpenHelper().getReadableDatabase()
                .query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata')");
        int checked = 0;
        while (tables.moveToNext()) {
            assertEquals(tables.getString(0), 0, count(tables.getString(0)));
            checked++;
        }
        tables.close();
        // 44 is the number of app tables; adding or removing a table changes it.
        assertEquals(44, checked);
    }

    @Test
    public void databaseOfVersion23IsUpgradedKeepingItsJobs() {
        saveJob(JOB_JSON);
        // A FOSJob sync entry with a nonzero timestamp makes the migration's reset to 0 visible.
        FOSSyncEntry sync = new FOSSyncEntry();
        sync.setName("FOSJob");
        sync.setTimestamp(1700000000L);
        sync.save();
        SupportSQLiteDatabase file = db.getOpenHelper().getWritableDatabase();
        // The stored schema version is lowered to 23, so reopening the file upgrades it to 24.
        file.execSQL("PRAGMA user_version = 23");
        // Closed so that the file can be opened again below.
        db.close();

        FOSAppDatabase upgraded = FOSAppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        try {
            assertEquals(1, upgraded.jobDao().getJobs().size());
            // Migration_23_24 asks for a fresh job download
            assertEquals(0, upgraded.syncEntryDao().getSyncEntryByName("FOSJob").getTimestamp());
            assertEquals(24, upgraded.getOpenHelper().getReadableDatabase().getVersion());
        } finally {
            // Closed in finally so that a failing assertion still releases the database.
            upgraded.close();
        }
    }

    @Test
    public void contactDisplayPositionsSurviveTheRoundTrip() {
        FOSJob job = saveJob(JOB_JSON);

        List<FOSJobContact> contacts = db.jobContactDao().getAllByJobId(job.getLocalId());
        // display_positions [1,4] are stored and read back as the same list.
        assertEquals(Arrays.asList(1, 4), contacts.get(0).getDisplayPositions());
        // and through the raw-query reader the job uses
        assertEquals(1, FOSJobHelper.getContactsByType(loadJob(42), 4).size());
        assertEquals(0, FOSJobHelper.getContactsByType(loadJob(42), 2).size());
    }

    @Test
    public void commentTagsAreFoundByTheirComment() {
        saveJob(JOB_JSON);
        FOSJobComment comment = loadJob(42).getComments().get(0);

        // Tags are looked up by the comment's local id, not by its server id 601.
        List<FOSJobCommentTag> tags = db.jobCommentTagDao().getAllByCommentId(comment.getLocalId());

        assertEquals(1, tags.size());
        assertEquals("#ff0000", tags.get(0).getColor());
    }

    @Test
    public void addressIsShownInFullOnceTheJobIsConfirmed() {
        FOSJob job = saveJob(JOB_JSON);

        // Confirming the job changes how its addresses are shown.
        FOSJobEventsHelper.createConfirmEvent(job, null);

        // After confirmation the full street line is returned, read from a freshly loaded job.
        assertEquals(Arrays.asList("1 High St"), FOSJobAddressesHelper.getFormattedAddresses(loadJob(42)));
        assertEquals("AB1 2CD", FOSJobAddressesHelper.getAllPostcodesAsString(job));
    }

    @Test
    public void checkInChecklistIsOfferedUntilItsReportIsSaved() {
        FOSJob job = saveJob(JOB_JSON);
        // Checklist 100 is of type 10 and has no report yet, so it is offered at check-in.
        assertTrue(FOSJobChecklistsHelper.canShowChecklistOnCheckIn(job));

        FOSChecklistReportJobEvent report = new FOSChecklistReportJobEvent(job);
        report.setType(FOSJobChecklist.ChecklistType.AfterCheckin.getType());
        report.setChecklistId(100);
        report.save();
        // The job's cached reports must be reloaded, or the helpers below would not see the report
        // just saved.
        FOSJobChecklistsHelper.reloadChecklistReportJobEvents(job);

        // The lookup takes the type (10) and then the checklist id (100).
        assertEquals(report.getLocalId(), FOSJobChecklistsHelper.getChecklistReport(job, 10, 100).getLocalId());
        assertFalse(FOSJobChecklistsHelper.canShowChecklistOnCheckIn(job));
    }

    @Test
    public void aChecklistsReportIsNotTakenForAnotherChecklistOfTheSameType() {
        FOSJob job = saveJob(JOB_JSON);
        FOSChecklistReportJobEvent report = new FOSChecklistReportJobEvent(job);
        report.setType(FOSJobChecklist.ChecklistType.AfterCheckin.getType());
        report.setChecklistId(100);
        report.save();
        FOSJobChecklistsHelper.reloadChecklistReportJobEvents(job);

        // checklist 10 of the same type (10) has no report of its own
        assertNull(FOSJobChecklistsHelper.getChecklistReport(job, 10, 10));
    }

    @Test
    public void theFirstCommentWrittenOnAJobIsListedOnce() {
        // A job with no children, so its comment list starts empty.
        FOSJob job = saveJob("{\"id\":43,\"sort\":1,\"app_time\":1700000000,\"status\":\"scheduled\"}");
        FOSJobComment comment = new FOSJobComment(job);
        comment.setComment("Ring twice");

        job.addComment(comment);

        // Adding the first comment must leave exactly one in the list, not two.
        assertEquals(1, job.getComments().size());
    }

    @Test
    public void theFirstPhotoAddedToAJobIsListedOnce() {
        FOSJob job = saveJob(JOB_JSON);

        // The job starts with no local attachments, so one addition must give a size of 1.
        FOSJobEventsHelper.addAttachmentToBeAttached(job, new FOSLocalAttachmentJobEvent());

        assertEquals(1, job.getLocalAttachments().size());
    }

    @Test
    public void badgeBecomesAChipWithItsIconTextsAndColours() {
        Badge badge = new Badge();
        badge.setName("Punctual");
        badge.setCountFormatted("12");
        badge.setIconURL("https://example.org/punctual.png");
        badge.setBackgroundColor("#ff0000");

        // Title colour black, value colour blue; the chip's values come from the single badge.
        ChipItem chip = BadgeExtKt.toChipItems(Collections.singletonList(badge), Color.BLACK, Color.BLUE, true).get(0);

        assertEquals("https://example.org/punctual.png", chip.getImageURL());
        assertEquals("Punctual", chip.getTitle());
        assertEquals("12", chip.getValue());
        assertEquals(Color.BLACK, chip.getTitleColor());
        assertEquals(Color.BLUE, chip.getValueColor());
        // The hex string "#ff0000" is parsed to the same int as Color.RED.
        assertEquals(Color.RED, chip.getBackgroundColor());
    }

    @Test
    public void checkInIsAllowedOnlyInsideItsWindow() {
        FOSJob job = saveJob(JOB_JSON);
        // Server time is used so that the windows are measured on the same clock as the permission
        // checks.
        long now = FOSDateTimeUtils.getServerTime();
        FOSJobPermissions permissions = new FOSJobPermissions();
        // Check-in is open from a minute before now to a minute after, so it is allowed with no
        // message.
        permissions.setCanCheckin(interval(now - 60, now + 60));
        // Check-out opens in one hour, so the option is shown but refused, with a "cannot check
        // out before" message.
        permissions.setCanCheckout(interval(now + 3600, now + 7200));
        job.setPermissions(permissions);

        JobPermissionStatus checkIn = FOSJobPermissionsHelper.canCheckin(job);
        JobPermissionStatus checkOut = FOSJobPermissionsHelper.canCheckout(job);
        JobPermissionStatus confirm = FOSJobPermissionsHelper.canConfirm(job);

        assertTrue(checkIn.getCanExecuteAction());
        assertNull(checkIn.getMessage());
        assertTrue(checkOut.getShouldShowOption());
        assertFalse(checkOut.getCanExecuteAction());
        assertTrue(checkOut.getMessage(), checkOut.getMessage().startsWith("You cannot check out before "));
        // No confirm interval is set, so confirm is neither shown nor allowed.
        assertFalse(confirm.getShouldShowOption());
        assertFalse(confirm.getCanExecuteAction());
    }

    // ---------------------------------------------------------------------------------------------

    private static FOSJobPermissionInterval interval(long from, long to) {
        FOSJobPermissionInterval interval = new FOSJobPermissionInterval();
        interval.setFrom(from);
        interval.setTo(to);
        return interval;
    }

    /** As FOSSaveJobsAsyncTask stores each downloaded job. */
    private static FOSJob saveJob(String json) {
        // The app's Gson is used so that the JSON field names map as they do in a real download.
        FOSJob job = FOSUtils.getGson().fromJson(json, FOSJob.class);
        // Merging keeps the local id of an existing job with the same server id, as the
        // second-download test shows.
        return job.mergeWithLocalRecordAndSave();
    }

    private FOSJobEvent pendingJobEvent() {
        // Returns the first pending model that is a job event, or null when there is none.
        for (FOSModifiableServerModel model : dataManager.getPendingEvents()) {
            if (model instanceof FOSJobEvent) return (FOSJobEvent) model;
        }
        return null;
    }

    private FOSJob loadJob(int id) {
        // A linear search by server id; returns null if the id is absent.
        for (FOSJob job : dataManager.getJobs()) {
            if (job.getId() == id) return job;
        }
        return null;
    }

    private int count(String table) {
        // The table name is joined into the SQL text because query parameters cannot stand for
        // table names.
        Cursor cursor = db.query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM " + table));
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
