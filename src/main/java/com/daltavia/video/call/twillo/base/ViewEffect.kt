/*
 * Wraps content for one-time delivery. The first getContentIfNotHandled call returns it, and every
 * later call returns null.
 */
package com.daltavia.video.call.twillo.base

class ViewEffect<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
