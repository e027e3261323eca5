/*
 * Decides whether the flyers on-boarding should be shown and, if so, shows it once. shouldExecute
 * requires both the flyers feature and its on-boarding to be enabled in FOSAppConfiguration, then
 * checks a shared-preferences flag. When a check fails, it reports Disabled or AlreadyShowed
 * through onOperationCompleted and returns false. run builds four pages whose images depend on the
 * current user's isAus value and passes them to the screen manager. The completion callback stores
 * the flag and reports ShownSuccessfully, so later checks stop at AlreadyShowed.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.onboarding

import android.widget.ImageView
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingItem
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation

class FOSFlyersOnBoardingOperation :
    FOSBaseOperation<Void, FOSFlyersOnBoardingOperation.FOSFlyersOnBoardingCompletedStatus>(
        FOSFlyersOnBoardingOperation::class.java.simpleName
    ) {

    /**
     * Outcome passed as the last argument of onOperationCompleted: Disabled or AlreadyShowed from
     * shouldExecute, ShownSuccessfully from the completion callback.
     */
    enum class FOSFlyersOnBoardingCompletedStatus {

        Disabled,
        AlreadyShowed,
        ShownSuccessfully
    }

    override fun shouldExecute(): Boolean {
        // Both switches must be true; if flyers are enabled but their on-boarding is not, the
        // result is still Disabled. This check comes before the flag, so Disabled wins over
        // AlreadyShowed.
        if (!(FOSAppConfiguration.isFlyersEnabled() && FOSAppConfiguration.isFlyersOnBoardingEnabled())) {
            onOperationCompleted(
                false, null, FOSFlyersOnBoardingCompletedStatus.Disabled
            )
            return false
        }
        // Any nonzero value counts as shown; the callback writes 1, so only a stored 0 lets the
        // operation run.
        if (FOSCacheManager
                .getInstance().sharedPrefsManager.flyersOnBoardingShowed != 0
        ) {
            onOperationCompleted(
                false, null, FOSFlyersOnBoardingCompletedStatus.AlreadyShowed
            )
            return false
        }
        return true
    }

    override fun run() {
        val onBoardingItems = object : ArrayList<FOSOnBoardingItem>() {
            init {

                // A missing user or a null isAus falls back to false, so the UK images are chosen
                // in that case. The value is read once here, so all four pages use the same
                // region.
                val isAus = FOSCacheManager.getInstance().dataManager.user?.isAus ?: false

                // Pages are added in display order, steps one to four. Only the image changes with
                // the region; each description string is shared by both regions. Unlike the
                // comment translation pages, no title is set.
                add(
                    FOSOnBoardingItem().also {
                        it.imageResId =
                            if (isAus) R.mipmap.on_boarding_flyers_step_one_aus
                            else R.mipmap.on_boarding_flyers_step_one_uk
                        // Scale type is stored as the ImageView.ScaleType ordinal int rather than
                        // the enum itself.
                        it.imageScaleType = ImageView.ScaleType.CENTER_CROP.ordinal
                        it.descriptionTextResId =
                            R.string.on_boarding_flyers_step_one_description
                    }
                )

                add(
                    FOSOnBoardingItem().also {
                        it.imageResId =
                            if (isAus) R.mipmap.on_boarding_flyers_step_two_aus
                            else R.mipmap.on_boarding_flyers_step_two_uk
                        it.imageScaleType = ImageView.ScaleType.CENTER_CROP.ordinal
                        it.descriptionTextResId =
                            R.string.on_boarding_flyers_step_two_description
                    }
                )

                add(
                    FOSOnBoardingItem().also {
                        it.imageResId =
                            if (isAus) R.mipmap.on_boarding_flyers_step_three_aus
                            else R.mipmap.on_boarding_flyers_step_three_uk
                        it.imageScaleType = ImageView.ScaleType.CENTER_CROP.ordinal
                        it.descriptionTextResId =
                            R.string.on_boarding_flyers_step_three_description
                    }
                )

                add(
                    FOSOnBoardingItem().also {
                        it.imageResId =
                            if (isAus) R.mipmap.on_boarding_flyers_step_four_aus
                            else R.mipmap.on_boarding_flyers_step_four_uk
                        it.imageScaleType = ImageView.ScaleType.CENTER_CROP.ordinal
                        it.descriptionTextResId =
                            R.string.on_boarding_flyers_step_four_description
                    }
                )
            }
        }
        FOSCacheManager.getInstance().screenManager.showOnBoardingActivity(
            onBoardingItems,
            object : FOSOnProcessCompletedListener<Int> {

                // id and errorMessage are ignored; the flag is set to 1 and ShownSuccessfully
                // reported however the screen finished.
                override fun onProcessCompleted(id: Int?, errorMessage: String?) {
                    FOSCacheManager.getInstance().sharedPrefsManager.flyersOnBoardingShowed = 1

                    onOperationCompleted(true, null, FOSFlyersOnBoardingCompletedStatus.ShownSuccessfully)
                }
            }
        )
    }
}
