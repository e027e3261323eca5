package com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Starts a screen for a result and delivers that result as an Observable, through the invisible
 * HolderActivity, so the calling activity does not override onActivityResult.
 */
public final class RxActivityResult {

    private static Application sApplication;

    private RxActivityResult() {
    }

    /**
     * Must be called once from Application.onCreate before any screen is started for a result.
     */
    public static void register(Application application) {
        sApplication = application;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        if (sApplication == null) {
            throw new IllegalStateException("RxActivityResult is not registered in the Application class");
        }
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {

        private final T mActivity;

        Builder(T activity) {
            mActivity = activity;
        }

        /**
         * The screen starts when the Observable is subscribed; it emits one Result and completes.
         */
        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.create(emitter -> {
                HolderActivity.addRequest(new Request<>(mActivity, intent, emitter));
                Intent holderIntent = new Intent(mActivity, HolderActivity.class);
                mActivity.startActivity(holderIntent);
            });
        }
    }

    static class Request<T extends Activity> {

        final Intent intent;
        private final T mActivity;
        private final ObservableEmitter<Result<T>> mEmitter;

        Request(T activity, Intent intent, ObservableEmitter<Result<T>> emitter) {
            mActivity = activity;
            this.intent = intent;
            mEmitter = emitter;
        }

        void onResult(int resultCode, Intent data) {
            if (mEmitter.isDisposed()) {
                return;
            }
            mEmitter.onNext(new Result<>(mActivity, resultCode, data));
            mEmitter.onComplete();
        }
    }
}
