/*
 * Relays push tokens and messages into LiveData for observers, and at construction requests a
 * token from Huawei Mobile Services when that service is available. Tokens from
 * onPushTokenReceived and from the HMS callback land on the same pushTokenLiveData, so observers
 * cannot tell which source a token came from. Messages go to pushMessageLiveData. postValue is
 * used everywhere, so callers may be on any thread. If several values arrive before the main
 * thread dispatches them, only the latest is delivered.
 */
package app.mireria.core.model.repositories.push

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.mireria.core.application.push.HuaweiPushTokenHelper
import app.mireria.core.model.data.push.PushMessageDTO

import com.huawei.hms.api.HuaweiApiAvailability

import java.lang.ref.WeakReference

open class PushService(
    private val contextRef: WeakReference<Context>,
    private val huaweiAppId: String?,
) : IPushService {
    // region LiveData

    private val _pushTokenLiveData: MutableLiveData<String> = MutableLiveData()
    override val pushTokenLiveData: LiveData<String>
        get() = _pushTokenLiveData

    private val _pushMessageLiveData: MutableLiveData<PushMessageDTO> = MutableLiveData()
    override val pushMessageLiveData: LiveData<PushMessageDTO>
        get() = _pushMessageLiveData

    // endregion

    override fun onPushTokenReceived(token: String) {
        _pushTokenLiveData.postValue(token)
    }

    override fun onPushMessageReceived(pushNotification: PushMessageDTO) {
        _pushMessageLiveData.postValue(pushNotification)
    }

    /* region Public interface implementation */

    init {
        // Init blocks and property initialisers run in textual order. The LiveData fields above
        // therefore already exist when a token callback posts to them.
        setupHmsPushTokenIfNeeded()
    }

    private fun setupHmsPushTokenIfNeeded() {
        // Token setup is skipped when the context has been collected or the app id is null or
        // blank. For example, "  " trims to empty and returns here.
        val context = contextRef.get() ?: return
        if (huaweiAppId == null) return
        if (huaweiAppId.trim().isEmpty()) return

        // Only a result of 0 from the availability check leads to a token request. Any other
        // result skips it silently.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0) {
            HuaweiPushTokenHelper.getToken(
                context,
                huaweiAppId,
                object : HuaweiPushTokenHelper.OnHuaweiPushTokenResponseListener {
                    override fun onTokenReceived(token: String) {
                        _pushTokenLiveData.postValue(token)
                    }

                    override fun onTokenNotAvailable() {
                        // Do nothing
                    }
                }
            )
        }
    }


    override fun scheduleLocalPush(timeMillis: Long, pushNotification: PushMessageDTO) {
    }
    /* endregion */
}
