/*
 * Fetches a push token on a new background thread and reports the outcome through a two-method
 * listener. A non-empty token goes to onTokenReceived; an empty or null result, or an
 * ApiException, goes to onTokenNotAvailable.
 */
package app.mireria.core.application.push

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

object HuaweiPushTokenHelper {
    private const val TAG = "HuaweiPushTokenHelper"

    interface OnHuaweiPushTokenResponseListener {
        fun onTokenReceived(token: String)
        fun onTokenNotAvailable()
    }

    @JvmStatic
    fun getToken(
        context: Context,
        appId: String,
        listener: OnHuaweiPushTokenResponseListener,
    ) {
        // Both listener callbacks run on this worker thread, so a listener that touches the UI
        // must post back to the main thread itself.
        object : Thread() {
            override fun run() {
                try {
                    val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    // TextUtils.isEmpty counts both null and "" as no token.
                    if (!TextUtils.isEmpty(token)) {
                        listener.onTokenReceived(token)
                    } else {
                        listener.onTokenNotAvailable()
                    }
                } catch (exception: ApiException) {
                    Log.e(TAG, "get token failed, $exception")
                    listener.onTokenNotAvailable()
                }
            }
        }.start()
    }
}
