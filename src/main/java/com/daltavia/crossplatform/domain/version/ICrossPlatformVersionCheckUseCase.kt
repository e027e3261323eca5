/*
 * Starts an update-state stream that callers observe to decide what to show.
 */
package com.daltavia.crossplatform.domain.version

import androidx.lifecycle.LiveData

import com.daltavia.crossplatform.domain.update.UpdateState

interface ICrossPlatformVersionCheckUseCase {

    fun execute(): LiveData<UpdateState>

}
