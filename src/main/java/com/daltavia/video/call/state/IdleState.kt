/*
 * Allows both incoming and outgoing calls, so canPlaceCalls reports true only in this state.
 */
package com.daltavia.video.call.state

class IdleState : ICallState {

    override fun handleEvent(stateEvent: StateEvent) {
        TODO("Not yet implemented")
    }

    override fun canPlaceIncomingCalls(): Boolean {
        return true
    }

    override fun canPlaceOutgoingCalls(): Boolean {
        return true
    }


}
