package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items

import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrame

/**
 * The profile header of the side menu. Any field may be null (no user yet).
 */
class SideMenuHeaderItem(
    val avatarUrl: String?,
    val cleanerName: String?,
    val rating: Double?,
    val frame: ProfileFrame?,
    val badges: MutableList<Badge>?
) : ISideMenuItem {
    override val type: SideMenuItemType = SideMenuItemType.Profile
}
