/*
 * Gallery item that always reports Image as its type and passes path, date and size to the base
 * class.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items

import android.net.Uri

class FOSImageItem(path: Uri, dateAdded: Int?, size: Int?) :
    FOSGalleryItem(path, dateAdded, size) {
    override val type: Type
        get() = FOSGalleryItem.Type.Image
}
