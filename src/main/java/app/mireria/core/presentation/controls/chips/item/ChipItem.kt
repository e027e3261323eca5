/*
 * Carries one chip's display data: optional icon URL, title, value and icon tint, required colors,
 * and an elevation flag.
 */
package app.mireria.core.presentation.controls.chips.item

data class ChipItem(

    var imageURL: String? = null,

    var title: String? = null,

    var value: String? = null,

    var imageColor: Int? = null,

    var titleColor: Int,

    var valueColor: Int,

    var backgroundColor: Int,

    var showElevation: Boolean = true
)
