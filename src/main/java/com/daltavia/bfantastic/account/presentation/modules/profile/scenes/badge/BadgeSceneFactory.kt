/*
 * Single place that builds the badge scene's first fragment, a new VirtualBadgeFragment from its
 * newInstance factory.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge

import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.scenes.VirtualBadgeFragment

object BadgeSceneFactory {
    fun createBadgeFragment(): VirtualBadgeFragment {
        return VirtualBadgeFragment.newInstance()
    }
}
