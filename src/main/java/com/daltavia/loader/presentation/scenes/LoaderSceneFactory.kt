/*
 * Single place the coordinator uses to create the loader scene fragment from its parameter.
 */
package com.daltavia.loader.presentation.scenes

import androidx.fragment.app.Fragment
import com.daltavia.loader.presentation.scenes.loader.LoaderFragment

object LoaderSceneFactory {

    fun createLoaderFragment(param: String): Fragment = LoaderFragment.newInstance(param)
}
