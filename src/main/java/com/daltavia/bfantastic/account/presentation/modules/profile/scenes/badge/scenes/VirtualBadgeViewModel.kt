/*
 * Turns the repository's virtual badge into display data for the badge scene, and turns chip taps
 * into message dialogs. Construction registers a forever observer on the repository's LiveData
 * unless isRestored() reports true. Each emission is both kept in virtualBadge and mapped into
 * virtualBadgeViewData. The skill and compliment click handlers index back into the kept badge, so
 * they only act after a first emission. onCleared removes the observer, and onDismiss reports
 * RESULT_CANCELLED to the delegate.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.scenes

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.viewmodel.SceneViewModel

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.FOSApplication
import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadge
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.virtualbadge.IVirtualBadgeRepository

class VirtualBadgeViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val virtualBadgeRepository: IVirtualBadgeRepository
) : SceneViewModel(application, fragmentKey, savedStateHandle) {

    private val _badgeViewData = MutableLiveData<VirtualBadgeViewData?>()
    val virtualBadgeViewData: LiveData<VirtualBadgeViewData?> = _badgeViewData
    /**
     * Held in a field so that the very same instance can be passed to removeObserver in onCleared.
     */
    private val virtualBadgeObserver: Observer<VirtualBadge?>

    /**
     * Holds the last badge emitted, possibly null; the click handlers read positions from its
     * lists.
     */
    private var virtualBadge: VirtualBadge? = null

    companion object {

        const val RESULT_CANCELLED = 1

    }

    init {
        virtualBadgeObserver = Observer { virtualBadge ->
            this.virtualBadge = virtualBadge
            // A null emission clears the view data to null rather than keeping the previous badge.
            _badgeViewData.value = virtualBadge?.let {
                return@let VirtualBadgeViewData(
                    avatarURL = virtualBadge.imageUrls?.avatar,
                    name = virtualBadge.fullName,
                    type = virtualBadge.contractorUnitType,
                    rating = virtualBadge.rating,
                    skills = virtualBadge.skills?.map {
                        return@map BadgeViewData(
                            icon = it.iconURL,
                            name = it.name,
                            count = it.countFormatted,
                            backgroundColor = it.backgroundColor
                        )
                    },
                    compliments = virtualBadge.compliments?.map {
                        return@map BadgeViewData(
                            icon = it.iconURL,
                            name = it.name,
                            count = it.countFormatted,
                            backgroundColor = it.backgroundColor
                        )
                    },
                    qrCodeURL = virtualBadge.imageUrls?.qrCode,
                    cardBrandingTopImageURL = virtualBadge.imageUrls?.cardBrandingTop,
                    cardBrandingBottomImageURL = virtualBadge.imageUrls?.cardBrandingBottom,
                    cordFrontImageURL = virtualBadge.imageUrls?.cordFront,
                    cordRearImageURL = virtualBadge.imageUrls?.cordRear
                )
            }
        }
        if (!isRestored()) {
            load()
        }
    }

    override fun load() {
        // observeForever is not tied to a lifecycle, so the matching removal in onCleared is
        // required; that removal relies on getVirtualBadge() handing back the same LiveData both
        // times.
        virtualBadgeRepository.getVirtualBadge().observeForever(virtualBadgeObserver)
    }

    override fun onCleared() {
        super.onCleared()
        virtualBadgeRepository.getVirtualBadge().removeObserver(virtualBadgeObserver)
    }

    override fun onDismiss() {
        sendResultDataToDelegate(RESULT_CANCELLED)
    }

    fun onSkillClicked(position: Int) {
        // getOrNull makes an out-of-range position, or a click before any badge has arrived, a
        // no-op.
        virtualBadge?.skills?.getOrNull(position)?.let { badge ->
            onBadgeClicked(badge)
        }
    }

    fun onComplimentClicked(position: Int) {
        virtualBadge?.compliments?.getOrNull(position)?.let { badge ->
            onBadgeClicked(badge)
        }
    }

    private fun onBadgeClicked(badge: Badge) {
        badge.description.let { description ->
            if (description.isNullOrEmpty()) {
                return
            }
            val message = Message(
                title = badge.name,
                message = badge.description,
                positiveButton = getApplication<FOSApplication>().getString(R.string.bfbase_dialog_dialog_button_positive)
            )
            _message.value = Event(message)
        }
    }

}
