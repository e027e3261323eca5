package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items

/**
 * One row of the side menu; the type picks the row layout and the screen a tap opens.
 */
interface ISideMenuItem {
    val type: SideMenuItemType
}
