/*
 * Declares a contract exposing one read-only string property, JSBundleFilePath, for implementers.
 */
package com.daltavia.crossplatform.domain.downloader

interface IReactUpdateHandler {
    val JSBundleFilePath: String
}
