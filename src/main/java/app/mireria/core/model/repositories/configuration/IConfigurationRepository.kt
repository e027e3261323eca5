package app.mireria.core.model.repositories.configuration

import app.mireria.core.model.api.data.result.SOResult
import app.mireria.core.model.data.configuration.FOSConfiguration
import app.mireria.core.model.data.configuration.onboarding.FOSOnBoarding
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.StateFlow

/**
 * Every result is a StateFlow. NotSet means nothing has loaded yet, or the configuration did not
 * contain that value. The base server URL lives only in the cache and is not part of the
 * configuration flows.
 */
interface IConfigurationRepository {

    /**
     * has base server url?
     *
     * @return true if has base server url else false
     */
    fun hasBaseServerUrl(): Boolean

    /**
     * Get base server url
     *
     * @return string base server url
     */
    fun getBaseServerUrl(): String?

    /**
     * Set base server url
     *
     * @param serverUrl string base server url
     */
    fun setBaseServerUrl(serverUrl: String)

    /**
     * Clear base server url from cache
     *
     */
    fun clearBaseServerUrl()

    /**
     * Get configuration
     *
     * @param force used to force new configuration request (ignore cache)
     * @return SOResult<FOSConfiguration, String>
     */
    fun getConfiguration(force: Boolean = false): StateFlow<SOResult<FOSConfiguration, String>>

    /**
     * Get on boarding
     *
     * @return SOResult<List<FOSOnBoarding>, String>
     */
    fun getOnBoarding(): StateFlow<SOResult<List<FOSOnBoarding>, String>>

    /**
     * Get credits on boarding
     *
     * @return SOResult<List<FOSOnBoarding>, String>
     */
    fun getCreditsOnBoarding(): StateFlow<SOResult<List<FOSOnBoarding>, String>>

    /**
     * Get rate app conditions JSON
     *
     * @return SOResult<JsonObject, String>
     */
    fun getRateAppConditionsJSON(): StateFlow<SOResult<JsonObject, String>>
}
