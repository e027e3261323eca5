/*
 * While ringing, the default checks apply and placing calls is refused.
 */
package com.daltavia.video.call.state

class RingingState: ICallState {

    override fun handleEvent(stateEvent: StateEvent) {
        TODO("Not yet implemented")
    }
}
