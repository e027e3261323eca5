/*
 * Shared helpers for HTML text, dp-to-pixel conversion and finding a recycler item class by simple
 * name.
 */
package app.mireria.core.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue

import androidx.core.text.HtmlCompat

object CoreUtils
{
    @JvmStatic
    fun fromHtml( htmlString: String? ): Spanned =
        if (htmlString != null)
            HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else
            SpannableString("")

    // toInt truncates, so at density 1.5 a value of 3 dp gives 4.5 and returns 4.
    @JvmStatic
    fun dpToPx( context: Context, valueDp: Int ) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, valueDp.toFloat(), context.resources.displayMetrics
        ).toInt()

    fun createRecyclerItemClass( itemClassName: String ): Class<*>?
    {
        val classLocation = "app.mireria.core.presentation.adapter.items.$itemClassName"
        // Only ClassNotFoundException is caught, so an unknown name yields null.
        return try
        {
            Class.forName(classLocation)
        }
        catch (exception: ClassNotFoundException)
        { null }
    }
}
