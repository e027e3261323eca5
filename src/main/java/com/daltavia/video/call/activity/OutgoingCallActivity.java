/*
 * Shows an outgoing call's callee name, avatar and a state line that starts as "connecting".
 * start() launches the screen. The receiver then follows the call manager's events: change_state
 * updates the state text and call id, error shows a toast and broadcasts a disconnect, and
 * room_created or a hang-up closes the screen. The hang-up button broadcasts a hang-up carrying
 * the last call id received. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.daltavia.video.call.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daltavia.video.call.CallManager;
import com.daltavia.video.call.R;
import com.daltavia.video.call.utils.VideoCallImagesManager;

/**
 * The calling screen of an outgoing call. It follows the call manager's events: the other side
 * ringing, an error, the room being created (the room screen takes over) and the hang-up.
 */
public class OutgoingCallActivity extends AppCompatActivity {

    /**
     * The name is stored under the caller-id key, which is the same key the incoming screen reads
     * into its caller name view.
     */
    private static final String EXTRA_CALLER_NAME = CallManager.CALL_EXTRA_CALLER_ID;
    private static final String EXTRA_CALLER_AVATAR = CallManager.CALL_EXTRA_CALLER_AVATAR;

    private TextView stateTextView;
    /**
     * Stays 0 until a change_state event carries an id, so a hang-up tapped before then sends 0.
     */
    private int callId;

    private final BroadcastReceiver callEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra(CallManager.CALL_INTENT_ACTION);
            if ("change_state".equals(action)) {
                stateTextView.setText(intent.getStringExtra("com.daltavia.call.manager.call.state"));
                // The current id is the default, so a state event without an id keeps the last
                // known one instead of resetting it to 0.
                callId = intent.getIntExtra("com.daltavia.call.manager.call.id", callId);
            } else if ("error".equals(action)) {
                String error = intent.getStringExtra("com.daltavia.call.manager.event.error");
                // Falls back to the generic error string when the event carries no error text.
                Toast.makeText(OutgoingCallActivity.this, error != null ? error : getString(R.string.something_went_wrong_error), Toast.LENGTH_LONG).show();
                // The call never started on the server: the connection is dropped without a hang-up event.
                Intent disconnect = new Intent(CallManager.CALL_BROADCAST);
                // Unlike the hang-up in hangUp, this disconnect carries no call id.
                disconnect.putExtra(CallManager.CALL_INTENT_ACTION, CallManager.CALL_INTENT_ACTION_DISCONNECT);
                LocalBroadcastManager.getInstance(OutgoingCallActivity.this).sendBroadcast(disconnect);
                finish();
            } else if ("room_created".equals(action) || CallManager.CALL_INTENT_ACTION_HANG_UP.equals(action)) {
                // Both of these cases close the screen without broadcasting anything back, unlike
                // the error branch.
                finish();
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may be a service or the application
     * rather than an Activity. Starting an activity from such a context without the flag throws.
     */
    public static void start(Context context, String callerName, String avatarUrl) {
        Intent intent = new Intent(context, OutgoingCallActivity.class);
        intent.putExtra(EXTRA_CALLER_NAME, callerName);
        intent.putExtra(EXTRA_CALLER_AVATAR, avatarUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outgoing_call);

        stateTextView = findViewById(R.id.call_state);
        // This text stays until the first change_state event replaces it.
        stateTextView.setText(R.string.call_connecting);
        ((TextView) findViewById(R.id.caller_name)).setText(getIntent().getStringExtra(EXTRA_CALLER_NAME));
        VideoCallImagesManager.getInstance(getApplicationContext())
                .load(getIntent().getStringExtra(EXTRA_CALLER_AVATAR))
                .placeholder(R.mipmap.no_photo)
                .error(R.mipmap.no_photo)
                .into((ImageView) findViewById(R.id.caller_avatar));
        findViewById(R.id.hang_up_action).setOnClickListener(v -> hangUp());

        // Registered after stateTextView is bound, so onReceive can rely on it not being null.
        LocalBroadcastManager.getInstance(this).registerReceiver(callEventReceiver, new IntentFilter(CallManager.INTENT_CALL_MANAGER_EVENT));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callEventReceiver);
        super.onDestroy();
    }

    /**
     * Sends the hang-up with the current call id, which is 0 if no change_state has supplied one
     * yet. It then finishes without waiting for any answer.
     */
    private void hangUp() {
        Intent intent = new Intent(CallManager.CALL_BROADCAST);
        intent.putExtra(CallManager.CALL_INTENT_ACTION, CallManager.CALL_INTENT_ACTION_HANG_UP);
        intent.putExtra(CallManager.CALL_EXTRA_CALL_ID, callId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
