package com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Invisible activity that starts the requested screen for a result, hands the result back to
 * RxActivityResult and finishes. The caller never has to override onActivityResult.
 */
public class HolderActivity extends Activity {

    private static final int REQUEST_CODE = 0;

    /**
     * The request waiting to be started. Only one screen is launched for a result at a time.
     */
    private static RxActivityResult.Request sPendingRequest;

    private RxActivityResult.Request mRequest;

    static void setRequest(RxActivityResult.Request request) {
        sPendingRequest = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = sPendingRequest;
        sPendingRequest = null;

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRequest != null) {
            mRequest.onResult(resultCode, data);
            mRequest = null;
        }
        finish();
    }
}
