/*
 * Holds two persisted app values: the chosen instance URL and the banner dismissal time.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs

interface ISharedPrefsDataSource {
    var chosenInstanceURL: String?
    var chatNowBannerDismissTimestamp: Long
}
