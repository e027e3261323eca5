/*
 * Read-only access to four connection settings, each of which may be null.
 */
package com.daltavia.loader.data.datasource

interface IDataSource {
  fun serverURL(): String?
  fun appToken(): String?
  fun profile(): String?
  fun sid(): String?
}
