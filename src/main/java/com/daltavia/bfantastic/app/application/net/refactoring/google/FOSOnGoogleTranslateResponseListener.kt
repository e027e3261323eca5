/*
 * Callback pair for one translation request. Both the translation and the error message may be
 * null.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google

import com.daltavia.bfantastic.app.application.net.refactoring.google.models.FOSGoogleTextTranslation

interface FOSOnGoogleTranslateResponseListener {

	fun onSuccess(textTranslation: FOSGoogleTextTranslation?)

	fun onError(message: String?)

}
