/*
 * An event type with no fields, passed to each state's handleEvent.
 */
package com.daltavia.video.call.state

class StateEvent
