/*
 * The bundle path, component name and launch options that describe one cross-platform screen.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform.viewdata

import android.os.Bundle

data class CrossPlatformViewData(
  val bundlePath: String,
  val componentName: String,
  val launchOptions: Bundle
)
