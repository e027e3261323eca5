/*
 * Opens job 7001's details screen as a worker allowed to call, message and video-call clients, and
 * drives each contact option from the Client row. Before logging in, setUp edits the store: it
 * sets the worker's phone and permissions, adds a template whose text uses an undeclared
 * placeholder, and removes the dialable value from job 7002's only contact. Results are read back
 * from the store's call requests and sent messages, from the started intents and from the telecom
 * shadow's outgoing calls. tapListDialogRow polls the shown list dialogs, because each list
 * appears only after the previous tap has been handled.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.layOut;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSListDialog;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobDetailsActions;
import com.daltavia.video.call.CallManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * Reaching the client from the job's Client row: the contact options, a call through the server
 * with a contact and a reason, a video call, and a template message with its variable filled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientContactTest {

    private FOSServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // a worker allowed to call and message clients, whose phone number is already known
        JsonObject profile = server.store().userByName(ScreensTestSupport.USER).getAsJsonObject("profile");
        profile.addProperty("phone", "+447700900123");
        profile.add("permissions", JsonParser.parseString("{\"can_call_client\":true,\"can_message_client\":true,\"can_video_call\":true}"));
        // a template whose text has a placeholder that it does not declare
        Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("message_templates").add(JsonParser.parseString(
                "{\"id\":803,\"title\":\"Gate code\",\"message\":\"The gate code is [code], door [door].\","
                        + "\"vars\":[{\"variable\":\"code\",\"title\":\"Code\",\"type\":\"text\"}]}"));
        // the other job's client has one contact, without a number the server can dial
        JsonObject john = Store.findById(server.store().array("jobs"), 7002).getAsJsonObject("client");
        john.getAsJsonArray("contacts").get(0).getAsJsonObject().remove("value");
        JobTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7001);
        activity = JobTestSupport.open(JobActivity.class, intent);
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    /**
     * The one-argument form always targets "Jane Client", job 7001's client. The option index
     * picks the contact action: 0 for a message, 1 for a call, 2 for a video call, as the tests
     * here use them.
     */
    private void chooseContactOption(int option) {
        JobTestSupport.chooseContactOption(activity, "Jane Client", option);
    }

    private void chooseContactOption(String client, int option) {
        JobTestSupport.chooseContactOption(activity, client, option);
    }

    /** Waits for the app's list dialog (contacts, call reasons) showing the text, and taps that row. */
    private static void tapListDialogRow(String text) {
        // A one-element array carries the found row out of the polling lambda.
        TextView[] row = new TextView[1];
        waitFor("list dialog row \"" + text + "\"", () -> {
            // Looks only at FOSListDialog instances that are still showing. Each is laid out
            // before the search, so its rows exist to be found; the first match wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof FOSListDialog && dialog.isShowing()) {
                    layOut(dialog.getWindow().getDecorView());
                    row[0] = JobTestSupport.findText(dialog.getWindow().getDecorView(), text);
                    if (row[0] != null) return true;
                }
            }
            return false;
        });
        // The tap happens only after waitFor has returned, so row[0] has been set by then.
        row[0].performClick();
    }

    @Test
    public void callGoesThroughTheServerWithTheChosenContactAndReason() {
        // Option 1 starts the call flow.
        chooseContactOption(1);
        // two contacts: the worker picks one, then the reason
        tapListDialogRow("Jane (home)");
        tapListDialogRow("I am running late");

        Application app = RuntimeEnvironment.getApplication();
        Intent[] dialer = new Intent[1];
        waitFor("dialer", () -> (dialer[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The app opens the dialer with the number to call; it does not place the call itself.
        assertEquals(Intent.ACTION_DIAL, dialer[0].getAction());
        assertEquals("tel:+442071234567", dialer[0].getDataString());
        // The server recorded reason 1 and contact 3012, the "Jane (home)" row picked above.
        JsonObject request = server.store().array("call_client_requests").get(0).getAsJsonObject();
        assertEquals(1, request.get("call_client_reason_id").getAsInt());
        assertEquals(3012, request.get("client_contact_id").getAsInt());
    }

    @Test
    public void withOneContactThereIsNoChoiceAndTheServersRefusalIsShown() {
        // Replaces the field's activity with job 7002's details screen; that client's single
        // contact has no value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7002);
        activity = JobTestSupport.open(JobActivity.class, intent);
        chooseContactOption("John Client", 1);
        tapListDialogRow("I am running late");

        // With only one contact, no contact list is shown. The server's refusal text appears, and
        // neither a stored request nor a started intent follows.
        waitForDialog("The client has no valid phone number");
        assertEquals(0, server.store().array("call_client_requests").size());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void videoCallAsksForThePhonePermissionsThenPlacesTheCall() {
        ShadowTelecomManager telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class));
        // The call request mode is set before the first tap; the outgoing calls are read from the
        // same shadow.
        telecom.setCallRequestMode(ShadowTelecomManager.CallRequestMode.MANUAL);
        chooseContactOption(2);
        // not granted yet: the permissions are asked for and no call is placed
        assertEquals(JobDetailsActions.REQUEST_CODE_PHONE_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_OWN_CALLS",
                "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE");
        // The same option is tapped again once the three permissions are granted, and exactly one
        // outgoing call follows.
        chooseContactOption(2);
        assertEquals("video call placed", 1, telecom.getAllOutgoingCalls().size());
        // The call's extras carry the client's name as caller id and the job id 7001 as booking
        // id.
        Bundle extras = telecom.getOnlyOutgoingCall().extras.getBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS);
        assertEquals("Jane Client", extras.getString(CallManager.CALL_EXTRA_CALLER_ID));
        assertEquals(7001, extras.getLong(CallManager.CALL_EXTRA_BOOKING_ID));
    }

    @Test
    public void templateMessageIsFilledInAndSentToTheClient() {
        chooseContactOption(0);
        AlertDialog templates = waitForDialog("Running late");
        // Confirms without choosing a row, so the "Running late" template is the one used.
        click(templates, DialogInterface.BUTTON_POSITIVE);

        AlertDialog variable = waitForDialog("Minutes");
        JobTestSupport.find(variable.getWindow().getDecorView(), EditText.class).setText("10");
        click(variable, DialogInterface.BUTTON_POSITIVE);
        click(waitForDialog("SMS to client"), DialogInterface.BUTTON_POSITIVE);

        waitForDialog(activity.getString(R.string.textAlertDialogMessageSent));
        JsonArray sent = server.store().array("sent_messages");
        assertEquals(1, sent.size());
        assertEquals("Hello, I will arrive in 10 minutes.", sent.get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void templateWhosePlaceholdersDoNotMatchItsVariablesIsRefused() {
        chooseContactOption(0);
        AlertDialog templates = waitForDialog("Gate code");
        layOut(templates.getWindow().getDecorView());
        ListView list = templates.getListView();
        // Row 2 is the "Gate code" template added in setUp. Its text uses [door], which its vars
        // do not declare.
        list.performItemClick(list.getChildAt(2), 2, 2);
        click(templates, DialogInterface.BUTTON_POSITIVE);

        AlertDialog refused = waitForDialog(activity.getString(R.string.textMessageTemplateInvalid));
        // The refusal dialog shows and nothing is sent; the dialog's texts serve as the failure
        // message.
        assertTrue(texts(refused.getWindow().getDecorView()), server.store().array("sent_messages").size() == 0);
    }
}
