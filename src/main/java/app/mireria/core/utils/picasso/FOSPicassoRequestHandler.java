/*
 * Lets Picasso load images from URIs whose scheme is base64. It decodes the URI path into a bitmap
 * and falls back to a bundled placeholder image when decoding yields null.
 */
package app.mireria.core.utils.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.mireria.core.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class FOSPicassoRequestHandler extends RequestHandler {

    private final Context mContext;

    public FOSPicassoRequestHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        String scheme = request.uri.getScheme();
        // getScheme returns null for a URI without a scheme, so the emptiness check runs before
        // equals.
        return !TextUtils.isEmpty(scheme) &&
                scheme.equals("base64");
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        Bitmap bitmap = PicassoUtils.base64ToBitmap(request.uri.getPath());
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.mipmap.no_photo);
        }
        // Reported as loaded from memory, since no disk or network read is involved.
        return new Result(bitmap, Picasso.LoadedFrom.MEMORY);
    }
}
