/*
 * Callbacks for search service selection and search bar focus changes.
 */
package com.daltavia.crossplatform.application.modules.search

interface SearchServiceListener {
    fun serviceSelected(deepLink: String?)
    fun searchBarFocused()
    fun searchBarBlurred()
}
