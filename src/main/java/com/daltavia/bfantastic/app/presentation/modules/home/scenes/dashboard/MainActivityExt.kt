/*
 * Builds the side menu list by walking every SideMenuItemType in declaration order and keeping the
 * types the filter accepts. The Profile type becomes a header filled from the cached user plus the
 * passed frame and badges, and every other kept type becomes a plain row. The filter first checks
 * the type's integer resource against the configured supported list, then applies per-type rules
 * on user permissions, pending reports or configuration flags.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrame
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.ISideMenuItem
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuHeaderItem
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuItemType
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items.SideMenuRowItem

fun MainActivity.buildSideMenuItems(
    frame: ProfileFrame?,
    badges: MutableList<Badge>?
): List<ISideMenuItem> {
    return mutableListOf<ISideMenuItem>().apply {
        // Output order follows the enum's declaration order, since types are appended as they pass
        // the filter.
        SideMenuItemType.values().forEach { menuType ->
            if (shouldShowItemByType(menuType)) {
                if (menuType == SideMenuItemType.Profile) {
                    val user = FOSCacheManager.getInstance().dataManager.user
                    // When no user is cached, the header is still added with null avatar, name and
                    // rating.
                    add(SideMenuHeaderItem(
                        avatarUrl = user?.avatar?.url,
                        cleanerName = user?.name,
                        rating = user?.rating,
                        frame = frame,
                        badges = badges,
                    ))
                } else {
                    add(SideMenuRowItem(menuType))
                }
            }
        }
    }
}

private fun MainActivity.shouldShowItemByType(type: SideMenuItemType): Boolean {
    val context = FOSCacheManager.getInstance().context
    // Types whose integer resource value is absent from the supported list are dropped before any
    // per-type rule runs.
    if (!FOSAppConfiguration.getSupportedMenuItems().contains(context.resources.getInteger(type.resId))) {
        return false
    }

    val user = FOSCacheManager.getInstance().dataManager.user
    when (type) {
        SideMenuItemType.OnDemand -> {
            // Hidden when there is no user or no permissions, when the on-demand permission is
            // false, or when the availability value is null.
            user ?: return false
            val permissions = user.permissions ?: return false
            if (!permissions.isCanTakeOndemandJobs || user.isAvailableForOnDemandJobs == null) return false
        }
        SideMenuItemType.Tasks -> {
            user ?: return false
            if (user.permissions?.isCanViewTaskManager != true) return false
        }
        SideMenuItemType.Reports -> {
            // Shown only when at least one report job is waiting to be sent.
            if (FOSCacheManager.getInstance().dataManager.shouldToSendReportJobs.size <= 0) return false
        }
        SideMenuItemType.Bonuses -> {
            if (!FOSAppConfiguration.isBonusesEnabled()) return false
        }
        SideMenuItemType.Availability -> {
            user ?: return false
            if (user.permissions?.isCanSetAvailability != true) return false
        }
        SideMenuItemType.Help -> {
            if (!FOSAppConfiguration.shouldShowHelpSection()) return false
        }
        else -> {}
    }
    return true
}
