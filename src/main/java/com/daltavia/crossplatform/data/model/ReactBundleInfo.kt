/*
 * Records whether a bundle exists, with optional path and version.
 */
package com.daltavia.crossplatform.data.model

class ReactBundleInfo(
    val state: State,
    val bundlePath: String? = null,
    val version: Int = 0
) {
    enum class State {
        NotExists,
        Exists
    }
}
