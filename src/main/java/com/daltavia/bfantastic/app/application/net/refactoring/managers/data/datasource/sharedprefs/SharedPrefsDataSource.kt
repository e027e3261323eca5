/*
 * Stores two values in the private ApplicationData SharedPreferences file, reached through a
 * weakly held Context. Every read and write first resolves the file from that Context. Once the
 * Context has been collected, getters fall back to 0 or null and setters do nothing.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

class SharedPrefsDataSource(context: Context) : ISharedPrefsDataSource {
    private enum class SharedPrefsFiles(val key: String) {
        ApplicationData("ApplicationData")
    }

    private enum class SharedPrefsKeys(val key: String) {
        ChatNowBannerDismissTimestamp("chatNowBannerDismissTimestamp"),
        ChosenInstanceURL("chosenInstanceURL")
    }

    /**
     * The Context is held weakly so this object does not keep it alive, which means every access
     * must tolerate it being gone.
     */
    private val weakContext: WeakReference<Context?>

    init {
        weakContext = WeakReference<Context?>(context)
    }

    // region Helper Methods
    private fun getSharedPreferences(file: String): SharedPreferences? {
        val context = weakContext.get()
        return context?.getSharedPreferences(file, Context.MODE_PRIVATE)
    }

    private fun getSharedPreferencesEditor(file: String): SharedPreferences.Editor? {
        return getSharedPreferences(file)?.edit()
    }
    // endregion

    override var chatNowBannerDismissTimestamp: Long
        get() {
            // The trailing 0 covers a lost Context, while the inner 0 covers a key that was never
            // written.
            return getSharedPreferences(SharedPrefsFiles.ApplicationData.key)?.getLong(
                SharedPrefsKeys.ChatNowBannerDismissTimestamp.key, 0
            ) ?: 0
        }
        set(value) {
            // apply() commits to memory at once and writes the file in the background, without
            // reporting failure.
            getSharedPreferencesEditor(SharedPrefsFiles.ApplicationData.key)
                ?.putLong(SharedPrefsKeys.ChatNowBannerDismissTimestamp.key, value)?.apply()
        }


    override var chosenInstanceURL: String?
        get() {
            return getSharedPreferences(SharedPrefsFiles.ApplicationData.key)?.getString(
                SharedPrefsKeys.ChosenInstanceURL.key,
                null
            )
        }
        set(chosenInstanceURL) {
            // Storing null through putString removes the key, so the getter then returns null
            // again.
            getSharedPreferencesEditor(SharedPrefsFiles.ApplicationData.key)
                ?.putString(SharedPrefsKeys.ChosenInstanceURL.key, chosenInstanceURL)?.apply()
        }
}
