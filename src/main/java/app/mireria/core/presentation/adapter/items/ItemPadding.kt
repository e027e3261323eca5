package app.mireria.core.presentation.adapter.items

/**
 * Padding of an item's view; each value is a dimension resource id or a raw pixel value (see
 * BaseItem.layout).
 */
data class ItemPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
