package com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult;

import android.content.Intent;

/**
 * Result of a screen started through RxActivityResult: the screen that asked for it, the result
 * code and the returned data.
 */
public class Result<T> {

    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
