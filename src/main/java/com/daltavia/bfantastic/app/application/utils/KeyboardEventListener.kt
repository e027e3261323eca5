package com.daltavia.bfantastic.app.application.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the activity's root view and reports each change of the soft keyboard between shown and
 * hidden. Call unregisterKeyboardListener when done.
 */
class KeyboardEventListener(
    activity: Activity,
    private val callback: (isOpen: Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = activity.window.decorView.rootView
    private var lastState: Boolean = isKeyboardOpen()

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val isOpen = isKeyboardOpen()
        if (isOpen == lastState) return
        lastState = isOpen
        callback(isOpen)
    }

    fun unregisterKeyboardListener() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The keyboard counts as shown when it covers more than 15% of the root view.
     */
    private fun isKeyboardOpen(): Boolean {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val height = rootView.height
        return height > 0 && height - visibleFrame.bottom > height * 0.15
    }
}
