/*
 * Returns null when the application context is not an Application instance.
 */
package app.mireria.core.extensions

import android.app.Application
import android.content.Context

fun Context.application(): Application? = applicationContext as? Application
