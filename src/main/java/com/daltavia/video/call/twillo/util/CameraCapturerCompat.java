/*
 * Wraps one CameraCapturer created for the given camera source and forwards camera queries,
 * switching and picture taking to it.
 */
package com.daltavia.video.call.twillo.util;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.util.Pair;

import com.twilio.video.CameraCapturer;
import com.twilio.video.VideoCapturer;

public class CameraCapturerCompat {
    private CameraCapturer camera1Capturer;

    private CameraManager cameraManager;
    private Pair<CameraCapturer.CameraSource, String> frontCameraPair;
    private Pair<CameraCapturer.CameraSource, String> backCameraPair;

    public CameraCapturerCompat(Context context, CameraCapturer.CameraSource cameraSource) {
        // The capturer exists from construction on, so every method below can delegate to it
        // without a null check.
        camera1Capturer = new CameraCapturer(context, cameraSource);
    }

    public CameraCapturer.CameraSource getCameraSource() {
        return camera1Capturer.getCameraSource();
    }

    public void switchCamera() {
        camera1Capturer.switchCamera();
    }

    /**
     * Returns the same capturer instance as a VideoCapturer, so switchCamera also affects the
     * capturer already handed out.
     */
    public VideoCapturer getVideoCapturer() {
        return camera1Capturer;
    }

    public boolean takePicture(CameraCapturer.PictureListener pictureListener) {
        // Passes the listener straight through and returns the capturer's boolean unchanged.
        return camera1Capturer.takePicture(pictureListener);
    }
}
