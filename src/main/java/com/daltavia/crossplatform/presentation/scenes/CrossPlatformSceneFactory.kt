/*
 * Builds the two fragments used here: one that hosts React, given a JS bundle path, component name
 * and launch options passed through unchanged, and a loading fragment that takes no arguments.
 */
package com.daltavia.crossplatform.presentation.scenes

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.daltavia.crossplatform.presentation.scenes.crossplatform.CrossPlatformFragment
import com.daltavia.crossplatform.presentation.scenes.loading.LoadingFragment

object CrossPlatformSceneFactory {

    fun createCrossPlatformFragment(bundlePath: String,
                                    componentName: String,
                                    launchOptions: Bundle): Fragment {
        return CrossPlatformFragment.newInstance(bundlePath, componentName, launchOptions)
    }

    fun createLoadingFragment(): Fragment {
        return LoadingFragment.newInstance()
    }

}
