/*
 * Converts color ints to six-digit hex strings and parses color strings, returning null rather
 * than throwing on null or unparseable input.
 */
package app.mireria.core.utils

import android.graphics.Color

object ColorUtils
{
    fun convertToHexColor( color: Int ): String =
        String.format("#%06X", 0xFFFFFF and color)

    fun parseColor( hex: String? ): Int?
    {
        if (hex == null)
            return null

        var color: Int? = null
        try
        {
            color = Color.parseColor(hex)
        }
        catch (exception: Exception)
        {
            exception.printStackTrace()
        }

        return color
    }
}
