/*
 * Turns on Crashlytics crash collection and, when the profile and its id are non-null, tags crash
 * reports with that id as the user.
 */
package com.daltavia.bfantastic.app.application.utils

import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsHelper {

    @JvmStatic
    fun setupCrashlytics(user: FOSProfile?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        user?.id?.toString()
            ?.let {
                crashlytics.setUserId(it)
            }
    }
}
