/*
 * Callback contract for a system-languages request: it delivers either a possibly null list of
 * FOSSystemLanguage or an error code and message.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners

import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage

interface OnSystemLanguagesResponseListener {
    fun onSuccess(data: ArrayList<FOSSystemLanguage>?)
    fun onError(code: Int, message: String)
}
