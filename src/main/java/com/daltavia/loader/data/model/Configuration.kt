/*
 * Builds a nested Bundle tree. Configuration.toBundle puts the API settings under "api", the theme
 * under "theme" and fixed UI strings under "texts". API and Theme each build their own sub-bundle,
 * and the outer method nests them with putParcelable, which works because a Bundle is itself
 * Parcelable. Only the color list and the four API values come from data. Every layout style and
 * text is a literal here, so changing the look means editing these literals.
 */
package com.daltavia.loader.data.model

import android.os.Bundle

data class Configuration(val api: API, val theme: Theme) {
  /**
   * Connection values as read from the data source; each may be null and is passed through
   * unchanged.
   */
  data class API(
    val serverURL: String?,
    val appToken: String?,
    val profile: String?,
    val sid: String?
  ) {
    /**
     * Writes each field as a string entry. Bundle accepts null values, so a missing field becomes
     * a key mapped to null rather than an absent key.
     */
    fun toBundle() = Bundle().apply {
      putString("server_url", serverURL)
      // The token is stored under application_token, a different key from the app_token entry
      // LocalDataSource reads, so readers of this Bundle must use this name.
      putString("application_token", appToken)
      putString("profile", profile)
      putString("sid", sid)
    }
  }

  /**
   * Colors are the only data-driven part of the theme; the layouts below are the same for every
   * instance.
   */
  data class Theme(val colors: List<Color>) {
    data class Color(val name: String, val value: String)

    fun toBundle() = Bundle().apply {
      val colorsBundle = Bundle()
      /**
       * Each color becomes one entry keyed by its name; for example, Color("primary", "v") gives
       * colors["primary"] = "v". A repeated name overwrites the earlier value, and an empty list
       * leaves an empty bundle.
       */
      colors.forEach { colorsBundle.putString(it.name, it.value) }

      /**
       * A fixed style tree grouped by screen area (search_bar, search_results and navigation),
       * each holding per-element bundles of style keys.
       */
      val layoutsBundle = Bundle().apply {
        // Search bar layout
        val searchBarBundle = Bundle().apply {
          // Container
          val containerBundle = Bundle().apply {
            putString("backgroundColor", "white")
          }
          putParcelable("container", containerBundle)
          // Placeholder text color
          putString("placeholder_text_color", "#687d96")
          // Bottom border
          val bottomBorderBundle = Bundle().apply {
            putString("backgroundColor", "#dbe2eb")
          }
          putParcelable("bottom_border", bottomBorderBundle)
          // Icon
          val iconBundle = Bundle().apply {
            putString("tintColor", "#879aaf")
          }
          putParcelable("icon", iconBundle)
          // Input
          val inputBundle = Bundle().apply {
            putString("fontFamily", "OpenSans-Regular")
            putString("color", "#172a41")
          }
          putParcelable("input", inputBundle)
          // Button
          val buttonBundle = Bundle().apply {
            // Button title
            val titleBundle = Bundle().apply {
              putString("fontFamily", "OpenSans-SemiBold")
              putString("color", "#2e67cb")
              // fontSize is stored with putInt, unlike the string style values around it, so
              // readers must fetch it as an Int.
              putInt("fontSize", 16)
            }
            putParcelable("title", titleBundle)
          }
          putParcelable("button", buttonBundle)
        }

        // Search results layout
        val searchResultsBundle = Bundle().apply {
          // Container
          val containerBundle = Bundle().apply {
            putString("backgroundColor", "white")
          }
          putParcelable("container", containerBundle)
          // Service
          val serviceBundle = Bundle().apply {
            // Title
            val titleBundle = Bundle().apply {
              putString("fontFamily", "OpenSans-SemiBold")
              putString("color", "#2e67cb")
            }
            putParcelable("title", titleBundle)

            // Description
            val descriptionBundle = Bundle().apply {
              putString("fontFamily", "OpenSans-Regular")
              putString("color", "#4f657e")
            }
            putParcelable("description", descriptionBundle)
          }
          putParcelable("service", serviceBundle)

          // Delimiter
          val delimiterBundle = Bundle().apply {
            // Title
            val titleBundle = Bundle().apply {
              putString("fontFamily", "OpenSans-Bold")
              putString("color", "#a3b3c6")
            }
            putParcelable("title", titleBundle)
          }
          putParcelable("delimiter", delimiterBundle)

          // Button
          val buttonBundle = Bundle().apply {
            // Container
            val containerBundle = Bundle().apply {
              putString("backgroundColor", "white")
            }
            putParcelable("container", containerBundle)
            // Title
            val titleBundle = Bundle().apply {
              putString("fontFamily", "OpenSans-Bold")
              putString("color", "#a3b3c6")
            }
            putParcelable("title", titleBundle)
            // Button title
            val buttonTitleBundle = Bundle().apply {
              putString("fontFamily", "OpenSans-SemiBold")
              putString("color", "#2e67cb")
            }
            putParcelable("button_title", buttonTitleBundle)
          }
          putParcelable("button", buttonBundle)
        }

        // Navigation
        val navigationBundle = Bundle().apply {
          // Title
          val titleBundle = Bundle().apply {
            putString("fontFamily", "OpenSans-Light")
            putInt("fontSize", 20)
            putString("color", "white")
            // fontWeight is stored as a string here, while fontSize just above is an Int.
            putString("fontWeight", "300")
          }
          putParcelable("title", titleBundle)
        }

        // The three areas are attached only after all of them are built; these key names are what
        // readers of the tree look up.
        putParcelable("search_bar", searchBarBundle)
        putParcelable("search_results", searchResultsBundle)
        putParcelable("navigation", navigationBundle)
      }

      /**
       * In the finished theme bundle, colors and layouts sit side by side as siblings.
       */
      putParcelable("colors", colorsBundle)
      putParcelable("layouts", layoutsBundle)
    }
  }

  /**
   * Calls the nested toBundle methods, so a new Bundle is built on every call from the current api
   * and theme values.
   */
  fun toBundle() = Bundle().apply {
    putParcelable("api", api.toBundle())
    putParcelable("theme", theme.toBundle())
    // Texts are keyed first by language code, then by text name. Each language bundle carries the
    // same two keys, so adding a language means adding a bundle with both keys.
    putParcelable("texts", Bundle().apply {
      putParcelable("en", Bundle().apply {
        putString("search_placehodler_text", "eg. cleaning, handyman...")
        putString("cancel_button_title", "Cancel")
      })
      putParcelable("bg", Bundle().apply {
        putString("search_placehodler_text", "например: Почистване...")
        putString("cancel_button_title", "Отказ")
      })
    })
  }
}
