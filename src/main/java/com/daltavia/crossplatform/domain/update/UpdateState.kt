/*
 * Update progress stages; the coordinator shows loading until Ready arrives.
 */
package com.daltavia.crossplatform.domain.update

enum class UpdateState {
    Initializing,
    Updating,
    Ready
}
