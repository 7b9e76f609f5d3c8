/*
 * Answers sharing questions through the application context: whether some social and messaging
 * apps are installed, and what the release package name and store link are. It also hides the soft
 * keyboard for a fragment.
 */
package app.adapters

import android.app.Activity
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import my.com.fendavel.radiox.RadioXApplication

class AppShareHelper {
    companion object {
        private fun isPackageInstalled(packageName: String): Boolean {
            // Any failure counts as not installed, including a package that is not found or a null
            // application context, because the thrown NullPointerException is caught too.
            return try {
                val pm = RadioXApplication.context!!.applicationContext.packageManager
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: Exception) {
                false
            }
        }

        fun getAppPackageName(): String {
            val packageName = RadioXApplication.context!!.applicationContext.packageName
            // Example: a.b.debug becomes a.b, so the store URL built below points debug builds at
            // the same listing as release.
            return if (packageName.endsWith(".debug")) {
                packageName.substringBefore(".debug")
            } else {
                packageName
            }
        }

        fun isWhatsAppInstalled() = isPackageInstalled("com.whatsapp")

        fun isFacebookInstalled() = isPackageInstalled("com.facebook.orca")

        fun isInstagramInstalled() = isPackageInstalled("com.instagram.android")

        fun isTwitterInstalled() = isPackageInstalled("com.twitter.android")

        fun getPlayStoreUrl() = "https://play.google.com/store/apps/details?id=${getAppPackageName()}"

        fun hideSoftKeyboard(fragment: Fragment?) {
            val inputMethodManager =
                fragment?.activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            val view = fragment?.activity?.currentFocus
            // Does nothing when the fragment is null or detached or nothing has focus, since there
            // is then no window token to hide from.
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
