/*
 * Ignores every event and keeps the defaults, so calls are refused.
 */
package com.daltavia.video.call.state

class ConnectingState : ICallState {

    override fun handleEvent(stateEvent: StateEvent) {
    }
}
