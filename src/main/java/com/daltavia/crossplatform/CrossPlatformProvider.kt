/*
 * Exposes static entry points, callable from Java through @JvmStatic, over the ReactUpdateHandler
 * singleton and the coordinator fragment factory. setup forwards the update API and handler to the
 * singleton, and getCurrentReactVersion reads the version back from it.
 * createCrossPlatformCoordinatorFragment packs the loader configuration and a deep link into
 * fragment arguments.
 */
package com.daltavia.crossplatform

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.daltavia.crossplatform.domain.downloader.ReactUpdateHandler
import com.daltavia.crossplatform.domain.update.ICrossPlatformUpdateHandler
import com.daltavia.crossplatform.presentation.CrossPlatformCoordinatorFragment
import com.daltavia.loader.LoaderProvider

import fos.api.v2.service.client.android.IAPIUpdate

object CrossPlatformProvider {
    @JvmStatic
    fun setup(api: IAPIUpdate, crossPlatformUpdateHandler: ICrossPlatformUpdateHandler) {
        ReactUpdateHandler.getInstance().setup(api, crossPlatformUpdateHandler)
    }

    @JvmStatic
    fun getCurrentReactVersion(): Int {
        return ReactUpdateHandler.getInstance().getCurrentReactVersion()
    }

    @JvmStatic
    fun createCrossPlatformCoordinatorFragment(deepLink: String): Fragment {
        val configurationBundle = LoaderProvider.provideConfigurationRepository()
            .configuration().toBundle()
        // The arguments hold the configuration as a nested bundle, the caller's deep link, and a
        // payload whose focus_on_load flag is always true.
        val argumentsBundle = Bundle().apply {
            putParcelable("configuration", configurationBundle)
            putString("deep_link", deepLink)
            putParcelable("payload", Bundle().apply {
                putBoolean("focus_on_load", true)
            })
        }

        return CrossPlatformCoordinatorFragment.newInstance("App", argumentsBundle)
    }
}
