/*
 * Callback fired when the reviews button in the profile header is tapped.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces

interface OnBettrScoreClickListener {
    fun onBettrScoreClicked()
}
