/*
 * Finds URLs in a text with SearchUrls.matches and returns that list, after passing only its first
 * match through TextCrawler.extendedTrim.
 */
package com.daltavia.bfantastic.app.application.utils.linkpreview.url;

import com.daltavia.bfantastic.app.application.utils.linkpreview.SearchUrls;
import com.daltavia.bfantastic.app.application.utils.linkpreview.TextCrawler;

import java.util.List;

public class DefaultUrlExtractionStrategy implements UrlExtractionStrategy {
    @Override
    public List<String> extractUrls(String text) {
        List<String> textUrls = SearchUrls.matches(text);
        if (textUrls.size() > 0) {
            // Only index 0 is trimmed; any later matches come back as SearchUrls returned them.
            textUrls.set(0, TextCrawler.extendedTrim(textUrls.get(0)));
        }
        return textUrls;
    }
}
