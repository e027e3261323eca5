package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore

import androidx.documentfile.provider.DocumentFile

import com.daltavia.bfantastic.app.application.utils.Utils
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSGalleryItem
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSImageItem
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSVideoItem

import java.lang.ref.WeakReference

/**
 * Loads MediaStore images and videos on a worker thread and reports them, newest first, to
 * fetchGalleryDataListener. The context is held weakly so a pending task does not keep an Activity
 * alive.
 */
open class FOSFetchGalleryDataTask(context: Context) :
    AsyncTask<Void, Void, List<FOSGalleryItem>>() {

    /**
     * This is read only in onPostExecute. If it is still null when the task finishes, the result
     * is dropped.
     */
    var fetchGalleryDataListener: FOSFetchGalleryDataListener? = null

    private val contextReference: WeakReference<Context> = WeakReference(context)

    /**
     * Runs on a worker thread. Returns an empty list, never null, when the context is gone or
     * nothing is found.
     */
    protected override fun doInBackground(vararg voids: Void): List<FOSGalleryItem> {
        val items: MutableList<FOSGalleryItem> = ArrayList()

        // Fetch all images from the device
        val imageItems: List<FOSImageItem>? = this.fetchImages()

        // Null here means the context was collected or no ContentResolver was available, so images
        // are skipped.
        if (imageItems != null) {
            items.addAll(imageItems)
        }

        // Fetch all videos from the device
        val videoItems: List<FOSVideoItem>? = this.fetchVideos()

        if (videoItems != null) {
            items.addAll(videoItems)
        }

        // Sort all media items by descending date
        if (items.size > 1) {
            // Merges the two ID-ordered queries into one timeline by DATE_ADDED seconds, so
            // 1700000000 sorts above 1600000000. The sort is stable, so on equal dates images stay
            // ahead of videos.
            items.sortByDescending { it.dateAdded }
        }

        return items
    }

    /**
     * Runs on the main thread, so the listener may update views directly.
     */
    protected override fun onPostExecute(galleryItems: List<FOSGalleryItem>) {
        super.onPostExecute(galleryItems)

        this.fetchGalleryDataListener?.onGalleryDataReceived(galleryItems)
    }

    /**
     * Becomes null once the context is garbage collected. Each fetch reads it once and keeps a
     * strong local for the whole query.
     */
    private val context: Context?
        get() = this.contextReference.get()

    /**
     * Returns null when the context or resolver is unavailable. Returns an empty list when the
     * query yields no cursor or no usable rows.
     */
    private fun fetchImages(): List<FOSImageItem>? {
        var items: MutableList<FOSImageItem>? = null

        val applicationContext: Context? = this.context
        if (applicationContext != null) {
            // Initialize an uri to fetch all images from
            val collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            // Initialize columns projection to return from the external media content
            val projection: Array<String> =
                arrayOf<String>(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.SIZE
                )

            val contentResolver: ContentResolver? = applicationContext.getContentResolver()
            if (contentResolver != null) {
                // Request the external media content to return accordingly to the specified projection,
                // pre-defined selection, selection args and sort order
                val cursor: Cursor? = contentResolver
                    .query(
                        collection,
                        projection,
                        null,
                        null,
                        MediaStore.Images.Media._ID + " DESC"
                    )

                // Initialize a list of images items to return
                items = ArrayList<FOSImageItem>()

                // The resolver may return a null cursor; the empty list is returned then.
                if (cursor != null) {
                    // Determine columns' indices
                    val idIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val dateIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    val sizeIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)

                    // Determine the number of items in the resulted cursor
                    val dataSize: Int = cursor.getCount()

                    // For each item, get its properties and add it to the resulted list
                    for (index in 0..<dataSize) {
                        // Set the cursor to point to the current position
                        cursor.moveToPosition(index)
                        // Get image id
                        val imageId: Long = cursor.getLong(idIndex)
                        // Get image unique uri based on its id
                        val imageUri: Uri = ContentUris.withAppendedId(collection, imageId)

                        // Get image date
                        val date: Int = cursor.getInt(dateIndex)
                        // Get image size
                        val size: Int = cursor.getInt(sizeIndex)

                        // Rows without a DocumentFile are dropped, so the result can be shorter
                        // than the cursor count.
                        val documentFile: DocumentFile? =
                            Utils.getDocumentFile(applicationContext, imageUri)
                        if (documentFile != null) {
                            val imageItem =
                                FOSImageItem(
                                    path = documentFile.uri,
                                    dateAdded = date,
                                    size = size
                                )
                            items.add(imageItem)
                        }
                    }

                    // Closed only after every row is read. Items keep the DocumentFile uri, not
                    // the cursor, so they stay valid afterwards.
                    cursor.close()
                }
            }
        }

        return items
    }

    /**
     * Same contract as fetchImages, run against the video collection.
     */
    private fun fetchVideos(): List<FOSVideoItem>? {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inSampleSize = 1

        var items: MutableList<FOSVideoItem>? = null

        val applicationContext = this.context
        if (applicationContext != null) {
            // Initialize an uri to fetch all videos from
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            // Initialize columns projection to return from the external media content
            val projection =
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.SIZE
                )

            val contentResolver: ContentResolver? = applicationContext.getContentResolver()
            if (contentResolver != null) {
                // Request the external media content to return accordingly to the specified projection,
                // pre-defined selection, selection args and sort order
                val cursor =
                    contentResolver
                        .query(
                            collection,
                            projection,
                            null,
                            null,
                            MediaStore.Video.Media._ID + " DESC"
                        )

                // Initialize a list of video items to return
                items = ArrayList<FOSVideoItem>()

                if (cursor != null) {
                    // Determine column indices
                    val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val dateIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)

                    // Determine items count
                    val dataSize = cursor.getCount()

                    // For each item, get its properties and add it to the result
                    for (index in 0..<dataSize) {
                        // Set the cursor to point to current position
                        cursor.moveToPosition(index)
                        // Get video id
                        val videoId = cursor.getLong(idIndex)
                        // Get video unique uri based on its id
                        val videoUri = ContentUris.withAppendedId(collection, videoId)

                        // Get video date
                        val date = cursor.getInt(dateIndex)
                        // Get video size
                        val size = cursor.getInt(sizeIndex)

                        val documentFile =
                            Utils.getDocumentFile(applicationContext, videoUri)
                        // As with images, rows with no DocumentFile are left out.
                        if (documentFile != null) {
                            val videoItem =
                                FOSVideoItem(
                                    path = documentFile.uri,
                                    dateAdded = date,
                                    size = size
                                )
                            items.add(videoItem)
                        }
                    }

                    cursor.close()
                }
            }
        }

        return items
    }
}
