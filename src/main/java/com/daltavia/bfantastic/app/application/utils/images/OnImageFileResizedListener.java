/*
 * Receives the saved image path, or null if processing failed.
 */
package com.daltavia.bfantastic.app.application.utils.images;

public interface OnImageFileResizedListener {
    void onImageFileResized (String resultImagePath);
}
