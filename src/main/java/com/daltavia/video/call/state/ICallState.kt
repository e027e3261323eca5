/*
 * Defines a call state. Calls may be placed only when both incoming and outgoing calls are
 * allowed, and the defaults deny both.
 */
package com.daltavia.video.call.state

interface ICallState {

    fun handleEvent(stateEvent: StateEvent)

    fun canPlaceIncomingCalls(): Boolean {
        return false
    }

    fun canPlaceOutgoingCalls(): Boolean {
        return false
    }

    fun canPlaceCalls(): Boolean {
        return canPlaceOutgoingCalls() && canPlaceIncomingCalls()
    }
}
