/*
 * Builds a YouTube thumbnail image URL from a video link by pulling out the video id.
 */
package com.daltavia.bfantastic.app.application.utils

import java.util.Locale
import java.util.regex.Pattern

object YouTubeLinkPreviewUtils {

    fun getYouTubeThumbnailUrlFromVideoUrl(videoUrl: String?): String? =
        getYouTubeVideoIdFromUrl(videoUrl)?.let { videoId ->
            "http" + "://img.youtube.com/vi/" + videoId + "/0.jpg"
        }

    private fun getYouTubeVideoIdFromUrl(url: String?): String? {
        if (url == null)
            return null
        val url2 = url.replace("&feature=youtu.be", "")
        if (url2.lowercase(Locale.ROOT).contains("youtu.be")) {
            // For short links the id is everything after the last slash, e.g. youtu.be/abc123
            // gives abc123.
            val i = url2.lastIndexOf("/") + 1
            return url2.substring(i)
        } else {
            // Takes text after watch?v=, /videos/ or embed/ up to #, & or ?; e.g. watch?v=abc&t=5
            // gives abc.
            val pattern2 = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*")
            val matcher = pattern2.matcher(url2)
            return if (matcher.find()) matcher.group() else null
        }
    }
}
