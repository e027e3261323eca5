package com.daltavia.bfantastic.app.application.utils.video

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

class FOSVideoUtils {
    companion object {
        /**
         * Returns the DATA column of the first row, or null for a null uri or a failed query.
         */
        @JvmStatic fun getPathFromUri(context: Context, uri: Uri?): String? {
            uri?.let {
                val projection = arrayOf(MediaStore.Video.Media.DATA)
                val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
                cursor?.moveToFirst()

               // The string is read before the cursor is closed.
               return cursor?.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)).also {
                   cursor?.close()
               }
            }
            return null
        }
    }
}
