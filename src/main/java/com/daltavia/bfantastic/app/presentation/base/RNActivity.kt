/*
 * Supplies the launch options for a React Native screen as a Bundle with a single "legacySetup"
 * entry. That entry nests the server session details, the module name, the current React version,
 * a theme and a feature configuration. Subclasses only choose moduleName, because the main
 * component name is always "App". The options are rebuilt on every call to getLaunchOptions,
 * reading the current session and cached managers at that moment.
 */
package com.daltavia.bfantastic.app.presentation.base

import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils

abstract class RNActivity : ReactActivity() {

    abstract val moduleName: String

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // The delegate asks for launch options when it starts the React application, and React
        // Native hands that Bundle to the root component as its initial props.
        return object : ReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle? {
                return this@RNActivity.createInitialBundle()
            }
        }
    }

    override fun getMainComponentName(): String {
        return "App"
    }

    private fun createInitialBundle(): Bundle {
        val serviceSetup = this.createServiceSetupBundle()
        // Converted with toString below, so the version travels as text rather than as a number.
        val reactVersion = FOSCacheManager.getInstance().getReactUpdateHandler().getCurrentReactVersion()
        val theme = this.createThemeBundle()
        val configuration = this.createConfigurationBundle()

        // Each nested Bundle is stored with putParcelable, which gives a tree of keyed objects
        // such as legacySetup.theme.colors.white.
        val legacySetup = Bundle()
        legacySetup.putParcelable("serviceSetup", serviceSetup)
        legacySetup.putString("moduleName", moduleName)
        legacySetup.putString("reactVersion", reactVersion.toString())
        legacySetup.putParcelable("theme", theme)
        legacySetup.putParcelable("configuration", configuration)

        val legacySetupBundle = Bundle()
        legacySetupBundle.putParcelable("legacySetup", legacySetup)
        return legacySetupBundle
    }

    private fun createServiceSetupBundle(): Bundle {
        // Session and server URL are read from the service manager at call time, so each screen
        // gets whatever session exists when it starts.
        val unitServiceClient = FOSCacheManager.getInstance().getServiceManager().getUnitServiceClient()
        val session = unitServiceClient.getSession()
        // With no current session, sid is null and is stored as a null string rather than left
        // out.
        val sid = session?.sid
        val baseUrl = FOSCacheManager.getInstance().getServiceManager().serverURL()
        val serviceSetup = Bundle()
        serviceSetup.putString("baseUrl", baseUrl)
        // The API version path is a fixed literal, kept separate from baseUrl, which comes from
        // the service manager.
        serviceSetup.putString("version", "api/v2.1")
        serviceSetup.putString("sid", sid)
        serviceSetup.putString("appToken", FOSAppConfiguration.X_CLIENT_TOKEN)
        serviceSetup.putInt("appBuild", FOSUtils.getAppBuild())
        return serviceSetup
    }

    private fun createThemeBundle(): Bundle {
        val colors = this.createThemeColorsBundle()
        val texts = this.createThemeTextsBundle()
        val layouts = this.createThemeLayoutsBundle()
        val theme = Bundle()
        theme.putParcelable("colors", colors)
        theme.putParcelable("texts", texts)
        theme.putParcelable("layouts", layouts)
        return theme
    }

    private fun createThemeColorsBundle(): Bundle {
        val colors = Bundle()
        // Most values come from color resources through FOSColorUtils.getHexColor, and a few are
        // literal hex strings. Several keys share one resource: "divinoE10", "divino" and
        // "divinoW10" all get colorSecondAccent, and "white" and "polar" both get colorWhite.
        colors.putString("white", FOSColorUtils.getHexColor(R.color.colorWhite))
        colors.putString("black", FOSColorUtils.getHexColor(R.color.colorBlack))
        colors.putString("background", FOSColorUtils.getHexColor(R.color.colorBackground1))
        colors.putString("secondaryBackground", FOSColorUtils.getHexColor(R.color.colorSecondaryClearLight))
        colors.putString("malva", FOSColorUtils.getHexColor(R.color.colorPrimaryVeryLight))
        colors.putString("cromoE30", FOSColorUtils.getHexColor(R.color.colorSecondaryClearLight))
        colors.putString("cromoE20", FOSColorUtils.getHexColor(R.color.colorSecondaryVeryLight))
        colors.putString("cromoE10", FOSColorUtils.getHexColor(R.color.colorSecondary))
        colors.putString("cromo", "#333333")
        colors.putString("cromoW10", "#22292F")
        colors.putString("latonE10", "#ECD4E2")
        colors.putString("laton", FOSColorUtils.getHexColor(R.color.colorAccent))
        colors.putString("latonW10", FOSColorUtils.getHexColor(R.color.colorAccentDark))
        colors.putString("divinoE10", FOSColorUtils.getHexColor(R.color.colorSecondAccent))
        colors.putString("divino", FOSColorUtils.getHexColor(R.color.colorSecondAccent))
        colors.putString("divinoW10", FOSColorUtils.getHexColor(R.color.colorSecondAccent))
        colors.putString("helado", FOSColorUtils.getHexColor(R.color.colorJobsListAccent))
        colors.putString("polar", FOSColorUtils.getHexColor(R.color.colorWhite))
        colors.putString("mundo", FOSColorUtils.getHexColor(R.color.colorPrimaryDark))
        colors.putString("amanteE10", "#E8EEF1")
        colors.putString("amante", FOSColorUtils.getHexColor(R.color.colorPrimary))
        colors.putString("amanteW10", FOSColorUtils.getHexColor(R.color.colorPrimaryDark))
        colors.putString("famoso", FOSColorUtils.getHexColor(R.color.colorBadge5))
        colors.putString("plata", "#A3B3C6")
        colors.putString("navigationBarBackground", FOSColorUtils.getHexColor(R.color.colorToolbarBackground))
        colors.putString("defaultButtonBackground", "#22292F")
        colors.putString("availabilityBackground", "#DFE1E5")
        colors.putString("availabilitySecondaryBackground", "#FAFAFA")
        colors.putString("calendarSelected", FOSColorUtils.getHexColor(R.color.colorPrimaryDark))
        colors.putString("timeslotBackground", "#E7E9ED")
        colors.putString("timeslotWorking", "#B3D078")
        colors.putString("timeslotNotWorking", "#E7E9ED")
        colors.putString("timeslotOccupied", FOSColorUtils.getHexColor(R.color.colorPrimaryDark))
        colors.putString("demandHighInterval", "#FF0000")
        colors.putString("demandNormalInterval", "#FFC31D")
        colors.putString("demandLowInterval", "#999999")
        return colors
    }

    private fun createThemeTextsBundle(): Bundle {
        val headerTitleColors = Bundle()
        headerTitleColors.putString("color", FOSColorUtils.getHexColor(R.color.colorToolbarText))
        headerTitleColors.putString("fontFamily", "Roboto-Light")
        // Stored as an int, unlike the string entries beside it.
        headerTitleColors.putInt("fontSize", 20)

        val texts = Bundle()
        texts.putParcelable("headerTitle", headerTitleColors)
        return texts
    }

    private fun createThemeLayoutsBundle(): Bundle {
        val layouts = Bundle()
        // Left empty, so "layouts" is always present in the theme but carries no keys.
        return layouts
    }

    private fun createConfigurationBundle(): Bundle {
        val availability = this.createAvailabilityConfigurationBundle()
        val configuration = Bundle()
        configuration.putParcelable("availability", availability)
        return configuration
    }

    private fun createAvailabilityConfigurationBundle(): Bundle {
        val availability = Bundle()
        // This flag is the only configuration value. It is read from FOSAppConfiguration each time
        // the bundle is built.
        availability.putBoolean("showDemandIntervals", FOSAppConfiguration.shouldShowReactAvailabilityDemandIntervals())
        return availability
    }
}
