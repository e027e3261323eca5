/*
 * Each entry carries the three resource ids its row needs, so rows read the title, icon and
 * visibility key from the entry itself. Callers need no per-entry switch for these. The
 * declaration order runs from the header down to Help.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.sidemenu.items

import com.daltavia.bfantastic.R

/**
 * Side menu entries in display order (Profile first: it is the header). resId is the integer
 * resource whose value config_supported_menu_items lists to show the entry.
 */
enum class SideMenuItemType(val titleResId: Int, val iconResId: Int, val resId: Int) {
    /**
     * Profile is the only type that SideMenuHeaderItem reports. Its icon ic_profile is also the
     * avatar placeholder and error image in SideMenuProfileViewHolder.
     */
    Profile(R.string.side_menu_item_profile, R.drawable.ic_profile, R.integer.side_menu_item_type_profile),
    /**
     * OnDemand rows are built as SideMenuRowItem like the other rows, and that class's comment
     * says they become the switch row.
     */
    OnDemand(R.string.side_menu_item_on_demand, R.drawable.side_menu_icon_on_demand, R.integer.side_menu_item_type_on_demand),
    Dashboard(R.string.side_menu_item_dashboard, R.drawable.side_menu_icon_dashboard, R.integer.side_menu_item_type_dashboard),
    /**
     * The side_menu_item_jobs title string is also the toolbar title of BFJobsListFragment.
     */
    Jobs(R.string.side_menu_item_jobs, R.drawable.side_menu_icon_jobs, R.integer.side_menu_item_type_jobs),
    History(R.string.side_menu_item_history, R.drawable.side_menu_icon_history, R.integer.side_menu_item_type_history),
    /**
     * Notifications, Tasks and Bonuses are the only types that SideMenuItemViewHolder gives a
     * non-zero counter.
     */
    Notifications(R.string.side_menu_item_notifications, R.drawable.side_menu_icon_notifications, R.integer.side_menu_item_type_notifications),
    Tasks(R.string.side_menu_item_tasks, R.drawable.side_menu_icon_tasks, R.integer.side_menu_item_type_tasks),
    Availability(R.string.side_menu_item_availability, R.drawable.side_menu_icon_availability, R.integer.side_menu_item_type_availability),
    Flyers(R.string.side_menu_item_flyers, R.drawable.side_menu_icon_flyers, R.integer.side_menu_item_type_flyers),
    Reports(R.string.side_menu_item_report, R.drawable.side_menu_icon_reports, R.integer.side_menu_item_type_reports),
    Bonuses(R.string.side_menu_item_bonuses, R.drawable.side_menu_icon_bonuses, R.integer.side_menu_item_type_bonuses),
    Help(R.string.side_menu_item_help, R.drawable.side_menu_icon_help, R.integer.side_menu_item_type_help)
}
