/*
 * Streams a file as an OkHttp request body and reports upload progress to an optional listener on
 * the main thread. writeTo reads the file in chunks, adds each chunk's size to a running total,
 * and posts a ProgressUpdater with that total and the file length before writing the chunk to the
 * sink. ProgressUpdater turns the two counts into a whole percentage and passes all three values
 * to the listener.
 */
package com.daltavia.bfantastic.app.application.net.refactoring;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FOSMultipartBody extends RequestBody {

    private static final String TAG = "FOSMultipartBody";

    public interface OnFileProgressListener {
        void onProgressUpdate(int percent, long uploaded, long total);
    }

    /**
     * Upper bound on the bytes taken by each read, and so on the step between progress updates.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    private File mFile;
    private OnFileProgressListener mFileProgressListener;
    private boolean mShowProgress = true;

    public FOSMultipartBody(File file, OnFileProgressListener fileProgressListener) {
        mFile = file;
        mFileProgressListener = fileProgressListener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long uploadedBytes = 0L;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream fis = new FileInputStream(mFile);

        try {
            int read;
            // Progress callbacks are posted to the main looper, so the listener runs on the UI
            // thread rather than on the thread writing the body.
            Handler h = new Handler(Looper.getMainLooper());
            while ((read = fis.read(buffer)) != -1) {
                uploadedBytes += read;
                sink.flush();
                if (mShowProgress) {
                    h.post(new ProgressUpdater(uploadedBytes, mFile.length()));
                }
                sink.write(buffer, 0, read);
            }
        } finally {
            fis.close();
        }

        mShowProgress = true;
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplies before dividing so the integer result is not truncated to zero; for
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
            int percent = (int)(100*mUploaded / mTotal);

            if (mFileProgressListener != null) {
                mFileProgressListener.onProgressUpdate(percent, mUploaded, mTotal);
            }
        }
    }
}
