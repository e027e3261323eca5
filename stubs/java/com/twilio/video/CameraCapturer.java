// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
// No camera here: takePicture hands back the JPEG bytes of a plain frame (grey for the back camera,
// blue for the front one) on the main thread.
package com.twilio.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

public class CameraCapturer implements VideoCapturer {

    public enum CameraSource {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    public interface PictureListener {
        void onShutter();

        void onPictureTaken(byte[] pictureData);
    }

    private CameraSource cameraSource;

    public CameraCapturer(Context context, CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    public CameraSource getCameraSource() {
        return cameraSource;
    }

    public void switchCamera() {
        cameraSource = cameraSource == CameraSource.FRONT_CAMERA ? CameraSource.BACK_CAMERA : CameraSource.FRONT_CAMERA;
    }

    public boolean takePicture(final PictureListener pictureListener) {
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(cameraSource == CameraSource.BACK_CAMERA ? Color.GRAY : Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final byte[] bytes = jpeg.toByteArray();
        Handler ui = new Handler(Looper.getMainLooper());
        ui.post(() -> {
            pictureListener.onShutter();
            pictureListener.onPictureTaken(bytes);
        });
        return true;
    }
}
