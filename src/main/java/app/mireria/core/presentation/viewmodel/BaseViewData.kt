/*
 * Parcelable base for view data whose describeContents always returns 0.
 */
package app.mireria.core.presentation.viewmodel

import android.os.Parcelable

abstract class BaseViewData : Parcelable {

    override fun describeContents() = 0
}
