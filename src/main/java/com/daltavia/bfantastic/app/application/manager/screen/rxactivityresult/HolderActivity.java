package com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Invisible activity that starts the requested screen for a result, hands the result back to
 * RxActivityResult and finishes. The caller never has to override onActivityResult.
 */
public class HolderActivity extends Activity {

    private static final int REQUEST_CODE = 0;

    /**
     * The requests waiting to be started, in the order they were made; each holder takes the next.
     */
    private static final Queue<RxActivityResult.Request> sPendingRequests = new ArrayDeque<>();

    private RxActivityResult.Request mRequest;

    static void addRequest(RxActivityResult.Request request) {
        sPendingRequests.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = savedInstanceState == null
                ? sPendingRequests.poll()
                : (RxActivityResult.Request) getLastNonConfigurationInstance();

        if (mRequest == null) {
            finish();
            return;
        }

        // After a re-creation the launched screen is already running, so it is not started twice.
        if (savedInstanceState == null) {
            startActivityForResult(mRequest.intent, REQUEST_CODE);
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return mRequest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRequest != null) {
            mRequest.onResult(resultCode, data);
            mRequest = null;
        }
        finish();
    }
}
