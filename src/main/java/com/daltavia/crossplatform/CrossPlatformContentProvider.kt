/*
 * Lets Android's creation of this provider trigger setup: onCreate passes the provider's context
 * to ReactUpdateHandler.initDownloader before reporting success.
 */
package com.daltavia.crossplatform

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.daltavia.crossplatform.domain.downloader.ReactUpdateHandler

class CrossPlatformContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // When context is null, the elvis branch returns false right away, so the downloader is
        // not initialized and creation is reported as failed; otherwise the method returns true.
        context?.let {
            ReactUpdateHandler.initDownloader(it)
        } ?: return false
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        TODO("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }
}
