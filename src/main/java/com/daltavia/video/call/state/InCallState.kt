/*
 * A call state that keeps the defaults, so no calls can be placed.
 */
package com.daltavia.video.call.state

class InCallState : ICallState {
    override fun handleEvent(stateEvent: StateEvent) {
        TODO("Not yet implemented")
    }
}
