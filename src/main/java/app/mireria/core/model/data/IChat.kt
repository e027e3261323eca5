/*
 * Declares setting and clearing string properties by key for implementers.
 */
package app.mireria.core.model.data

interface IChat {
    fun setProperty(key: String, value: String)
    fun clearProperty(key: String)
}
