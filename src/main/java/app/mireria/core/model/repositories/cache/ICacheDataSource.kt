package app.mireria.core.model.repositories.cache

import app.mireria.core.model.repositories.cache.data.CacheObject
import kotlinx.coroutines.flow.StateFlow

/**
 * Cache that exposes each key as an observable StateFlow, plus direct reads, writes and removals.
 * A flow holds null while no entry exists for its key.
 */
interface ICacheDataSource {
    /**
     * Get the mutable cache object for the given key.
     * @param key Cache key.
     * @return The mutable cache object.
     */
    fun get(key: String): StateFlow<CacheObject?>

    /**
     * Get the cache object value for the given key.
     * @param key Cache key.
     * @return The cache object value.
     */
    fun getValue(key: String): CacheObject?

    /**
     * Set a cache object for the given key.
     * @param key Cache key.
     * @param dataValue Cache entry data.
     */
    fun set(key: String, dataValue: CacheObject?)

    /**
     * Remove a cache object and its observable, giving the key.
     * @param key Cache key.
     */
    fun remove(key: String)

    /**
     * Verify if there's a cache object for a given key.
     * @param key Cache key.
     */
    fun hasDataForKey(key: String): Boolean
}
