// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Finds one named part of a multipart/form-data body.
 */
final class Multipart {

    static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    static Part find(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                Part part = new Part();
                part.fileName = headerParam(headers, "filename=\"");
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
                }
                part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next);
                return part;
            }
            start = next + 2;
        }
        return null;
    }

    private static String headerParam(String headers, String prefix) {
        int at = headers.indexOf(prefix);
        if (at < 0) return null;
        int end = headers.indexOf('"', at + prefix.length());
        return end < 0 ? null : headers.substring(at + prefix.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
