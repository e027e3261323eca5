/*
 * Decodes an image from a document Uri off the main thread, passes it through
 * FOSImageUtils.fixImageOrientation and writes it to a new file in the app's external pictures
 * directory. doInBackground does all the work and returns the new DocumentFile or null.
 * onPostExecute then hands that value to listener on the main thread, so the listener should be
 * set before the task runs.
 */
package com.daltavia.bfantastic.app.application.utils.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.documentfile.provider.DocumentFile

import java.io.IOException
import java.lang.ref.WeakReference

class ResizeAndSaveBitmapTask(private val contextRef: WeakReference<Context>, private val documentFile: DocumentFile) : AsyncTask<Unit, Unit, DocumentFile?>() {

    /**
     * Receives null whenever any step fails, and if left null the result is simply dropped.
     */
    var listener: OnResizeAndSaveBitmapListener? = null

    override fun doInBackground(vararg params: Unit): DocumentFile? {
        // If the context has already been collected, the task yields null without reading the Uri.
        return contextRef.get()?.run {
            //Get the bitmap
            val contentResolver = contentResolver
            val uri = documentFile.uri
            val bitmap: Bitmap?
            bitmap = try {
                // Android 9 and later decode with ImageDecoder, while older releases fall back to
                // MediaStore.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(contentResolver, uri)
                }
            } catch (e: IOException) {
                null
            }
            if (bitmap != null) {
                //Resize and fix orientation
                val bitmap = FOSImageUtils.fixImageOrientation(contentResolver, documentFile.uri, bitmap, 2000)

                val cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                if (cacheDir != null) {
                    val cacheDirFile = DocumentFile.fromFile(cacheDir)
                    // The new file copies the source's MIME type and is named from the current
                    // time in milliseconds. A source with no type gets no file, and the task
                    // returns null.
                    val imageFile = documentFile.type?.let { cacheDirFile.createFile(it, System.currentTimeMillis().toString()) }
                    if (imageFile != null) {
                        //Save the bitmap
                        FOSImageUtils.save(this, bitmap, imageFile.uri)
                        imageFile
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    override fun onPostExecute(result: DocumentFile?) {
        super.onPostExecute(result)
        listener?.onImageResized(result)
    }

    interface OnResizeAndSaveBitmapListener {
        fun onImageResized(documentFile: DocumentFile?)
    }
}
