/*
 * Contract for being told the cross-platform version number changed.
 */
package com.daltavia.crossplatform.domain.update

interface ICrossPlatformUpdateHandler {

    fun crossPlatformVersionUpdated(version: Int)
}
