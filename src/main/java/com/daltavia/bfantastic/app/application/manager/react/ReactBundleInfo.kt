/*
 * Records whether a React bundle exists, with its path and version.
 */
package com.daltavia.bfantastic.app.application.manager.react

class ReactBundleInfo(
    val state: State,
    val bundlePath: String? = null,
    val version: Int = 0
) {
    enum class State {
        NotExists, Exists
    }
}
