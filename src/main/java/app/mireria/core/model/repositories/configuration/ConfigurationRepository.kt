/*
 * Keeps the app configuration and the base server URL, and exposes the configuration plus its
 * onboarding, credits onboarding and rate-app conditions parts as state flows that start as
 * NotSet. After setScope, unless ignoreCache is set, the cached configuration entry is collected:
 * a fresh entry is parsed and fanned out to the part flows, and a missing or stale one triggers
 * loadConfiguration. A successful network response is cached as raw JSON text, parsed, and fanned
 * out the same way. The part flows are only filled while a configuration is parsed, so they stay
 * NotSet until setScope or a forced getConfiguration runs. The base server URL is stored in the
 * cache and pushed into the API data source properties.
 */
package app.mireria.core.model.repositories.configuration

import app.mireria.core.model.api.IApiDataSource
import app.mireria.core.model.api.data.result.Failure
import app.mireria.core.model.api.data.result.Loading
import app.mireria.core.model.api.data.result.NotSet
import app.mireria.core.model.api.data.result.SOResult
import app.mireria.core.model.api.data.result.Success
import app.mireria.core.model.api.request.ApiDataSourceRequest
import app.mireria.core.model.data.configuration.FOSConfiguration
import app.mireria.core.model.data.configuration.onboarding.FOSOnBoarding
import app.mireria.core.model.data.configuration.onboarding.FOSOnBoardings
import app.mireria.core.model.repositories.base.BaseRepository
import app.mireria.core.model.repositories.cache.ICacheDataSource
import app.mireria.core.model.repositories.cache.data.CacheObject
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Both data sources are nullable and every use is null-safe: without a cache nothing persists, and
 * without an API source no request is executed.
 */
