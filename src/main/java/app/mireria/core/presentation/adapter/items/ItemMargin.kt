package app.mireria.core.presentation.adapter.items

/**
 * Margins of an item row; each value is a dimension resource id or a raw pixel value (see
 * BaseItem.layout).
 */
data class ItemMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
