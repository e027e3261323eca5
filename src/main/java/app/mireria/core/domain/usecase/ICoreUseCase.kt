/*
 * Use cases expose their latest result to observers as a read-only StateFlow.
 */
package app.mireria.core.domain.usecase

import kotlinx.coroutines.flow.StateFlow

interface ICoreUseCase<T> {
    val result: StateFlow<T>
}
