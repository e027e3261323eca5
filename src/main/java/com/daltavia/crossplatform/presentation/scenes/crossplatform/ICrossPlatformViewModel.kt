/*
 * Declares how React actions and native module failures reach the view model. params defaults to
 * null.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform

interface ICrossPlatformViewModel {

    fun onReactActionReceived(action: String, params: HashMap<String, Any?>? = null)

    fun onNativeModuleCallException(message: String?)

}
