/*
 * Shows an incoming call's caller name, message and avatar, all taken from the launching intent. A
 * tap on accept or decline becomes a local broadcast carrying the call id, and then the screen
 * closes. The receiver that closes the screen on a hang-up event is registered in onCreate and
 * unregistered in onDestroy, so it listens exactly as long as the screen exists.
 */
package com.daltavia.video.call.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daltavia.video.call.CallManager;
import com.daltavia.video.call.R;
import com.daltavia.video.call.utils.VideoCallImagesManager;

/**
 * The ringing screen of an incoming call. Accept and Decline go to the connection service as
 * local broadcasts; the screen closes when the caller hangs up.
 */
public class IncomingCallActivity extends AppCompatActivity {

    /**
     * Taken from the launching intent and 0 when that extra is missing. answer sends it back so
     * the handler of the broadcast can tell which call was answered.
     */
    private int callId;

    private final BroadcastReceiver callEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant is compared against the extra, so a broadcast without an action extra
            // (null) simply does not match instead of throwing.
            if (CallManager.CALL_INTENT_ACTION_HANG_UP.equals(intent.getStringExtra(CallManager.CALL_INTENT_ACTION))) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);

        callId = getIntent().getIntExtra(CallManager.CALL_EXTRA_CALL_ID, 0);
        ((TextView) findViewById(R.id.caller_name)).setText(getIntent().getStringExtra(CallManager.CALL_EXTRA_CALLER_ID));
        ((TextView) findViewById(R.id.call_message)).setText(getIntent().getStringExtra(CallManager.CALL_EXTRA_CALL_MESSAGE));
        // The no_photo image shows while the avatar loads and stays in place if loading fails.
        VideoCallImagesManager.getInstance(getApplicationContext())
                .load(getIntent().getStringExtra(CallManager.CALL_EXTRA_CALLER_AVATAR))
                .placeholder(R.mipmap.no_photo)
                .error(R.mipmap.no_photo)
                .into((ImageView) findViewById(R.id.caller_avatar));

        // Both buttons go through answer and differ only in the action string they send.
        findViewById(R.id.accept_call_action).setOnClickListener(v -> answer(CallManager.CALL_INTENT_ACTION_ACCEPT_INCOMING));
        findViewById(R.id.decline_call_action).setOnClickListener(v -> answer(CallManager.CALL_INTENT_ACTION_DECLINE_INCOMING));

        // Registered after the views are bound, so a hang-up can only arrive once the screen is
        // fully set up.
        LocalBroadcastManager.getInstance(this).registerReceiver(callEventReceiver, new IntentFilter(CallManager.INTENT_CALL_MANAGER_EVENT));
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the broadcast manager from holding on to this finished screen and
        // calling finish on it again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callEventReceiver);
        super.onDestroy();
    }

    /**
     * Sends the action and the call id on the call broadcast and then finishes at once. Nothing
     * waits for a reply, so the screen closes even if no one handles the broadcast.
     */
    private void answer(String action) {
        Intent intent = new Intent(CallManager.CALL_BROADCAST);
        intent.putExtra(CallManager.CALL_INTENT_ACTION, action);
        intent.putExtra(CallManager.CALL_EXTRA_CALL_ID, callId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
