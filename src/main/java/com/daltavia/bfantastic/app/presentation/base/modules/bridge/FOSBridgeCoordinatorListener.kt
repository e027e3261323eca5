package com.daltavia.bfantastic.app.presentation.base.modules.bridge

/**
 * Called by FOSBridgeCoordinatorFragment after it has popped itself off the back stack.
 */
interface FOSBridgeCoordinatorListener {
    fun onBridgeCoordinatorCompleted()
}
