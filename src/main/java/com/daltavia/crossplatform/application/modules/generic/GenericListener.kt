/*
 * Callback that receives a named event and its converted parameters.
 */
package com.daltavia.crossplatform.application.modules.generic

import java.util.HashMap

interface GenericListener {
    fun onResult(method: String, params: HashMap<String, Any?>?)
}
