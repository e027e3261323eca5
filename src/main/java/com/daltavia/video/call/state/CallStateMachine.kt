/*
 * Holds the current call state and asks it whether calls may be placed.
 */
package com.daltavia.video.call.state

class CallStateMachine(initialState: ICallState) {

    var currentState: ICallState? = initialState

    fun canPlaceCalls(): Boolean {
        // A null state allows no calls.
        return currentState?.canPlaceCalls() ?: false
    }
}
