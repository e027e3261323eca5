/*
 * This is the shared remote config contract: it fetches and activates values and reports
 * completion through an optional listener.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener

interface ICommonRemoteConfigDataSource {
    fun fetchAndActivate(onCompletionListener: OnCompleteListener<Boolean?>?)
}
