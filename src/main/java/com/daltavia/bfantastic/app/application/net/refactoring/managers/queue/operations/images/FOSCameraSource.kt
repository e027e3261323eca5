/*
 * Lists the cameras a capture can use. Static helpers return each allowed combination as a fresh
 * mutable list and are callable from Java as static methods.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images

enum class FOSCameraSource {
    FrontCamera, RearCamera;

    companion object {
        @JvmStatic
        fun getFrontCameraSource() : ArrayList<FOSCameraSource> {
            return arrayListOf(FrontCamera)
        }
        @JvmStatic
        fun getRearCameraSource() : ArrayList<FOSCameraSource> {
            return arrayListOf(RearCamera)
        }
        @JvmStatic
        fun getFrontAndRearCameraSources() : ArrayList<FOSCameraSource> {
            return arrayListOf(FrontCamera, RearCamera)
        }
    }
}
