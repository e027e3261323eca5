/*
 * Wraps the shared FirebaseRemoteConfig instance so callers read typed settings by method rather
 * than by raw keys. The constructor sets a zero minimum fetch interval and loads defaults from an
 * XML resource. fetchAndActivate then pulls server values and makes them active. Each getter maps
 * one enum entry to its key and does the matching typed read, and getChatNow also parses JSON into
 * a ChatNow.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.models.chatnow.ChatNow
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigDataSource : IRemoteConfigDataSource {
    /**
     * Each key string must match the parameter name on the server and in the XML defaults;
     * otherwise reads get the library's empty value (false, 0 or an empty string).
     */
    private enum class RemoteConfigKeys(val key: String) {
        ShouldTrackRequestDuration("remoteConfigMonitorRequestsDuration"),
        ShouldShowCommentTranslation("remoteConfigEnableCommentTranslation"),
        ShouldShowEmergencyLine("remoteConfigShowEmergencyLine"),
        EmergencyLinePhone("remoteConfigEmergencyLinePhone"),
        ChatNowBanner("remoteConfigChatNowBanner"),
        ReactVersionNumber("remoteConfigReactVersionNumber"),
        ReactBundleURL("remoteConfigReactBundleURL")
    }

    private val firebaseRemoteConfig: FirebaseRemoteConfig

    init {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // A zero interval lets each fetchAndActivate call go to the server instead of reusing a
        // recently fetched result.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)
    }

    override fun fetchAndActivate(onCompletionListener: OnCompleteListener<Boolean?>?) {
        // The listener receives the raw task, so it can tell success from failure and see whether
        // new values were activated.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onCompletionListener?.onComplete(task)
        }
    }

    override fun getMonitorRequestsDuration(): Boolean {
        return firebaseRemoteConfig.getBoolean(RemoteConfigKeys.ShouldTrackRequestDuration.key)
    }

    override fun shouldShowCommentTranslation(): Boolean {
        return firebaseRemoteConfig.getBoolean(RemoteConfigKeys.ShouldShowCommentTranslation.key)
    }

    override fun shouldShowEmergencyCallButton(): Boolean {
        return firebaseRemoteConfig.getBoolean(RemoteConfigKeys.ShouldShowEmergencyLine.key)
    }

    override fun getEmergencyLinePhone(): String {
        return firebaseRemoteConfig.getString(RemoteConfigKeys.EmergencyLinePhone.key)
    }

    override fun getReactVersionNumber(): Long? {
        return firebaseRemoteConfig.getLong(RemoteConfigKeys.ReactVersionNumber.key)
    }

    override fun getReactBundleURL(): String {
        return firebaseRemoteConfig.getString(RemoteConfigKeys.ReactBundleURL.key)
    }

    override fun getChatNow(): ChatNow? {
        val chatNowStringified = firebaseRemoteConfig.getString(RemoteConfigKeys.ChatNowBanner.key)
        // An empty string covers both a missing key and an empty value, and in either case no
        // banner is returned.
        if (chatNowStringified.isEmpty()) {
            return null;
        }

        // Malformed JSON makes Gson throw instead of returning null.
        return FOSUtils.getGson().fromJson(chatNowStringified, ChatNow::class.java)
    }
}
