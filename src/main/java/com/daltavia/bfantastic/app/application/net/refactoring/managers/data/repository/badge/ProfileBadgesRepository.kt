/*
 * Stores profile badges through the app database's badge DAO. The LiveData is read once, when the
 * repository is built, and each getBadges call returns that same object. Changes go only through
 * updateBadges.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.badge

import androidx.lifecycle.LiveData

import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager

class ProfileBadgesRepository: IBadgesRepository {

	private val badges = FOSCacheManager.getInstance().dataManager.appDatabase.badgesDao().getAllProfileBadges()

	override fun getBadges(): LiveData<List<Badge>> {
		return badges
	}

	override fun updateBadges(badges: List<Badge>?) {
		// The delete runs before the null check, so updateBadges(null) leaves no profile badges
		// and a non-null list replaces the old ones completely.
		FOSCacheManager.getInstance().dataManager.appDatabase.badgesDao().deleteAllProfileBadges()

		if (badges != null) {
			FOSCacheManager.getInstance().dataManager.appDatabase.badgesDao().insertAll(badges)
		}
	}
}
