/*
 * Turns the stored theme preference into a concrete day or night choice and applies it to Custom
 * Tabs, WebView settings and AppCompat's default night mode. getThemeMode is the shared step used
 * by every other method. It reads the mode from the application's configRepository. When that mode
 * is MODE_NIGHT_FOLLOW_SYSTEM, it swaps in the night bit of the current uiMode. No state is kept,
 * so the methods may be called in any order, and each one reads the preference again.
 */
package app.adapters

import android.content.res.Configuration
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.browser.customtabs.CustomTabsIntent
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import my.com.fendavel.radiox.RadioXApplication

class DarkModeHelper {

    companion object {
        /**
         * Any mode other than MODE_NIGHT_YES gives the light scheme, including a follow-system
         * value that could not be resolved.
         */
        fun applyColorScheme(customTabsIntent: CustomTabsIntent.Builder) {
            val mode = getThemeMode()
            if(mode == MODE_NIGHT_YES) {
                customTabsIntent.setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK)
            } else {
                customTabsIntent.setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
            }
        }

        fun applyForceDark(webViewSettings: WebSettings) {
            // When the installed WebView lacks FORCE_DARK support, the settings are left
            // untouched.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                val mode = getThemeMode()
                if (mode == MODE_NIGHT_YES) {
                    WebSettingsCompat.setForceDark(webViewSettings, WebSettingsCompat.FORCE_DARK_ON)
                } else {
                    WebSettingsCompat.setForceDark(webViewSettings, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
        }

        fun applyNightModeToApp() {
            val currentNightMode = AppCompatDelegate.getDefaultNightMode()
            val desiredNightMode = getThemeMode()

            // Setting the default only when it differs avoids calling setDefaultNightMode with an
            // unchanged value. A mode that is neither YES nor NO leaves the current default as it
            // is.
            if (desiredNightMode == MODE_NIGHT_YES && currentNightMode != MODE_NIGHT_YES) {
                RadioXApplication.instance?.analyticsService?.onAppForegrounded()
                AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
            } else if (desiredNightMode == MODE_NIGHT_NO && currentNightMode != MODE_NIGHT_NO) {
                AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
            }
        }

        fun getThemeMode(): Int {
            val sharedPreferences = RadioXApplication.instance?.configRepository
            // The !! throws when the application instance or its configRepository is null.
            var mode = sharedPreferences?.getThemeMode()!!

            if (mode == MODE_NIGHT_FOLLOW_SYSTEM) {
                val appContext = RadioXApplication.instance?.applicationContext!!
                // If the uiMode night bits are neither YES nor NO, mode stays
                // MODE_NIGHT_FOLLOW_SYSTEM and is returned unchanged.
                when (appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> mode = MODE_NIGHT_YES
                    Configuration.UI_MODE_NIGHT_NO -> mode = MODE_NIGHT_NO
                }
            }

            return mode
        }
    }
}
