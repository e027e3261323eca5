package com.daltavia.bfantastic.app.application.utils.linkpreview;

public class TextCrawler {

    /**
     * Collapses every run of white space (including non-breaking spaces) to one space and trims
     * both ends.
     */
    public static String extendedTrim(String content) {
        return content.replaceAll("[\\s\\u00A0]+", " ").trim();
    }
}
