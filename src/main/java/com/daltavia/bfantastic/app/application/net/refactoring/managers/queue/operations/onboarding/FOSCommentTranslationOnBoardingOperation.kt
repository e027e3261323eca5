/*
 * Decides whether the comment translation on-boarding should be shown and, if so, shows it once.
 * shouldExecute checks the data manager's comment translation switch and then a shared-preferences
 * flag. When either check blocks it, it reports Disabled or AlreadyShowed through
 * onOperationCompleted. run builds two pages and hands them to the screen manager. Its completion
 * callback stores the flag and reports ShownSuccessfully, so a later check finds AlreadyShowed.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.onboarding

import android.widget.ImageView
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingItem
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation

class FOSCommentTranslationOnBoardingOperation :
    FOSBaseOperation<Void, FOSCommentTranslationOnBoardingOperation.FOSCommentTranslationOnBoardingCompletedStatus>(
        FOSCommentTranslationOnBoardingOperation::class.java.simpleName
    ) {

    /**
     * Outcome passed as the last argument of onOperationCompleted: one value for each of the two
     * skip branches and one for the completed screen.
     */
    enum class FOSCommentTranslationOnBoardingCompletedStatus {

        Disabled,
        AlreadyShowed,
        ShownSuccessfully
    }

    override fun shouldExecute(): Boolean {
        // The switch is checked before the flag, so a disabled feature reports Disabled even when
        // the on-boarding was already shown.
        if (!FOSCacheManager.getInstance().dataManager.shouldShowCommentTranslation()) {
            onOperationCompleted(
                false, null, FOSCommentTranslationOnBoardingCompletedStatus.Disabled
            )
            return false
        }
        // Any nonzero value counts as shown; the callback below writes 1, so only a stored 0 lets
        // the operation run.
        if (FOSCacheManager
                .getInstance().sharedPrefsManager.commentTranslationOnBoardingShowed != 0
        ) {
            onOperationCompleted(
                false, null, FOSCommentTranslationOnBoardingCompletedStatus.AlreadyShowed
            )
            return false
        }
        return true
    }

    override fun run() {
        // Pages are added in display order inside the anonymous subclass's init block, step one
        // then step two; the scale type is stored as the ImageView.ScaleType ordinal int rather
        // than the enum.
        val onBoardingItems = object : ArrayList<FOSOnBoardingItem>() {
            init {
                add(
                    FOSOnBoardingItem().also {
                        it.titleTextResId = R.string.on_boarding_comment_translation_step_one_title
                        it.imageResId = R.mipmap.on_boarding_comment_1
                        it.imageScaleType = ImageView.ScaleType.CENTER_CROP.ordinal
                        it.descriptionTextResId =
                            R.string.on_boarding_comment_translation_step_one_description
                    }
                )

                add(
                    FOSOnBoardingItem().also {
                        it.titleTextResId = R.string.on_boarding_comment_translation_step_two_title
                        it.imageResId = R.mipmap.on_boarding_comment_2
                        it.imageScaleType = ImageView.ScaleType.CENTER_CROP.ordinal
                        it.descriptionTextResId =
                            R.string.on_boarding_comment_translation_step_two_description
                    }
                )
            }
        }
        FOSCacheManager.getInstance().screenManager.showOnBoardingActivity(
            onBoardingItems,
            object : FOSOnProcessCompletedListener<Int> {

                // id and errorMessage are never read, so the flag becomes 1 and ShownSuccessfully
                // is reported whatever the screen returns.
                override fun onProcessCompleted(id: Int?, errorMessage: String?) {
                    FOSCacheManager.getInstance().sharedPrefsManager.commentTranslationOnBoardingShowed =
                        1

                    onOperationCompleted(true, null, FOSCommentTranslationOnBoardingCompletedStatus.ShownSuccessfully)
                }
            }
        )
    }
}
