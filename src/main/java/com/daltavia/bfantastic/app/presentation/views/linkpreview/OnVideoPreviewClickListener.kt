/*
 * Receives the url of a tapped video preview; it may be null.
 */
package com.daltavia.bfantastic.app.presentation.views.linkpreview

interface OnVideoPreviewClickListener {
    fun onPreviewClicked(link: String?)
}
