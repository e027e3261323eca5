/*
 * Receives the new bundle version when handle() installs a newer one.
 */
package com.daltavia.bfantastic.app.application.manager.react

interface ReactUpdateHandlerListener {
    fun reactVersionUpdated(version: Int)
}
