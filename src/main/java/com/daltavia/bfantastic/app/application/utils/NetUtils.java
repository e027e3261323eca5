/*
 * Byte-copy helpers built on a shared 4096-byte buffer size: one copies a stream and logs failures
 * instead of throwing, and the other reads a whole stream into a byte array and lets IO errors
 * propagate.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NetUtils {
    
    private static final String TAG = NetUtils.class.getSimpleName();
    public static final int BUFFER_SIZE = 4096;

    public static void CopyStream(InputStream is, OutputStream os) {
        try {
            final int bufferSize = BUFFER_SIZE;
            final byte[] bytes = new byte[bufferSize];
            for (;;) {
                int count = is.read(bytes);
                if (count == -1) {
                    break;
                }
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            // Appending "" turns a null exception message into the text "null"; copying stops at
            // the point of failure and the caller is not told.
            Log.w(TAG, ex.getMessage() +"", ex);
        }
    }

    public static byte[] read(InputStream is) throws IOException {
        // The output buffer starts at 4096 bytes and grows as needed, so any stream length fits
        // until memory runs out.
        ByteArrayOutputStream output = new ByteArrayOutputStream(BUFFER_SIZE);
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        while ((length = is.read(buffer)) != -1) {
            output.write(buffer, 0, length);
        }
        output.flush();
        return output.toByteArray();
    }
}
