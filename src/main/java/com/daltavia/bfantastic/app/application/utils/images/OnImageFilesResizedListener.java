/*
 * Receives the paths of all saved images, omitting any that failed.
 */
package com.daltavia.bfantastic.app.application.utils.images;

import java.util.ArrayList;

public interface OnImageFilesResizedListener {
    void onImageFilesResized (ArrayList<String> resultImagePaths);
}
