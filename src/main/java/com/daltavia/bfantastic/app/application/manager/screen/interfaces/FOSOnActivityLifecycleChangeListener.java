package com.daltavia.bfantastic.app.application.manager.screen.interfaces;

import androidx.lifecycle.Lifecycle;

/**
 * Called once when a tracked lifecycle event of a tracked owner fires.
 */
public interface FOSOnActivityLifecycleChangeListener {

    void onActivityLifecycleChange(Lifecycle.Event event);
}
