/*
 * A single access point for the loader. init wraps a configuration map in LocalDataSource and
 * ConfigurationRepository, which callers later fetch. The object also creates the coordinator
 * fragment from a string parameter.
 */
package com.daltavia.loader

import androidx.fragment.app.Fragment
import com.daltavia.loader.data.datasource.IDataSource
import com.daltavia.loader.data.datasource.local.LocalDataSource
import com.daltavia.loader.data.repositories.ConfigurationRepository
import com.daltavia.loader.domain.IConfigurationRepository
import com.daltavia.loader.presentation.LoaderCoordinatorFragment

object LoaderProvider {
  /**
   * Because this is lateinit, provideConfigurationRepository throws until init has run, and
   * calling init again replaces the repository.
   */
  private lateinit var configurationRepository: IConfigurationRepository

  @JvmStatic
  fun init(configuration: Map<String, Any?>) {
    val dataSource = LocalDataSource(configuration)
    configurationRepository = ConfigurationRepository(dataSource as IDataSource)
  }

  fun provideConfigurationRepository(): IConfigurationRepository = configurationRepository

  fun createLoaderCoordinatorFragment(param: String): Fragment = LoaderCoordinatorFragment.newInstance(param)
}
