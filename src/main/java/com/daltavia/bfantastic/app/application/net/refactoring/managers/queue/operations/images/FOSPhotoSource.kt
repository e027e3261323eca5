/*
 * Lists where a photo or video may come from, each paired with the string resource for its button.
 * Static helpers return the common combinations as new lists in a fixed order.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images

import com.daltavia.bfantastic.R

enum class FOSPhotoSource(val textResId: Int) {
    CameraPhoto(R.string.btn_camera), CameraVideo(R.string.btn_video), Gallery(R.string.btn_gallery);

    /**
     * Each call builds a new ArrayList, so a caller may change its copy without affecting other
     * callers.
     */
    companion object {
        @JvmStatic
        fun getCameraPhotoSource() : ArrayList<FOSPhotoSource> {
            return arrayListOf(CameraPhoto)
        }
        @JvmStatic
        fun getCameraVideoSource() : ArrayList<FOSPhotoSource> {
            return arrayListOf(CameraVideo)
        }
        @JvmStatic
        fun getGallerySource() : ArrayList<FOSPhotoSource> {
            return arrayListOf(Gallery)
        }
        @JvmStatic
        fun getCameraPhotoAndGallerySources() : ArrayList<FOSPhotoSource> {
            return arrayListOf(CameraPhoto, Gallery)
        }
        @JvmStatic
        fun getCameraPhotoVideoAndGallerySources() : ArrayList<FOSPhotoSource> {
            return arrayListOf(CameraPhoto, CameraVideo, Gallery)
        }
    }
}
