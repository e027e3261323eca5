package app.mireria.core.model.repositories.cache

import app.mireria.core.model.repositories.cache.data.CacheObject
import java.util.HashMap

/**
 * Key-value store of CacheObject entries. getAll is read once when a CacheDataSource is created,
 * to seed one flow per stored key.
 */
interface ICacheStorage {
    /**
     * Get the cache object for the given key.
     * @param key Cache key.
     */
    fun get(key: String): CacheObject?

    /**
     * Get all cache objects saved in storage.
     * @return A HashMap with the key and the data associated.
     */
    fun getAll(): HashMap<String, CacheObject>

    /**
     * Save a cache object for a given key.
     * @param key Cache entry key.
     * @param value Cache entry data.
     */
    fun set(key: String, value: CacheObject)

    /**
     * Remove a cache object associated with a key.
     * @param key Cache key.
     */
    fun remove(key: String)

    /**
     * Verify if there's a cache object for a given key.
     * @param key Cache key.
     */
    fun hasDataForKey(key: String): Boolean
}
