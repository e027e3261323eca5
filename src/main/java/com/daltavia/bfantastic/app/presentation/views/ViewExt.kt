/*
 * Chainable View helper: VISIBLE when predicate holds, otherwise GONE.
 */
package com.daltavia.bfantastic.app.presentation.views

import android.view.View

inline fun View.visibility(predicate: () -> Boolean): View {
    visibility = if (predicate.invoke()) View.VISIBLE else View.GONE
    return this
}
