/*
 * Pairs a reassignable screen title with an optional list of language entries.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language.viewdata

data class PickLanguageViewData(
    var title: String?,
    val languages: List<LanguageViewData>?
)
