/*
 * Callback with a single no-argument onComplete, passed to fetchAndActivate.
 */
package app.mireria.core.model.sources.remoteconfig

interface RemoteConfigOnCompleteListener {
    fun onComplete()
}
