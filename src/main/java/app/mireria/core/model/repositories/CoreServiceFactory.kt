/*
 * Builds the push and dynamic link parsing services, handing callers only the IPushService and
 * IDynamicLinkParserService interfaces.
 */
package app.mireria.core.model.repositories

import android.content.Context
import app.mireria.core.model.repositories.links.DynamicLinkParserService
import app.mireria.core.model.repositories.links.IDynamicLinkParserService
import app.mireria.core.model.repositories.push.IPushService
import app.mireria.core.model.repositories.push.PushService
import java.lang.ref.WeakReference

object CoreServiceFactory {
    @JvmStatic
    fun buildPushService(
        contextRef: WeakReference<Context>,
        huaweiAppId: String?
    ): IPushService {
        // The context is passed as a WeakReference, and the Huawei app id may be null; both go
        // unchanged to PushService.
        return PushService(contextRef, huaweiAppId)
    }

    @JvmStatic
    fun buildLinkParserService(): IDynamicLinkParserService {
        return DynamicLinkParserService()
    }
}
