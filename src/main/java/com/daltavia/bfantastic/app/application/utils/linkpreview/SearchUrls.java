package com.daltavia.bfantastic.app.application.utils.linkpreview;

import android.util.Patterns;

import java.util.List;

public class SearchUrls {

    /**
     * The web URLs found in the text, in order.
     */
    public static List<String> matches(String text) {
        return Regex.pregMatchAll(text, Patterns.WEB_URL.pattern(), 0);
    }
}
