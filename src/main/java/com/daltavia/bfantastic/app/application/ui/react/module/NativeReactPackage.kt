/*
 * Supplies React Native with this app's native bridge modules: availability, registration and
 * profile details. Each module is built with the same ReactApplicationContext and is found from
 * JavaScript by its getName value. No custom native views are offered.
 */
package com.daltavia.bfantastic.app.application.ui.react.module

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class NativeReactPackage : ReactPackage {


    /**
     * React Native calls this while setting up its bridge, creating a fresh instance of each
     * module.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val modules = mutableListOf<NativeModule>()

        modules.add(AvailabilityNativeModule(reactContext))
        modules.add(RegisterNativeModule(reactContext))
        modules.add(ProfileDetailsNativeModule(reactContext))

        return modules
    }

    /**
     * Returning an empty list registers no view managers.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return ArrayList<ViewManager<View, ReactShadowNode<*>>>()
    }


}
