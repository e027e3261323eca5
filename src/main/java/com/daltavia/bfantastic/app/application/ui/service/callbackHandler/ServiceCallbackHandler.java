/*
 * A Handler that dispatches service messages by code and shows a server-connection error banner
 * over the Activity it was built with. Its target is held only through a weak reference and is
 * cast to Context on each use. handleMessage records the code of each message except errors. As a
 * result, when the error banner is hidden, actionAfterErrorMessage receives the step that was in
 * progress. onAddingCallback and actionAfterErrorMessage only log here and are protected so
 * subclasses can override them.
 */
package com.daltavia.bfantastic.app.application.ui.service.callbackHandler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.InfoMessageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ServiceCallbackHandler extends Handler {

    protected final WeakReference mReference;
    private Context mContext;
    private static final String TAG = "ServiceCallbackHandler";
    private InfoMessageView infoMessage;
    private int mPreviouslyStep = 0;
    /**
     * These codes are never stored as the previous step; the list holds only
     * ERROR_SERVER_CONNECTION.
     */
    private ArrayList<Integer> stepToSkip = new ArrayList<Integer>();


    public <T> ServiceCallbackHandler(T reference) {
        mReference = new WeakReference<>(reference);
        stepToSkip.add(ServiceCallbackCodes.ERROR_SERVER_CONNECTION);
        // The reference must be a Context, or this cast throws. Only the weak reference holds it.
        getContext();
    }

    private Context getContext() {
        return (Context) mReference.get();
    }

    public WeakReference getReference() {
        return mReference;
    }

    public static <T> ServiceCallbackHandler GetInstance(T reference) {
        return new ServiceCallbackHandler(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ServiceCallbackCodes.ADD_CALLBACK: {
                Log.e(TAG, "ADD_CALLBACK");
                onAddingCallback(msg);
                break;
            }
            case ServiceCallbackCodes.ERROR_SERVER_CONNECTION: {
                Log.e(TAG, "ERROR_SERVER_CONNECTION");
                onErrorServerConnection();
                break;
            }
        }
        // Error codes are never stored here, so the step survives the error. Example: ADD_CALLBACK
        // then ERROR_SERVER_CONNECTION leaves mPreviouslyStep at 200.
        if (!stepToSkip.contains(msg.what)) {
            mPreviouslyStep = msg.what;
        }
    }

    protected void onAddingCallback(Message msg) {
        Log.e(TAG, "onAddingCallback");
    }

    /**
     * Called when the error message is hidden.
     * @param currentStep the last recorded message step
     */
    protected void actionAfterErrorMessage(int currentStep) {
        Log.e(TAG, "actionAfterErrorMessage");
    }

    protected void onErrorServerConnection() {
        Log.e(TAG, "onErrorServerConnection");
        allocInfoMessage();
        if (infoMessage != null) {
            // The listener is replaced on every error and reads mPreviouslyStep when the banner is
            // hidden, not when it is shown.
            infoMessage.setInfoMessageListener(new InfoMessageView.InfoMessageListener() {
                @Override
                public void onHideMessage() {
                    actionAfterErrorMessage(mPreviouslyStep);
                }
            });
            infoMessage.showWithCustomMessage(infoMessage.getContext().getString(R.string.textErrorServerConnection));
        }
    }

    private void allocInfoMessage() {
        Context context = getContext();
        // The banner is created once, and only for a live Activity, and is added to that
        // Activity's content view. Otherwise infoMessage stays null and onErrorServerConnection
        // shows nothing.
        if (infoMessage == null && context instanceof Activity) {
            infoMessage = new InfoMessageView(context);
            ((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)).addView(infoMessage);
        }
    }
}
