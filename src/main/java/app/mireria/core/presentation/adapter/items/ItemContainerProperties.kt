/*
 * Bundles a container's width and height into one value.
 */
package app.mireria.core.presentation.adapter.items

import androidx.annotation.Dimension

data class ItemContainerProperties(
    @Dimension val containerWidth: Int,
    @Dimension val containerHeight: Int
)
