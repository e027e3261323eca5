/*
 * Chooses a translation pair between Bulgarian and English from the text's script. Cyrillic text
 * is treated as Bulgarian and translated to English; any other text is treated as English and
 * translated to Bulgarian.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.google

import com.daltavia.bfantastic.app.application.utils.FOSStringUtils

class FOSGoogleTranslateUtils {

	companion object {

		private const val LANGUAGE_CODE_BG = "bg"
		private const val LANGUAGE_CODE_EN = "en"

		@JvmStatic
		fun getSourceLanguageCode(text: String?) =
			if (FOSStringUtils.isCyrillicText(text)) {
				LANGUAGE_CODE_BG
			} else {
				LANGUAGE_CODE_EN
			}

		@JvmStatic
		fun getTargetLanguageCode(text: String?) =
			if (FOSStringUtils.isCyrillicText(text)) {
				LANGUAGE_CODE_EN
			} else {
				LANGUAGE_CODE_BG
			}

	}
}
