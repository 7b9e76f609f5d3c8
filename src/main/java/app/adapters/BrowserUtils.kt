package app.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds a browser that can show Custom Tabs.
 */
object BrowserUtils {

    /**
     * Package of an installed browser that supports Custom Tabs (the default browser first), or
     * null when there is none.
     */
    fun getCustomTabsPackage(context: Context): String? {
        val browsers = context.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), 0)
            .map { it.activityInfo.packageName }
        return CustomTabsClient.getPackageName(context, browsers)
    }
}
