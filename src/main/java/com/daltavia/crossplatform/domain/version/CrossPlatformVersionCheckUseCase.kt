package com.daltavia.crossplatform.domain.version

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.daltavia.crossplatform.domain.update.IUpdateHandler
import com.daltavia.crossplatform.domain.update.UpdateState

internal class CrossPlatformVersionCheckUseCase(
    private val updateHandler: IUpdateHandler
) : ICrossPlatformVersionCheckUseCase {

    override fun execute(): LiveData<UpdateState> {
        // Mirrors the handler's non-null states into a separate LiveData that starts at Initializing.
        val data = MediatorLiveData<UpdateState>().apply { value = UpdateState.Initializing }

        // addSource and setting value both must run on the main thread, so execute() must be
        // called there too.
        data.addSource(updateHandler.versionStatus) {
            // Nulls are dropped, so the returned data keeps its last non-null state.
            if (it != null) {
                data.value = it
            }
        }

        return data
    }
}
