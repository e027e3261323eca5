/*
 * Holds network timeout, retry and image-size constants together with a Base64-to-Bitmap decoder
 * that returns null instead of throwing.
 */
package app.mireria.core.utils.picasso

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object PicassoUtils
{
    const val CONNECT_TIMEOUT_SECONDS = 15

    const val READ_TIMEOUT_SECONDS = 60

    const val TIMEOUT_CODE = 504
    const val MAX_ATTEMPTS = 1

    const val CHAT_IMAGE_SIZE = 1024
    const val PROFILE_IMAGE_SIZE = 512

    @JvmStatic
    fun base64ToBitmap( value: String? ): Bitmap?
    {
        var bitmap: Bitmap? = null
        try
        {
            // Any exception while decoding is logged and the method returns null. BitmapFactory
            // also returns null for bytes that don't form an image.
            val decodedByte = Base64.decode(value, Base64.NO_WRAP)
            bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
        }
        catch (exception: Exception)
        {
            exception.printStackTrace()
        }

        return bitmap
    }
}
