/*
 * Looks up the MediaStore DATA column for a content Uri and returns its value. It returns null for
 * a null uri, a null cursor or an empty result.
 */
package com.daltavia.bfantastic.app.application.utils.video

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

class FOSVideoUtils {
    companion object {
        @JvmStatic fun getPathFromUri(context: Context, uri: Uri?): String? {
            uri?.let {
                val projection = arrayOf(MediaStore.Video.Media.DATA)
                val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
                cursor?.use {
                    // Only the first row is read, and use closes the cursor on every return path.
                    if (!it.moveToFirst()) return null

                   return it.getString(it.getColumnIndex(MediaStore.Video.Media.DATA))
                }
            }
            return null
        }
    }
}
