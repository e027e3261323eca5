/*
 * Puts one MutableStateFlow per key in front of an ICacheStorage, so cache entries can be
 * observed. The constructor seeds a flow for every stored entry, and get adds missing flows from
 * storage. getValue and hasDataForKey read storage directly and skip the flows.
 */
package app.mireria.core.model.repositories.cache

import app.mireria.core.model.repositories.cache.data.CacheObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CacheDataSource(private val cacheStorage: ICacheStorage) : ICacheDataSource {
    private val observablesMap = HashMap<String, MutableStateFlow<CacheObject?>>()

    init {
        val storageMap = cacheStorage.getAll()

        for (key in storageMap.keys) {
            observablesMap[key] = MutableStateFlow(storageMap.getValue(key))
        }
    }

    @Suppress("SameParameterValue")
    private fun getFromStorage(key: String): CacheObject? {
        return cacheStorage.get(key)
    }

    override fun get(key: String): StateFlow<CacheObject?> {
        var mutableCacheObject = observablesMap[key]

        if (mutableCacheObject == null) {
            observablesMap[key] = MutableStateFlow(
                getFromStorage(
                    key = key
                )
            )

            mutableCacheObject = observablesMap[key]!!
        }

        return mutableCacheObject
    }

    override fun getValue(key: String): CacheObject? {
        return cacheStorage.get(key = key)
    }

    override fun set(key: String, dataValue: CacheObject?) {
        // A null value is ignored, so storage and observers keep the previous entry.
        if (dataValue == null) return

        cacheStorage.set(key = key, value = dataValue)

        // Only keys that already have a flow get the new value; other keys read it from storage
        // when get first creates their flow.
        observablesMap[key]?.value = dataValue
    }

    override fun remove(key: String) {
        if (observablesMap[key] != null) {
            observablesMap.remove(key)
        }

        cacheStorage.remove(key = key)
    }

    override fun hasDataForKey(key: String): Boolean {
        return cacheStorage.hasDataForKey(key = key)
    }
}
