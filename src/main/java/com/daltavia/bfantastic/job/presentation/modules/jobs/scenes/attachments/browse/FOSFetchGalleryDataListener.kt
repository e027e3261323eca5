/*
 * Callback that receives the gallery items, possibly null, once a fetch finishes.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse

import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSGalleryItem

interface FOSFetchGalleryDataListener {
    fun onGalleryDataReceived(items: List<FOSGalleryItem>?)
}
