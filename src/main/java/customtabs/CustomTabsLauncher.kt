package customtabs

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.adapters.BrowserUtils

/**
 * Opens a page in a Custom Tab; when there is no activity or no browser with Custom Tabs, the
 * caller's [OnUnavailable] handles the page instead.
 */
object CustomTabsLauncher {

    fun interface OnUnavailable {
        fun openUri(activity: Activity?, uri: Uri)
    }

    fun launch(activity: Activity?, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: OnUnavailable) {
        val packageName = activity?.let { BrowserUtils.getCustomTabsPackage(it) }
        if (activity == null || packageName == null) {
            fallback.openUri(activity, uri)
            return
        }
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(activity, uri)
    }
}