internal class ConfigurationRepository(
    private val apiDataSource: IApiDataSource?,
    private val cacheDataSource: ICacheDataSource?,
) :
    BaseRepository(), IConfigurationRepository {
    companion object {
        /**
         * App configuration cache key
         */
        private const val CACHE_KEY_CONFIGURATION: String = "app.mireria.cache.config"

        /**
         * Cache base server url key
         */
        private const val CACHE_KEY_BASE_SERVER_URL: String = "app.mireria.cache.base.server.url"

        /**
         * Cache timeout
         */
        private const val CACHE_TIME_OUT_MINUTES: Long = 15
    }

    /**
     * Written by setScope, getConfiguration and loadConfiguration; callers get it only as a
     * read-only StateFlow.
     */
    private var configurationStateFlow: MutableStateFlow<SOResult<FOSConfiguration, String>> =
        MutableStateFlow(NotSet)

    private var onBoardingStateFlow: MutableStateFlow<SOResult<List<FOSOnBoarding>, String>> =
        MutableStateFlow(NotSet)

    private var creditsOnBoardingStateFlow: MutableStateFlow<SOResult<List<FOSOnBoarding>, String>> =
        MutableStateFlow(NotSet)

    private var rateAppConditionsStateFlow: MutableStateFlow<SOResult<JsonObject, String>> =
        MutableStateFlow(NotSet)

    /**
     * Looked up once at construction. When there is no cache source it is null, the collector in
     * setScope does nothing, and the configuration loads only through getConfiguration(force =
     * true).
     */
    private var cacheStateFlow: StateFlow<CacheObject?>? =
        cacheDataSource?.get(CACHE_KEY_CONFIGURATION)

    /**
     * Set scope
     *
     * @param coroutineScope
     */
    override fun setScope(coroutineScope: CoroutineScope) {
        super.setScope(coroutineScope)
        // With ignoreCache set, nothing loads automatically.
        if (ignoreCache)
            return
        this.coroutineScope?.launch {
            cacheStateFlow?.collect {
                // Runs on every cache emission. The timeout is 15 minutes, which is 900000 ms; a
                // null entry or one older than that falls through to a network load.
                if (it != null && it.isValid(TimeUnit.MINUTES.toMillis(CACHE_TIME_OUT_MINUTES))) {
                    val gson = FOSV2ServiceUtils.getInstance().gson
                    val configuration =
                        gson.fromJson(it.data, FOSConfiguration::class.java)
                    configurationStateFlow.value = Success(configuration)
                    // The part flows are refreshed after the configuration itself, so a collector
                    // of the configuration can briefly see the old parts.
                    prepareOnBoarding(gson, configuration.onBoarding)
                    prepareCreditsOnBoarding(gson, configuration.myCreditsOnBoarding)
                    prepareRateAppConditions(configuration.rateAppConditionsJSON)
                } else {
                    loadConfiguration()
                }
            }
        }
    }

    /**
     * has base server url?
     *
     * @return true if has base server url else false
     */
    override fun hasBaseServerUrl(): Boolean {
        // Reports false when no cache source exists.
        return cacheDataSource?.hasDataForKey(CACHE_KEY_BASE_SERVER_URL) ?: false
    }

    /**
     * Get base server url
     *
     * @return string base server url
     */
    override fun getBaseServerUrl(): String? {
        // Reads the current value of the cache flow, so it returns null when the key is empty or
        // there is no cache source.
        return cacheDataSource?.get(CACHE_KEY_BASE_SERVER_URL)?.value?.data
    }

    /**
     * Set base server url
     *
     * @param serverUrl string base server url
     */
    override fun setBaseServerUrl(serverUrl: String) {
        // The URL is cached for later runs and applied to the current API properties so that later
        // requests use it. If the API source has no current properties, only the cache is updated.
        cacheDataSource?.set(CACHE_KEY_BASE_SERVER_URL, CacheObject(data = serverUrl))
        apiDataSource?.currentProperties?.let {
            it.baseUrl = serverUrl
            apiDataSource.updateWithProperties(it)
        }
    }

    /**
     * Clear base server url from cache
     *
     */
    override fun clearBaseServerUrl() {
        // Only the cached copy is removed; the URL already applied to the API properties stays in
        // effect.
        cacheDataSource?.remove(CACHE_KEY_BASE_SERVER_URL)
    }

    /**
     * Get configuration
     *
     * @param force used to force new configuration request (ignore cache)
     * @return SOResult<FOSConfiguration, String>
     */
    override fun getConfiguration(force: Boolean): StateFlow<SOResult<FOSConfiguration, String>> {
        if (force) {
            // Resetting to NotSet first lets collectors see a fresh cycle instead of the previous
            // Success while the new request runs.
            configurationStateFlow.value = NotSet
            loadConfiguration()
        }
        return configurationStateFlow
    }

    /**
     * Get on boarding
     *
     * @return SOResult<List<FOSOnBoarding>, String>
     */
    override fun getOnBoarding(): StateFlow<SOResult<List<FOSOnBoarding>, String>> {
        return onBoardingStateFlow
    }

    /**
     * Get credits on boarding
     *
     * @return SOResult<List<FOSOnBoarding>, String>
     */
    override fun getCreditsOnBoarding(): StateFlow<SOResult<List<FOSOnBoarding>, String>> {
        return creditsOnBoardingStateFlow
    }

    /**
     * Get rate app conditions
     *
     * @return SOResult<JsonObject, String>
     */
    override fun getRateAppConditionsJSON(): StateFlow<SOResult<JsonObject, String>> {
        return rateAppConditionsStateFlow
    }

    private fun loadConfiguration() {
        val request = ApiDataSourceRequest(path = "configuration")
        // The collector is launched before executeRequest is called. If coroutineScope is null,
        // the request still runs but its result is never observed.
        coroutineScope?.launch {
            request.result?.collect {
                when (it) {
                    is NotSet -> configurationStateFlow.value = NotSet
                    is Loading<*> -> configurationStateFlow.value = Loading<Nothing>()
                    is Failure -> configurationStateFlow.value =
                        Failure(it.reason?.message.orEmpty())

                    is Success -> {
                        val gson = FOSV2ServiceUtils.getInstance().gson
                        val configuration =
                            gson.fromJson(it.value.data, FOSConfiguration::class.java)
                        // The raw JSON text is cached so that setScope can parse it again within
                        // the timeout.
                        cacheDataSource?.set(
                            CACHE_KEY_CONFIGURATION,
                            CacheObject(data = it.value.data.toString())
                        )
                        configurationStateFlow.value = Success(configuration)
                        prepareOnBoarding(gson, configuration.onBoarding)
                        prepareCreditsOnBoarding(gson, configuration.myCreditsOnBoarding)
                        prepareRateAppConditions(configuration.rateAppConditionsJSON)
                    }
                }
            }
        }
        apiDataSource?.executeRequest(request)
    }

    /**
     * A null jsonData leaves the onboarding flow unchanged. Parsed data without an onBoarding list
     * sets it to NotSet.
     */
    private fun prepareOnBoarding(gson: Gson, jsonData: JsonElement?) {
        jsonData?.let {
            val boardings = gson.fromJson(it, FOSOnBoardings::class.java)
            if (boardings?.onBoarding == null)
                onBoardingStateFlow.value = NotSet
            else
                onBoardingStateFlow.value = Success(boardings.onBoarding!!)
        }
    }

    /**
     * Same rules as prepareOnBoarding, applied to the credits onboarding flow.
     */
    private fun prepareCreditsOnBoarding(gson: Gson, jsonData: JsonElement?) {
        jsonData?.let {
            val boardings = gson.fromJson(it, FOSOnBoardings::class.java)
            if (boardings?.onBoarding == null)
                creditsOnBoardingStateFlow.value = NotSet
            else
                creditsOnBoardingStateFlow.value = Success(boardings.onBoarding!!)
        }
    }

    /**
     * Unlike the onboarding helpers, a null value here resets the flow to NotSet instead of
     * leaving it unchanged.
     */
    private fun prepareRateAppConditions(jsonData: JsonObject?) {
        if (jsonData == null)
            rateAppConditionsStateFlow.value = NotSet
        else
            rateAppConditionsStateFlow.value = Success(jsonData)
    }
}
