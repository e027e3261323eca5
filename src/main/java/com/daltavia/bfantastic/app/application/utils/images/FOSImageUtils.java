/*
 * Static bitmap helpers: subsampled decoding from a file, EXIF orientation correction with a size
 * cap, rotation, JPEG writing to a path or content URI, and rendering text into a bitmap. The
 * path-based resize entry points hand their paths to FOSResizeAndSaveBitmapTask, which chains
 * fromFilePath, fixImageOrientation and save on a background thread and reports through the given
 * listener. rotate and fixImageOrientation recycle their input once they make a new bitmap, so
 * callers must keep using only the returned one.
 */
package com.daltavia.bfantastic.app.application.utils.images;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;

import com.daltavia.bfantastic.app.application.manager.BFFileManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

public class FOSImageUtils {

    private static final String TAG = "ImageOperations";

    private FOSImageUtils() {
        // private constructor
    }

    /**
     * Named after the current time in milliseconds, so two calls in the same millisecond give the
     * same path.
     */
    public static String getRandomImagePath() {
        return BFFileManager.GetInstance().getAppFolderPath() + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Returns the input as is for an angle of 0 or a null bitmap. If the rotated copy runs out of
     * memory, the error is printed and the unrotated original is returned.
     */
    public static Bitmap rotate(Bitmap bitmap, int rotateGrad) {
        if ((rotateGrad != 0) && (bitmap != null)) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateGrad, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            try {
                Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may return the same object, so the source is recycled only when a
                // new copy exists.
                if (bitmap != bmRotated) {
                    bitmap.recycle();
                    bitmap = bmRotated;
                }
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Creates missing folders and the file, then writes JPEG at quality 100 over any old content.
     * The stream is flushed and closed even if compress throws.
     */
    public static void save(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();

        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }

        //logging
        FOSLogUtils.debug(TAG, "Bytes: " +file.length() + ", MB: " + ((double)file.length() / (1024 * 1024)));
    }

    /**
     * A FileNotFoundException while opening the URI is only logged, so the method then returns
     * normally having written nothing.
     */
    public static void save (Context c, Bitmap b, Uri uri) throws IOException {
        OutputStream out = null;
        ContentResolver cr = c.getContentResolver();

        try {
            out = cr.openOutputStream(uri);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        catch (FileNotFoundException ex) {
            FOSLogUtils.debug(TAG, ex.getMessage());
        }

        finally  {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * The first pass, with inJustDecodeBounds, reads only the dimensions and allocates no pixels.
     * The second pass decodes with the derived sample size and gives null if the file cannot be
     * decoded.
     */
    public static Bitmap fromFilePath(String path, int w, int h) {
        Bitmap bitmap;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // reads only the image size into opt
        BitmapFactory.decodeFile(path, opt);
        int sampleSize = calculateInSampleSize(opt, w, h);
        opt.inSampleSize = sampleSize;
        opt.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeFile(path, opt);
        return bitmap;
    }

    /**
     * Doubles the sample size while both halved dimensions still reach the request. With 2000x2000
     * requested, 8000x6000 halves to 4000x3000, which allows 2 but not 4 (1500 < 2000), so it
     * decodes at 4000x3000; 4000x3000 stays at 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Only the EXIF 90, 180 and 270 rotate tags change the angle; other tags or a read error leave
     * it at 0. Scale and rotation share one matrix so that a single copy is made, and the input is
     * recycled whenever that copy is made.
     */
    public static Bitmap fixImageOrientation (ContentResolver cr, Uri uri, Bitmap bitmap, int maxWidthAndHeight) {
        // get rotation
        int rotate = 0;
        try (InputStream input = cr.openInputStream(uri)) {
            ExifInterface ei = new ExifInterface(input);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90 :
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        int origImgWidth = bitmap.getWidth();
        int origImgHeight = bitmap.getHeight();

        if (rotate != 0 || origImgWidth > maxWidthAndHeight || origImgHeight > maxWidthAndHeight) {
            Matrix matrix = new Matrix();

            if (origImgWidth > maxWidthAndHeight || origImgHeight > maxWidthAndHeight) {
                // Fits the image inside a square of that side while keeping its aspect ratio: with
                // a limit of 2000, 4000x3000 scales by 0.5 to 2000x1500.
                matrix.setRectToRect(new RectF(0, 0, origImgWidth, origImgHeight), new RectF(0, 0, maxWidthAndHeight, maxWidthAndHeight), Matrix.ScaleToFit.CENTER);
            }

            if (rotate != 0) {
                matrix.postRotate(rotate, (float) origImgWidth / 2, (float) origImgHeight / 2);
            }

            Bitmap fixedBitmap = Bitmap.createBitmap(bitmap, 0, 0, origImgWidth, origImgHeight, matrix, true);
            bitmap.recycle();
            bitmap = fixedBitmap;
        }

        return bitmap;
    }

    /**
     * Wraps the path in a one-element list; the listener gets the first saved path, or null if
     * this image failed.
     */
    public static void resizeAndSaveBitmap (String imagePath, OnImageFileResizedListener onImageFileResizedListener) {
        final ArrayList<String> imagePaths = new ArrayList<String>() {{
            add(imagePath);
        }};
        final FOSResizeAndSaveBitmapTask restTaskManager = new FOSResizeAndSaveBitmapTask(onImageFileResizedListener);
        restTaskManager.execute(imagePaths);
    }

    public static void resizeAndSaveBitmaps (ArrayList<String> imagePaths, OnImageFilesResizedListener onImageFilesResizedListener) {
        final FOSResizeAndSaveBitmapTask restTaskManager = new FOSResizeAndSaveBitmapTask(onImageFilesResizedListener);
        restTaskManager.execute(imagePaths);
    }
    /**
     * The context is held only weakly, so the running task does not keep it from being garbage
     * collected.
     */
    public static void resizeAndSaveBitmap (Context context, DocumentFile imageFile, ResizeAndSaveBitmapTask.OnResizeAndSaveBitmapListener listener) {
        ResizeAndSaveBitmapTask resizeAndSaveBitmapTask = new ResizeAndSaveBitmapTask(new WeakReference<>(context), imageFile);
        resizeAndSaveBitmapTask.setListener(listener);
        resizeAndSaveBitmapTask.execute(new Unit[0]);
    }

    /**
     * The baseline sits at minus the ascent, and sizes round to the nearest pixel: an ascent of
     * -22.3 and a descent of 5.9 give a height of (int)(28.2 + 0.5) = 28. Empty text gives width
     * 0, which createBitmap rejects.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setUnderlineText(true);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
}
