/*
 * Exposes the current update progress as observable LiveData of UpdateState.
 */
package com.daltavia.crossplatform.domain.update

import androidx.lifecycle.LiveData

interface IUpdateHandler {
    val versionStatus: LiveData<UpdateState>
}
