/*
 * Holds a push message's action code, text, payload, origin and the untouched source object. The
 * action defaults to ACTION_UNKNOWN (-1) and the origin to UNKNOWN.
 */
package app.mireria.core.model.data.push

data class PushMessageDTO(val action: Int = ACTION_UNKNOWN,
                          val message: String?,
                          val payload: String?,
                          val origin: Origin = Origin.UNKNOWN,
                          val originalPushObject: Any?) {
    enum class Origin {
        UNKNOWN,
        LOCAL,
        FIREBASE,
        HMS
    }

    companion object {
        const val ACTION_UNKNOWN = -1
    }
}
