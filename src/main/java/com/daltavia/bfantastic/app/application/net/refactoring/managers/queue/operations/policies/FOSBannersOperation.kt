/*
 * Fetches banners for a logged-in user behind a loading indicator, clears the stored banners and
 * then judges only the first one returned. A missing or expired banner ends the operation with an
 * error status, while a valid one is saved. If its payload has a checklist, the user is either
 * asked in a dialog whether to open it or, while the onboarding flag is unset, walked through
 * onboarding pages that lead to the jobs dashboard. Outcomes are reported through
 * onOperationCompleted with a success flag and a FOSBannersCompletedStatus.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.policies

import android.content.DialogInterface
import android.widget.ImageView

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingItem
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSBannerRequests
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment
import com.google.gson.JsonObject

class FOSBannersOperation : FOSBaseOperation<Any, Any>(FOSBannersOperation::class.java.simpleName) {

    companion object {

        /**
         * Request code handed to the onboarding screen; a returned result equal to it is read as
         * the call-to-action press that later opens the checklist.
         */
        const val REQUEST_ACTION_CTA = 3000

    }

    /**
     * Passed as the third argument to onOperationCompleted; ErrorBannerAlreadyExpired goes with a
     * success flag of true, whereas ErrorNoBannersAvailable, ErrorRequestFailed and
     * ErrorActivityNotFound go with false.
     */
    enum class FOSBannersCompletedStatus {
        Success,
        ErrorRequestFailed,
        ErrorActivityNotFound,
        ErrorNoBannersAvailable,
        ErrorBannerAlreadyExpired
    }

    override fun shouldExecute(): Boolean {
        return FOSCacheManager.getInstance().dataManager.isUserLogged()
    }

    override fun run() {
        // The "getBanners" key pairs this indicator with the hideLoading calls in both callbacks
        // below, so each response path hides it with the same key.
        FOSCacheManager.getInstance().screenManager.showLoading(
            "getBanners",
            FOSStringUtils.getString(R.string.textLoading)
        )
        FOSCacheManager.getInstance().serviceManager.getBanners(object :
            FOSBannerRequests.OnBannersReceivedListener {

            override fun onBannersReceived(data: List<FOSBanner>?) {
                FOSCacheManager.getInstance().screenManager.hideLoading("getBanners")
                // Runs on every received response before the data is checked, so an empty or
                // expired result leaves no banner stored.
                FOSCacheManager.getInstance().dataManager.deleteBanners()
                // Only the first entry counts; a null list and an empty list both become
                // ErrorNoBannersAvailable.
                val banner = data?.firstOrNull()
                if (banner == null) {
                    onOperationCompleted(
                        false,
                        null,
                        FOSBannersCompletedStatus.ErrorNoBannersAvailable
                    )
                } else if ((banner.expiresAt == null) || ((banner.expiresAt ?: 0) < FOSDateTimeUtils.getServerTime())) {
                    // Reached when expiresAt is null or earlier than server time; for example
                    // expiresAt 100 with server time 150 is expired, while equal values fall
                    // through to the save branch.
                    onOperationCompleted(
                        true,
                        null,
                        FOSBannersCompletedStatus.ErrorBannerAlreadyExpired
                    )
                } else {
                    banner.save()
                    val bannerPayload = banner.payload
                    // Without a checklist the operation completes at once; with one, the stored
                    // onboarding flag chooses between the question dialog and the onboarding
                    // pages.
                    if (bannerPayload?.checklist != null) {
                        if (FOSCacheManager.getInstance().sharedPrefsManager.dailyChecklistOnBoardingShowed) {
                            showDailyChecklistDialog(banner)
                        } else {
                            showDailyChecklistOnBoarding(banner)
                        }
                    } else {
                        onOperationCompleted(true, null, FOSBannersCompletedStatus.Success)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                FOSCacheManager.getInstance().screenManager.hideLoading("getBanners")
                onOperationCompleted(false, null, FOSBannersCompletedStatus.ErrorRequestFailed)
            }

        })
    }

    private fun showDailyChecklistDialog(banner: FOSBanner) {
        // The broadcast goes out before the activity check, so it is sent even when the operation
        // then fails with ErrorActivityNotFound.
        FOSBroadcastManager.getInstance().sendActionBroadcast("BANNER_RECEIVED")
        val currentActivity = FOSCacheManager.getInstance().screenManager.activity
        if (currentActivity != null) {
            BFBaseDialog.showQuestion(
                currentActivity,
                R.string.daily_checklist_dialog_new_banner_title,
                R.string.daily_checklist_dialog_new_banner_message,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when(which) {
                            // Only the positive button opens the checklist; any other button still
                            // completes with Success and a true flag.
                            DialogInterface.BUTTON_POSITIVE -> {
                                FOSCacheManager.getInstance().workflowManager.showBannerChecklist(banner)
                                onOperationCompleted(true, null, FOSBannersCompletedStatus.Success)
                            }
                            else -> onOperationCompleted(true, null, FOSBannersCompletedStatus.Success)
                        }
                    }
                }
            )
        } else {
            onOperationCompleted(false, null, FOSBannersCompletedStatus.ErrorActivityNotFound)
        }
    }

    /**
     * Builds onboarding pages from the raw JSON and shows them, or opens the jobs screen without
     * the checklist when no page could be built.
     */
    private fun showDailyChecklistOnBoarding(banner: FOSBanner) {
        // Onboarding pages are described in a raw JSON file by resource names
        val mObjectList: List<JsonObject> = FOSUtils.getGson().fromJson(
            FOSUtils.readFileFromRaw(R.raw.daily_checklist_onboarding),
            FOSJsonArrayList(JsonObject::class.java)
        )

        val list = mObjectList.mapNotNull { jsonObject ->
            var item: FOSOnBoardingItem? = null
            try {
                // A resource name that getResId cannot resolve returns null from the lambda, so
                // that entry is dropped instead of failing the whole list.
                val imageResId = FOSUtils.getResId(jsonObject["image_res_id"].asString, R.drawable::class.java) ?: return@mapNotNull null
                val imageScaleType = jsonObject["image_scale_type"].asInt
                val titleTextResId = FOSUtils.getResId(jsonObject["title_res_id"].asString, R.string::class.java) ?: return@mapNotNull null
                val descriptionTextResId = FOSUtils.getResId(jsonObject["description_res_id"].asString, R.string::class.java) ?: return@mapNotNull null
                val actionButtonTextResId = FOSUtils.getResId(jsonObject["action_res_id"].asString, R.string::class.java) ?: return@mapNotNull null

                item = FOSOnBoardingItem().apply {
                    this.imageResId = imageResId
                    // image_scale_type is an index into ScaleType.values(), so the stored ordinal
                    // equals that index; an out-of-range index throws and is caught below,
                    // dropping the entry.
                    this.imageScaleType = ImageView.ScaleType.values()[imageScaleType].ordinal
                    this.titleTextResId = titleTextResId
                    this.descriptionTextResId = descriptionTextResId
                    this.actionButtonTextResId = actionButtonTextResId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Stays null when an exception is thrown before the assignment, for example a missing
            // key or a value of the wrong type, and mapNotNull then discards it.
            item
        }
        if (list.isEmpty()) {
            openJobsScreen(false, banner)
        } else {
            FOSCacheManager.getInstance().screenManager.showOnBoardingActivity(
                FOSStringUtils.getString(R.string.daily_checklist_on_boarding_action_button),
                REQUEST_ACTION_CTA,
                ArrayList(list),
                object: FOSOnProcessCompletedListener<Int?> {

                    override fun onProcessCompleted(result: Int?, message: String?) {
                        // Set whatever the result, so later banners with a checklist go through
                        // the question dialog instead of onboarding.
                        FOSCacheManager.getInstance().sharedPrefsManager.dailyChecklistOnBoardingShowed = true
                        // A null result or any code other than REQUEST_ACTION_CTA opens the jobs
                        // screen without the checklist.
                        val shouldShowDailyChecklist = (result != null) && (result == REQUEST_ACTION_CTA)
                        openJobsScreen(shouldShowDailyChecklist, banner)
                    }

                }
            )
        }
    }

    /**
     * Once the dashboard has shown the jobs list, sends the banner broadcast, opens the checklist
     * only when requested, and completes with Success and a true flag.
     */
    private fun openJobsScreen(shouldShowDailyChecklist: Boolean, banner: FOSBanner) {
        FOSCacheManager.getInstance().screenManager.showDashboardActivity(BFJobsListFragment.FRAGMENT_TAG, object: FOSOnProcessCompletedListener<Void?> {

            override fun onProcessCompleted(result: Void?, message: String?) {
                FOSBroadcastManager.getInstance().sendActionBroadcast("BANNER_RECEIVED")
                if (shouldShowDailyChecklist) {
                    FOSCacheManager.getInstance().workflowManager.showBannerChecklist(banner)
                }
                onOperationCompleted(true, null, FOSBannersCompletedStatus.Success)
            }

        })
    }

}
