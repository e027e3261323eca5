/*
 * Finds URLs in a string with Android's WEB_URL pattern and returns the first one containing
 * youtube or youtu.be, or null.
 */
package com.daltavia.bfantastic.app.application.utils

import android.util.Patterns
import com.daltavia.bfantastic.app.application.utils.linkpreview.Regex

fun String.firstYouTubeURL(): String? {
    val testString = this
    val pattern = Patterns.WEB_URL.pattern()
    val links = Regex.pregMatchAll(testString, pattern, 0)

    return links.firstOrNull { it.contains("youtube") || it.contains("youtu.be") }
}
