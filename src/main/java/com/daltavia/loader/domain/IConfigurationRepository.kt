/*
 * Contract the loader scene uses to obtain a complete Configuration.
 */
package com.daltavia.loader.domain

import com.daltavia.loader.data.model.Configuration

interface IConfigurationRepository {

    fun configuration(): Configuration
}
