/*
 * One result: an action name as a string, plus an optional map whose values may be null.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform.data

data class CrossPlatformResultData(val action: String, val params: HashMap<String, Any?>?)
