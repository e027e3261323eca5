/*
 * Gets the activity's top visible BaseFragment through the support fragment manager's topFragment
 * extension.
 */
@file:JvmName("ActivityExtKt")

package app.mireria.core.extensions

import androidx.fragment.app.FragmentActivity
import app.mireria.core.presentation.fragment.BaseFragment

fun FragmentActivity.topFragment(): BaseFragment<*>? {
    return supportFragmentManager.topFragment()
}
