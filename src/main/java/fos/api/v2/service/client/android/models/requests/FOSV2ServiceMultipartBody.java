/*
 * OkHttp request body that streams the content of a DocumentFile and reports upload progress as a
 * percentage on the main thread. The MIME type is resolved once, at construction, either from the
 * content resolver or from the file extension. writeTo reopens the file on every call and copies
 * it in 1 KiB chunks. Progress callbacks start only after one complete write has finished.
 */
package fos.api.v2.service.client.android.models.requests;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FOSV2ServiceMultipartBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 1024;

    private final DocumentFile mFile;
    private final String mFileMimeType;
    private final UploadCallbacks mListener;
    private final WeakReference<Context> m_contextWeakReference;

    private boolean mShowProgress = false;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }

    public FOSV2ServiceMultipartBody(WeakReference<Context> contextWeakReference,
                                     DocumentFile file,
                                     UploadCallbacks listener) {
        mFile = file;

        final Uri uri = file.getUri();

        // Content URIs ask the ContentResolver; any other scheme guesses from the file extension.
        // Either way the result may be null.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // The context must still be reachable here, since get() on the weak reference is used
            // directly.
            mFileMimeType = contextWeakReference.get().getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mFileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }

        mListener = listener;
        m_contextWeakReference = contextWeakReference;
    }

    @Override
    public MediaType contentType() {
        // A null MIME type means the body declares no content type.
        return mFileMimeType == null ? null : MediaType.parse(mFileMimeType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Opened afresh on each call, so the body can be written more than once; the context must
        // still be reachable at that point.
        InputStream in = m_contextWeakReference.get().getContentResolver().openInputStream(mFile.getUri());

        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        // Used only for percentages. A length of 0 skips reporting, which also avoids dividing by
        // zero.
        long fileLength = mFile.length();
        long uploaded = 0;

        // Use a handler to update the progress in UI thread
        Handler handler = new Handler(Looper.getMainLooper());
        ProgressUpdater progressUpdater = new ProgressUpdater();

        try {
            int read;

            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);

                // Progress is only reported once the body has been written at least once before
                if (mShowProgress && fileLength > 0) {
                    // The multiplication is done in long before dividing: 2048 of 4096 bytes gives
                    // 100 * 2048 / 4096 = 50.
                    progressUpdater.setProgress((int) (100 * uploaded / fileLength));
                    // The same updater is posted each time and its value is overwritten, so a
                    // queued run may report a later percentage than the one current when it was
                    // posted.
                    handler.post(progressUpdater);
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }
        // Set only after the whole stream has been copied; if reading or writing throws, the flag
        // keeps its old value.
        mShowProgress = true;
    }

    /**
     * Runs on the main looper and passes the last stored percentage to the listener, or does
     * nothing when there is no listener.
     */
    private class ProgressUpdater implements Runnable {

        private int mProgress = 0;

        public void setProgress(int progress) {
            mProgress = progress;
        }

        @Override
        public void run() {
            if (mListener != null) {
                mListener.onProgressUpdate(mProgress);
            }
        }
    }
}
