package com.daltavia.video.call.twillo.util

import android.util.Log

object LogUtils {

  // ---------------------------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------------------------

  /**
   * Debug message.
   */
  @JvmStatic
  fun debug(message: String) {
    // Every message shares one tag, so all call logs can be filtered together in logcat.
    Log.d("VideoCall", message)
  }

  /**
   * Debug format. Formatted messages are not logged.
   */
  @JvmStatic
  fun debug(format: String, vararg args: Any) {
  }
}
