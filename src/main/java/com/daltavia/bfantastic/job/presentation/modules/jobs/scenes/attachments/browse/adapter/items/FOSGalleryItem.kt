package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items

import android.net.Uri

/**
 * Common base so images and videos share one list and sort.
 */
abstract class FOSGalleryItem(val path: Uri, val dateAdded: Int?, val size: Int?) {
    // Gets the type of this item
    abstract val type: Type?

    // Represents the type of a GalleryItem
    enum class Type {
        Image,
        Video
    }
}
