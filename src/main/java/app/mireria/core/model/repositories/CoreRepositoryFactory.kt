/*
 * Builds the configuration repository behind its interface. It passes the API data source, which
 * may be null, and the cache data source unchanged to ConfigurationRepository.
 */
package app.mireria.core.model.repositories

import app.mireria.core.model.api.IApiDataSource
import app.mireria.core.model.repositories.cache.ICacheDataSource
import app.mireria.core.model.repositories.configuration.ConfigurationRepository
import app.mireria.core.model.repositories.configuration.IConfigurationRepository

object CoreRepositoryFactory {
    @JvmStatic
    fun buildConfigurationRepository(
        apiDataSource: IApiDataSource?,
        cacheDataSource: ICacheDataSource
    ): IConfigurationRepository {
        return ConfigurationRepository(apiDataSource, cacheDataSource)
    }
}
