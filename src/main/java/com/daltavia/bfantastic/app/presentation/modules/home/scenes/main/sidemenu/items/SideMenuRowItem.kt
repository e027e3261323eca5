package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items

/**
 * A plain menu row, or the on-demand switch row when the type is OnDemand.
 */
class SideMenuRowItem(override val type: SideMenuItemType) : ISideMenuItem
