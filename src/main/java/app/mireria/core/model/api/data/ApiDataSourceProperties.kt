/*
 * Holds mutable connection settings, each null until assigned, alongside a fixed device-type
 * string constant.
 */
package app.mireria.core.model.api.data

class ApiDataSourceProperties {
    var baseUrl: String? = null
    var serverUrl: String? = null
    var applicationToken: String? = null
    var applicationBuildNumber: String? = null

    companion object {
        const val DEVICE_TYPE = "android-app,app"
    }
}
