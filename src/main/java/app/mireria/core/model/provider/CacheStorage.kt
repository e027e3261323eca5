/*
 * Keeps cache entries as JSON strings in a private SharedPreferences file named after the
 * namespace, so each namespace gets its own file. Reads turn stored strings back into
 * CacheObjects, and writes serialize them. Set and remove use apply, so the change shows in memory
 * at once while the disk write finishes in the background.
 */
package app.mireria.core.model.provider

import android.content.Context
import android.content.SharedPreferences

import app.mireria.core.model.repositories.cache.ICacheStorage
import app.mireria.core.model.repositories.cache.data.CacheObject

class CacheStorage(context: Context, namespace: String) : ICacheStorage {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    override fun getAll(): HashMap<String, CacheObject> {
        val allObjects = HashMap<String, CacheObject>()
        val all = sharedPreferences.all
        for (key in all.keys) {
            // Every stored value goes through toString; any entry that does not parse to a
            // CacheObject is left out of the result.
            val cacheObject = CacheObject.fromJsonString(all[key].toString())
            if (cacheObject != null) {
                allObjects[key] = cacheObject
            }
        }
        return allObjects
    }

    override fun get(key: String): CacheObject? {
        return CacheObject.fromJsonString(sharedPreferences.getString(key, null))
    }

    override fun set(key: String, value: CacheObject) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value.toJsonString())
        editor.apply()
    }

    override fun remove(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    override fun hasDataForKey(key: String): Boolean {
        // True for any stored key, even when its value would not parse.
        return sharedPreferences.contains(key)
    }
}
