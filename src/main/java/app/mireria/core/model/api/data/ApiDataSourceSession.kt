/*
 * Holds a session id with nullable create and expire times.
 */
package app.mireria.core.model.api.data

data class ApiDataSourceSession(
    var sid: String,
    var createTime: Long?,
    var expireTime: Long?
)
