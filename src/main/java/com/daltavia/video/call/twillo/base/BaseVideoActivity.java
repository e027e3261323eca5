/*
 * Gives subclass activities Dagger Android injection, performed at the start of onCreate.
 */
package com.daltavia.video.call.twillo.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

/**
 * Base activity that injects its dependencies before creation.
 */
public abstract class BaseVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate, so injected fields are ready before the base activity's own
        // setup.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
