/*
 * Defines badge storage: an observable LiveData list of badges, plus replacing them with a new,
 * possibly null, list.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.badge

import androidx.lifecycle.LiveData

import com.daltavia.bfantastic.app.application.db.models.badge.Badge

interface IBadgesRepository {
	fun getBadges(): LiveData<List<Badge>>
	fun updateBadges(badges: List<Badge>?)
}
