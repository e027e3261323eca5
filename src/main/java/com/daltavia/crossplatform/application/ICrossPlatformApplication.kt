/*
 * The default onCreate initializes SoLoader for the passed application.
 */
package com.daltavia.crossplatform.application

import android.app.Application

import com.facebook.soloader.SoLoader

interface ICrossPlatformApplication {
    fun onCreate(application: Application) {
        SoLoader.init(application, false)
    }
}
