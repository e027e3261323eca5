/*
 * Resolves images for Picasso from several kinds of source and decodes base64 text into bitmaps.
 * One shared instance lists the bundled Images asset folder once, when it is built. load checks
 * that list so that matching remote URLs are served from the local copy, then dispatches on the
 * argument's type.
 */
package app.mireria.core.managers.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageManager {

    /**
     * Created lazily by getInstance; the context from the first call is kept for the life of the
     * process.
     */
    private static ImageManager mInstance;

    private final Context mContext;

    /**
     * Names in the Images asset folder. It stays empty if listing fails, and then no remote URL is
     * rewritten.
     */
    private final ArrayList<String> mFileNames = new ArrayList<>();

    public static synchronized ImageManager getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new ImageManager(ctx);
        }
        return mInstance;
    }

    public ImageManager(Context mContext) {
        this.mContext = mContext;
        try {
            String[] fileNames = mContext.getAssets().list("Images");
            mFileNames.addAll(Arrays.asList(fileNames));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public RequestCreator load(Object image) {
        if (image instanceof String) {
            String imageUrl = (String) image;
            // remote URLs whose file name is bundled in the assets are loaded from the local copy
            if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                String filename = imageUrl.substring(imageUrl.lastIndexOf('/') + 1, imageUrl.length());
                if (mFileNames.contains(filename)) {
                    image = "file:///android_asset/Images/" + filename;
                }
            }
        }
        Picasso picassoInstance = Picasso.get();
        if (image instanceof Integer) {
            return picassoInstance.load((int) image);
        } else if (image instanceof String) {
            String stringImage = (String) image;
            // An empty string is swapped for the literal "null" because Picasso rejects an empty
            // path.
            return picassoInstance.load(TextUtils.isEmpty(stringImage) ? "null" : stringImage);
        } else if (image instanceof File) {
            return picassoInstance.load((File) image);
        } else if (image instanceof Uri){
            return picassoInstance.load((Uri) image);
        } else {
            // Any other type, including null, becomes a null path, which Picasso treats as a
            // request with no image.
            return picassoInstance.load((String) null);
        }
    }

    /**
     * Returns null when the text is null or not valid base64, with the exception printed, and also
     * when BitmapFactory cannot read the decoded bytes as an image.
     */
    public Bitmap base64ToBitmap(String bitmap) {
        Bitmap base64Bitmap = null;
        try {
            byte[] decodedBytes = Base64.decode(bitmap, Base64.NO_WRAP);
            base64Bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Bitmap;
    }

}
