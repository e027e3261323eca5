package com.daltavia.bfantastic.app.application.utils.linkpreview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {

    /**
     * Every match of the pattern in the text, as the given group of each match, in text order.
     */
    public static List<String> pregMatchAll(String content, String pattern, int index) {
        List<String> matches = new ArrayList<>();
        if (content == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(content);
        while (matcher.find()) {
            String match = matcher.group(index);
            if (match != null) {
                matches.add(match);
            }
        }
        return matches;
    }
}
