package app.mireria.core.model.data.tracking

/**
 * Both step hooks return null unless a subclass overrides them.
 */
open class TrackingData(
    var screenName: String?,
    var screenClass: String?,
    var position: String? = null,
    val classPosition: String? = null
) {
    /**
     * Creates the unique step for this function
     */
    open fun microStep(): String? = null

    /**
     * Creates the step description for this function
     */
    open fun microStepDescription(): String? = null
}
