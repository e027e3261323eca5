/*
 * Kinds of result from the cross-platform screen: service selection and search bar focus changes.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform.data

enum class CrossPlatformResultAction {
    ServiceSelected,
    SearchBarFocused,
    SearchBarBlurred
}
