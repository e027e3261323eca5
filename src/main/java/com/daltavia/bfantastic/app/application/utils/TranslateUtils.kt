/*
 * Shows or hides the translation of a comment in an expandable list, and fetches the translation
 * only when none is stored yet. A tap on an expanded row just collapses it. Otherwise the language
 * pair is logged as an analytics event. A stored translatedText expands at once. A missing one
 * triggers a service call behind a loading indicator, and its result is saved on the Translatable
 * before the row expands.
 */
package com.daltavia.bfantastic.app.application.utils

import android.content.Context
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.notification.Translatable
import com.daltavia.bfantastic.app.application.net.refactoring.google.FOSGoogleTranslateUtils
import com.daltavia.bfantastic.app.application.net.refactoring.google.FOSOnGoogleTranslateResponseListener
import com.daltavia.bfantastic.app.application.net.refactoring.google.models.FOSGoogleTextTranslation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.ui.adapter.ExpandableAdapter
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog

object TranslateUtils {

    @JvmStatic
    fun translateComment(context: Context, translatable: Translatable, position: Int, adapter: ExpandableAdapter) {
        // Already expanded
        if (adapter.isIndexExpanded(position)) {
            // Collapsing needs no translation or logging, so it returns before any language
            // detection.
            adapter.toggleExpandIndex(position)
            return
        }
        // General data
        val text = translatable.originText

        val sourceLanguageCode = FOSGoogleTranslateUtils.getSourceLanguageCode(text)
        val targetLanguageCode = FOSGoogleTranslateUtils.getTargetLanguageCode(text)
        // Firebase message
        val map = arrayListOf<Pair<String, Any>>(
            "commentTranslatedFromLanguageCode" to sourceLanguageCode,
            "commentTranslatedtoLanguageCode" to targetLanguageCode
        )

        // Logged on every expand, whether the translation is already stored or not.
        FOSCacheManager.getInstance()
            .googleTagManager
            .logEvent("commentTranslated", map)

        // Check if already translated
        if (translatable.translatedText != null) {
            adapter.toggleExpandIndex(position)
        } else {
            // Both callbacks must call hideLoading with this same "translateComment" key to
            // dismiss the indicator.
            FOSCacheManager.getInstance()
                .screenManager
                .showLoading("translateComment", FOSStringUtils.getString(R.string.textLoading))

            // Translate text
            FOSCacheManager.getInstance()
                .serviceManager
                .translateText(sourceLanguageCode, targetLanguageCode, text, object : FOSOnGoogleTranslateResponseListener {
                    override fun onSuccess(textTranslation: FOSGoogleTextTranslation?) {
                        FOSCacheManager.getInstance()
                            .screenManager
                            .hideLoading("translateComment")

                        // Saving the result lets later taps skip the network call; a null
                        // translation leaves translatedText null, so the next expand asks the
                        // service again.
                        translatable.translatedText = textTranslation?.translatedText
                        adapter.toggleExpandIndex(position)
                    }

                    override fun onError(message: String?) {
                        FOSCacheManager.getInstance()
                            .screenManager
                            .hideLoading("translateComment")

                        // On failure the row stays collapsed and translatedText stays unset, so a
                        // retry calls the service again.
                        BFBaseDialog.showError(context, message, null)
                    }

                })
        }
    }
}
