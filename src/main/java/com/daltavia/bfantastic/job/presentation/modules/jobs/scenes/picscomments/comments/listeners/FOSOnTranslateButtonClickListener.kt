/*
 * Callback contract reporting the list position whose translate button was clicked.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners

interface FOSOnTranslateButtonClickListener {
    fun onTranslateButtonClicked(position: Int)
}
