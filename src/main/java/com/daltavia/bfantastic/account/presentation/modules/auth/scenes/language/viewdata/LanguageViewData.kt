/*
 * Holds one selectable language as a display title and a code, both nullable.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language.viewdata

data class LanguageViewData(
    val title: String?,
    val code: String?
)
