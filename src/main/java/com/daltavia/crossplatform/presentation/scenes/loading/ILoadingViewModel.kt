/*
 * Interface for the loading view model that declares no members.
 */
package com.daltavia.crossplatform.presentation.scenes.loading

interface ILoadingViewModel {
}
