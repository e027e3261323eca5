/*
 * Picasso request handler that serves base64-scheme URIs by decoding the URI path as image data
 * through the shared VideoCallImagesManager, returning a placeholder mipmap whenever decoding
 * yields no bitmap.
 */
package com.daltavia.video.call.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.daltavia.video.call.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * RequestHandler for base64 loading.
 */
public class VideoCallPicassoRequestHandler extends RequestHandler {

    private Context mContext;

    public VideoCallPicassoRequestHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        // The comparison is exact and case-sensitive, so a scheme written as BASE64 is not handled
        // here.
        return !TextUtils.isEmpty(scheme) && scheme.equals("base64");
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // Only the path part is decoded, so any query or fragment in the URI is dropped.
        String base64String = request.uri.getPath();
        Bitmap bitmap = VideoCallImagesManager.getInstance(mContext).base64ToBitmap(base64String);
        if (bitmap == null) bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_photo);
        return new Result(bitmap, Picasso.LoadedFrom.MEMORY);
    }
}
