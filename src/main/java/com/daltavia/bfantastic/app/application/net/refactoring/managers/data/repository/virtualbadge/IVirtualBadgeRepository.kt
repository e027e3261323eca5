/*
 * Repository contract for the virtual badge: two observable LiveData reads, the badge and whether
 * one exists, plus one update method that takes a nullable badge.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.virtualbadge

import androidx.lifecycle.LiveData

import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge

interface IVirtualBadgeRepository {
    fun getVirtualBadge(): LiveData<VirtualBadge?>
    fun hasVirtualBadge(): LiveData<Boolean?>
    fun updateVirtualBadge(virtualBadge: VirtualBadge?)
}
