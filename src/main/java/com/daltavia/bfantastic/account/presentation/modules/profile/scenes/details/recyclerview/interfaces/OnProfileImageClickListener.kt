/*
 * Callback fired when the avatar image in the profile header is tapped.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces

interface OnProfileImageClickListener {
    fun onProfileImageClicked()
}
