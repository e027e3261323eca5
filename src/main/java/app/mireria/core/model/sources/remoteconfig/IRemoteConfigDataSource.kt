/*
 * Declares a single fetchAndActivate operation whose completion listener is optional and defaults
 * to null.
 */
package app.mireria.core.model.sources.remoteconfig

interface IRemoteConfigDataSource {
    fun fetchAndActivate(onCompletionListener: RemoteConfigOnCompleteListener? = null)
}
