/*
 * Builds a fresh Configuration on every call by combining four connection values read from the
 * injected data source with a fixed theme palette. Nothing is cached, so each call reads the data
 * source again and allocates a new color list. The result reaches callers through
 * IConfigurationRepository.configuration.
 */
package com.daltavia.loader.data.repositories

import com.daltavia.loader.data.datasource.IDataSource
import com.daltavia.loader.data.model.Configuration
import com.daltavia.loader.domain.IConfigurationRepository

class ConfigurationRepository(
    private val localDataSource: IDataSource
) : IConfigurationRepository {

    /**
     * No validation happens here: whatever the data source returns for each of the four values
     * goes straight into the API section.
     */
    override fun configuration(): Configuration {
        val api = Configuration.API(
            serverURL = localDataSource.serverURL(),
            appToken = localDataSource.appToken(),
            profile = localDataSource.profile(),
            sid = localDataSource.sid()
        )

        // Twenty-six named hex colors. The trailing comments give each entry's list position, 0 to
        // 25, so inserting or reordering entries shifts every later position and those comments
        // must be kept in step.
        val colors: ArrayList<Configuration.Theme.Color> = arrayListOf(
            Configuration.Theme.Color("white", "#ffffff"), // 0
            Configuration.Theme.Color("custom10", "#c3e2fc"), // 1
            Configuration.Theme.Color("custom20", "#dbe2eb"), // 2
            Configuration.Theme.Color("custom30", "#f1f4f8"), // 3
            Configuration.Theme.Color("custom40", "#f4fafe"), // 4
            Configuration.Theme.Color("custom50", "#e9f6fe"), // 5
            Configuration.Theme.Color("customLightPink", "#fae4ec"), // 6
            Configuration.Theme.Color("veryLightContained", "#fdf2f9"), // 7
            Configuration.Theme.Color("lightContainedColor", "#ef7fc3"), // 8
            Configuration.Theme.Color("containedColor", "#e00087"), // 9
            Configuration.Theme.Color("darkContainedColor", "#c60077"), // 10
            Configuration.Theme.Color("customDarkPink", "#ab286d"), // 11
            Configuration.Theme.Color("lightestGrey", "#a3b3c6"), // 12
            Configuration.Theme.Color("veryLightGrey", "#879aaf"), // 13
            Configuration.Theme.Color("grey", "#687d96"), // 14
            Configuration.Theme.Color("veryDarkGrey", "#394e66"), // 15
            Configuration.Theme.Color("darkestGrey", "#293b51"), // 16
            Configuration.Theme.Color("veryLightMargin", "#8dc3f5"), // 17
            Configuration.Theme.Color("links", "#2e67cb"), // 18
            Configuration.Theme.Color("darkMargin", "#2353af"), // 19
            Configuration.Theme.Color("veryDarkMarginColor", "#172a41"), // 20
            Configuration.Theme.Color("darkestMarginColor", "#092156"), // 21
            Configuration.Theme.Color("customYellow", "#ffe36b"), // 22
            Configuration.Theme.Color("CustomDarkYellow", "#813218"), // 23
            Configuration.Theme.Color("alertColor", "#cd3f41"), // 24
            Configuration.Theme.Color("customGreen", "#85d3b0") // 25
        )
        // The palette list is created inside this method, so no two Configuration instances share
        // the same list.
        val theme = Configuration.Theme(colors)

        return Configuration(
            api = api,
            theme = theme
        )
    }
}
