/*
 * Turns each non-null view data into a newly built React instance running in the fragment's root
 * view. On every change it unmounts the current application and destroys any previous manager. It
 * then builds a manager for the given bundle file, using the autolinked packages plus two added
 * ones, and starts the component with the launch options. Native module exceptions are printed,
 * then reported to the view model on the main thread, where they show the error message.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform

import androidx.lifecycle.Observer

import app.mireria.core.extensions.application
import app.mireria.core.utils.ThreadUtils

import com.facebook.react.PackageList
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.common.LifecycleState
import com.daltavia.crossplatform.application.modules.CrossPlatformReactPackage
import com.daltavia.crossplatform.presentation.scenes.crossplatform.viewdata.CrossPlatformViewData
import com.th3rdwave.safeareacontext.SafeAreaContextPackage

internal class ReactInstanceObserver(private val fragment: CrossPlatformFragment) : Observer<CrossPlatformViewData> {

    override fun onChanged(data: CrossPlatformViewData?) {
        data?.let {
            // Packages
            val packages: MutableList<ReactPackage> = PackageList(fragment.application()).packages
            packages.add(CrossPlatformReactPackage(fragment, fragment))
            packages.add(SafeAreaContextPackage())

            // The old application is unmounted and its manager destroyed before the replacement is
            // built, so only one instance is attached to the root view at a time.
            fragment.mReactRootView?.unmountReactApplication()
            fragment.mReactInstanceManager?.destroy()
            fragment.mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(fragment.application())
                .setCurrentActivity(fragment.requireActivity())
                .setJSBundleFile(data.bundlePath)
                .setJSMainModulePath(data.componentName)
                .addPackages(packages)
                .setUseDeveloperSupport(false)
                .setNativeModuleCallExceptionHandler { e ->
                    e.printStackTrace()
                    ThreadUtils.performOnMain {
                        this.fragment.viewModel.onNativeModuleCallException(e.message)
                    }
                }
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build()

            fragment.mReactRootView?.startReactApplication(this.fragment.mReactInstanceManager, data.componentName, data.launchOptions)
        }
    }

}
