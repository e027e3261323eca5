/*
 * Robolectric tests for the screens that add and verify the worker's phone number, against the
 * stub server. setUp grants the seed worker permission to call clients in the server's store
 * before logging in. sendNumber types a number on the add-phone screen and returns the number that
 * screen hands back. The second test calls the client from job 7001 and follows the app's
 * result-holder chain. A caller starts HolderActivity, the holder starts the target screen for a
 * result, and the test passes that result back to the holder by hand. The holder field carries the
 * latest holder from askedForThroughTheHolder to that hand-off.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.layOut;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.BFPhoneEditText;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.FOSAddPhoneNumberActivity;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.verify.FOSEnterVerificationCodeActivity;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FEditText;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.FOSServer;

/**
 * Adding the worker's phone number before a call to the client: the number with its country code,
 * then the SMS code that the server sent for it; a worker without a number is asked for it when
 * calling a client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneNumberTest {

    /**
     * Kept so that the tests can read the pending number, its code and the saved profile from the
     * store.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // Added to the profile before logIn, so that the login response carries the permission.
        server.store().userByName(ScreensTestSupport.USER).getAsJsonObject("profile")
                .add("permissions", com.google.gson.JsonParser.parseString("{\"can_call_client\":true}"));
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    /**
     * Opens the add-phone screen with no intent, types the number, sends it and returns the number
     * put in its result.
     */
    private String sendNumber(String typed) {
        Activity activity = JobTestSupport.open(FOSAddPhoneNumberActivity.class, null);
        // Laid out at phone size before its views are used.
        layOut(activity.getWindow().getDecorView());
        BFPhoneEditText phone = activity.findViewById(R.id.phone_edit_text);
        phone.getEditText().setText(typed);
        activity.findViewById(R.id.btn_action).performClick();
        // Sending completes asynchronously; the screen finishes once the server has answered.
        waitFor("number sent", activity::isFinishing);
        return shadowOf(activity).getResultIntent().getStringExtra(FOSAddPhoneNumberActivity.KEY_PHONE_NUMBER);
    }

    @Test
    public void numberIsSentWithItsCountryCodeOnceAndTheSmsCodeVerifiesIt() {
        // typed with the code of the chosen country (United Kingdom, +44): the code is not doubled
        assertEquals("+447700 900123", sendNumber("+44 7700 900123"));
        // typed with the national leading zero: the zero gives way to the code
        String number = sendNumber("07700900123");
        assertEquals("+447700900123", number);

        JsonObject user = server.store().userByName(ScreensTestSupport.USER);
        // The server keeps the number as pending until it is verified.
        assertEquals(number, user.get("pending_phone").getAsString());

        // The verification screen is given the number the add-phone screen returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FOSEnterVerificationCodeActivity.class)
                .putExtra("phone_number", number);
        Activity verify = JobTestSupport.open(FOSEnterVerificationCodeActivity.class, intent);
        ((FEditText) verify.findViewById(R.id.et_sms_code)).setText(user.get("pending_phone_code").getAsString());
        // Sends the code the server stored for this number.
        verify.findViewById(R.id.btn_apply).performClick();
        waitFor("code verified", verify::isFinishing);
        // A right code ends the screen with RESULT_OK and saves the number in the profile.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(number, user.getAsJsonObject("profile").get("phone").getAsString());
    }

    @Test
    public void callingTheClientWithoutANumberAsksForItThenForTheSmsCode() {
        Intent job = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7001);
        Activity activity = JobTestSupport.open(JobActivity.class, job);
        // Option 1 picks the call from the contact options.
        JobTestSupport.chooseContactOption(activity, "Jane Client", 1);

        // The worker has no number yet, so the first screen asked for is the add-phone screen.
        ShadowActivity.IntentForResult addPhone = askedForThroughTheHolder(activity);
        assertEquals(FOSAddPhoneNumberActivity.class.getName(), addPhone.intent.getComponent().getClassName());
        // Robolectric records started screens without launching them, so the add-phone screen is
        // opened here with the holder's intent.
        Activity screen = JobTestSupport.open(FOSAddPhoneNumberActivity.class, addPhone.intent);
        layOut(screen.getWindow().getDecorView());
        ((BFPhoneEditText) screen.findViewById(R.id.phone_edit_text)).getEditText().setText("07700900123");
        screen.findViewById(R.id.btn_action).performClick();
        waitFor("number sent", screen::isFinishing);
        // Hands the screen's result to the holder, as the system would, which leads the app to ask
        // for the next screen.
        shadowOf(holder).receiveResult(addPhone.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // A second holder is expected, this time for the verification screen.
        ShadowActivity.IntentForResult verify = askedForThroughTheHolder(activity);
        assertEquals(FOSEnterVerificationCodeActivity.class.getName(), verify.intent.getComponent().getClassName());
        // The typed leading zero has been replaced by the country code.
        assertEquals("+447700900123", verify.intent.getStringExtra("phone_number"));
    }

    /**
     * Set by askedForThroughTheHolder and read when the result is passed back.
     */
    private HolderActivity holder;

    /** The app starts a screen for its result through its result-holder screen. */
    private ShadowActivity.IntentForResult askedForThroughTheHolder(Activity caller) {
        // A one-element array lets the polled lambda keep the intent it found.
        Intent[] holderIntent = new Intent[1];
        // Polls until the caller has started a screen, which is taken to be the holder.
        waitFor("screen asked for", () -> (holderIntent[0] = shadowOf(caller).getNextStartedActivity()) != null);
        holder = JobTestSupport.open(HolderActivity.class, holderIntent[0]);
        // The screen the holder started for a result, with its intent.
        return shadowOf(holder).getNextStartedActivityForResult();
    }
}
