// Stand-in for CameraView 1.x (com.otaliastudios:cameraview): 1.x is not served by Maven Central; only what this app uses.
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    /** Called on the main thread with the JPEG bytes of a captured picture. */
    public void onPictureTaken(byte[] jpeg) {
    }
}
