/*
 * Serves the stored virtual badge as LiveData and replaces it on update. Both LiveData objects are
 * taken from the DAO once, in the constructor, and handed out unchanged, so every caller observes
 * the same instances. An update clears the stored badge, tags each compliment and skill with its
 * kind, saves the badge, then prefetches its images through Picasso.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.virtualbadge

import androidx.lifecycle.LiveData

import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.squareup.picasso.Picasso

class VirtualBadgeRepository: IVirtualBadgeRepository {

    private val virtualBadge: LiveData<VirtualBadge?>
    private val hasVirtualBadge: LiveData<Boolean?>

    init {
        FOSCacheManager.getInstance().let {
            virtualBadge = it.dataManager.appDatabase.virtualBadgeDao().virtualBadge()
            hasVirtualBadge = it.dataManager.appDatabase.virtualBadgeDao().virtualBadgeExists()
        }
    }

    override fun getVirtualBadge(): LiveData<VirtualBadge?> {
        return virtualBadge
    }

    override fun hasVirtualBadge(): LiveData<Boolean?> {
        return hasVirtualBadge
    }

    override fun updateVirtualBadge(virtualBadge: VirtualBadge?) {
        FOSCacheManager.getInstance().let {
            // deleteAll runs even when virtualBadge is null, so a null argument only clears the
            // stored badge.
            it.dataManager.appDatabase.virtualBadgeDao().deleteAll()
            // The types are set before save() is called, so the object that is saved already
            // carries them.
            virtualBadge?.compliments?.forEach { badge -> badge.virtualBadgeType = Badge.VirtualBadgeType.Compliment }
            virtualBadge?.skills?.forEach { badge -> badge.virtualBadgeType = Badge.VirtualBadgeType.Skill }
            virtualBadge?.save()
            virtualBadge?.imageUrls?.let { imageUrls ->
                val picasso = Picasso.get()
                picasso.load(imageUrls.cordRear).fetch()
                picasso.load(imageUrls.cardBrandingTop).fetch()
                picasso.load(imageUrls.cardBrandingBottom).fetch()
                picasso.load(imageUrls.avatar).fetch()
                picasso.load(imageUrls.qrCode).fetch()
            }
        }
    }
}
