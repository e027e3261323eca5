/*
 * Lets Picasso hand requests to this handler by URI scheme, so the bitmap is built here from the
 * URI itself; decoding goes through the shared ImageManager instance.
 */
package app.mireria.core.managers.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.mireria.core.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Decodes images from "base64" scheme URIs, falling back to a bundled drawable.
 */
public class ImageManagerRequestHandler extends RequestHandler {

    private Context mContext;

    public ImageManagerRequestHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        String scheme = request.uri.getScheme();
        // The match is exact and case-sensitive, and a URI with no scheme is rejected.
        return (scheme != null && !scheme.isEmpty() && scheme.equals("base64"));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Bitmap bitmap;
        // The URI path is passed on as the encoded image data.
        String path = request.uri.getPath();

        bitmap = ImageManager.getInstance(mContext).base64ToBitmap(path);

        if (bitmap == null) bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_action_back);

        // Reported as loaded from memory since no network or disk read takes place.
        return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.MEMORY);
    }
}
