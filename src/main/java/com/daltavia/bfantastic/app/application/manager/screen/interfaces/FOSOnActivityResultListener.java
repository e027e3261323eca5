package com.daltavia.bfantastic.app.application.manager.screen.interfaces;

import android.content.Intent;

/**
 * Result of a screen launched for a result.
 */
public interface FOSOnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
