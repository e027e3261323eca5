// Stand-in for CameraView 1.x (com.otaliastudios:cameraview): 1.x is not served by Maven Central; only what this app uses.
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP, LONG_TAP, SCROLL_HORIZONTAL, SCROLL_VERTICAL
}
