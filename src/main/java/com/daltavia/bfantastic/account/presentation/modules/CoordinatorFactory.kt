/*
 * Hands out the badge and auth coordinator fragments typed only as BaseCoordinatorFragment, so
 * callers need not depend on the concrete classes. Each fragment is created through its own
 * class's newInstance.
 */
package com.daltavia.bfantastic.account.presentation.modules

import app.mireria.core.presentation.fragment.BaseCoordinatorFragment

import com.daltavia.bfantastic.account.presentation.modules.auth.AuthCoordinatorFragment
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.BadgeCoordinatorFragment

object CoordinatorFactory
{
    @JvmStatic
    fun createBadgeCoordinatorFragment(): BaseCoordinatorFragment<*>
    {
        return BadgeCoordinatorFragment.newInstance()
    }


    @JvmStatic
    fun createAuthCoordinatorFragment(): BaseCoordinatorFragment<*>
    {
        return AuthCoordinatorFragment.newInstance()
    }



}
