/*
 * Static helpers that drain an input stream, either into a String line by line or byte for byte
 * into an output stream; neither method closes the streams it is given.
 */
package com.daltavia.bfantastic.app.application.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class IOUtils {

    public static String fromStream(InputStream inputStream) throws IOException {
        // No charset is passed, so bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder resultSB = new StringBuilder();
        String line;
        String separator = System.getProperty("line.separator");

        // readLine strips each line terminator and the loop adds the system separator back, so
        // "a\nb" comes back as "a", separator, "b", separator, ending in a separator even when the
        // input did not.
        while ((line = reader.readLine()) != null) {
            resultSB.append(line);
            resultSB.append(separator);
        }

        return resultSB.toString();
    }

    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

}
