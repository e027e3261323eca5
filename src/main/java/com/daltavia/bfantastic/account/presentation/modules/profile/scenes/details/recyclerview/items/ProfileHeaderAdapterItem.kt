/*
 * Holds what one profile header row displays. Every field is nullable; ProfileHeaderViewHolder
 * hides the rating when it is null and the frame badge when the frame is null.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items

import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrame

data class ProfileHeaderAdapterItem @JvmOverloads constructor(
	val avatarURL: String?,
	val name: String?,
	val rating: Double?,
	val frame: ProfileFrame?,
	val badges: List<Badge>?
)
