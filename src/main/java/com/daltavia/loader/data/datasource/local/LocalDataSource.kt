/*
 * Reads connection settings from an in-memory map by fixed keys.
 */
package com.daltavia.loader.data.datasource.local

import com.daltavia.loader.data.datasource.IDataSource

class LocalDataSource(private val configuration: Map<String, Any?>) : IDataSource {
  /**
   * as? yields null both when the key is missing and when its value is not a String.
   */
  override fun serverURL() = configuration["server_url"] as? String

  override fun appToken() = configuration["app_token"] as? String

  override fun profile() = configuration["profile"] as? String

  override fun sid() = configuration["sid"] as? String
}
