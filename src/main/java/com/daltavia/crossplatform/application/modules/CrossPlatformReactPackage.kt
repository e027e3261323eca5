/*
 * Registers two native modules with React Native, search and generic, and gives each its matching
 * listener; it registers no view managers. The listeners are stored as passed and may be null, in
 * which case the modules skip the calls they would forward.
 */
package com.daltavia.crossplatform.application.modules

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.daltavia.crossplatform.application.modules.generic.GenericListener
import com.daltavia.crossplatform.application.modules.generic.GenericReactModule
import com.daltavia.crossplatform.application.modules.search.SearchServiceListener
import com.daltavia.crossplatform.application.modules.search.SearchServiceReactModule

class CrossPlatformReactPackage(
    private val searchServiceListener: SearchServiceListener?,
    private val genericListener: GenericListener?
) :
    ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Each call builds a new list and new module instances, and all of them share the same
        // listener objects.
        return mutableListOf(
            SearchServiceReactModule(reactContext, searchServiceListener),
            GenericReactModule(reactContext, genericListener)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> =
        mutableListOf()
}
