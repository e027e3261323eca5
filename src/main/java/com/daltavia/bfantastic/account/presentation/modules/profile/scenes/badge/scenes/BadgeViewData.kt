/*
 * Display values for one skill or compliment item, all nullable strings.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.scenes

data class BadgeViewData(
    val icon: String?,
    val name: String?,
    val count: String?,
    val backgroundColor: String?
)
