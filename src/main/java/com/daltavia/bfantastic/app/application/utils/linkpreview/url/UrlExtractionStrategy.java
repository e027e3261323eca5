package com.daltavia.bfantastic.app.application.utils.linkpreview.url;

import java.util.List;

/**
 * The type Url extraction strategy.
 */
public interface UrlExtractionStrategy {
    /**
     * Extract urls list.
     *
     * @param text the text
     * @return the list
     */
    List<String> extractUrls(String text);
}
