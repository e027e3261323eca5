/*
 * A call state that ignores events and allows no calls.
 */
package com.daltavia.video.call.state

class CallingState : ICallState {
    override fun handleEvent(stateEvent: StateEvent) {
    }
}
