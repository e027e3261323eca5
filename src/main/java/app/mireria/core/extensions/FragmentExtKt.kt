/*
 * Fragment helpers for reaching the application, checking back stack depth, storing typed
 * arguments and hiding the soft keyboard. addArgument creates the arguments bundle on first use.
 */
@file:JvmName("FragmentExtKt")

package app.mireria.core.extensions

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.ArrayList

fun Fragment.application(): Application = requireActivity().application

/**
 * A fragment with no fragment manager counts as having an empty back stack.
 */
fun Fragment.hasFragmentsInBackStack(): Boolean = (fragmentManager?.backStackEntryCount ?: 0) > 0

fun Fragment.hasFragmentsInChildBackStack(): Boolean = childFragmentManager.backStackEntryCount > 0

fun Fragment.addArgument(key: String, value: Any?) {
    // A null value is skipped, so any existing entry for the key stays untouched.
    if (value == null) return

    if (arguments == null) {
        arguments = Bundle()
    }

    // Branch order matters: the first matching case wins, so a String or Parcelable that is also
    // Serializable is stored by its earlier case. Unsupported types throw.
    when (value) {
        is Int -> arguments?.putInt(key, value)
        is Long -> arguments?.putLong(key, value)
        is String -> arguments?.putString(key, value)
        is Boolean -> arguments?.putBoolean(key, value)
        is Parcelable -> arguments?.putParcelable(key, value)
        is Serializable -> arguments?.putSerializable(key, value)
        is ArrayList<*> -> arguments?.putParcelableArrayList(key, value as ArrayList<Parcelable>)
        else -> throw UnsupportedOperationException("Implement this type -> ${value.javaClass.simpleName}!")
    }
}

fun Fragment.hideKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
        it.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
