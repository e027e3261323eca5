/*
 * Pairs a tracking key with a value of any type, possibly null.
 */
package app.mireria.core.model.data.tracking

data class TrackingItem(
    val key: String,
    val value: Any?
)
