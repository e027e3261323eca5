/*
 * Runs caller-supplied JavaScript in a hidden WebView to filter a JSON array of ids. execute
 * injects the script followed by a call to filterIds on the data. The script's output comes back
 * through onData, the bridge method registered as "android", which parses it and hands the ids to
 * the listener.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.duringthejob

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.google.gson.JsonArray

class JSEvaluator(context: Context) {

    companion object {
        const val TAG = "JSEvaluator"
    }

    private val webView = WebView(context).also {
        it.settings.javaScriptEnabled = true
        it.addJavascriptInterface(this, "android")
    }

    var onJSEvaluatorListener: OnJSEvaluatorListener? = null
    fun execute(logicJS: String?, data: JsonArray?) {
        FOSLogUtils.debug(TAG, "Data -> $data")
        if (logicJS != null && data != null)
            // The script must define filterIds, and its return value is passed straight to
            // android.onData.
            webView.loadUrl("javascript:${logicJS} android.onData(filterIds(${data}))")
    }

    @JavascriptInterface
    fun onData(result: String?) {
        FOSLogUtils.debug(TAG, "Result -> $result")
        val list: Array<Int> = FOSUtils.getGson().fromJson(result, Array<Int>::class.java)
        onJSEvaluatorListener?.jsEvaluatorCompleted(list.toList())
    }

    interface OnJSEvaluatorListener {
        fun jsEvaluatorCompleted(ids : List<Int> = emptyList())
    }
}
