/*
 * Nullable display data for the virtual badge; skills and compliments reuse BadgeViewData, and
 * cordRearImageURL, being var, is the only field reassignable after construction.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.scenes

data class VirtualBadgeViewData(
    val avatarURL: String?,
    val name: String?,
    val type: String?,
    val rating: Double?,
    val skills: List<BadgeViewData>?,
    val compliments: List<BadgeViewData>?,
    val qrCodeURL: String?,
    val cardBrandingTopImageURL: String?,
    val cardBrandingBottomImageURL: String?,
    val cordFrontImageURL: String?,
    var cordRearImageURL: String?
)
