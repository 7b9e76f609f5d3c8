/*
 * Declares the navigation operations screens call, from fragment and dialog transactions to system
 * intents, so callers never handle FragmentManager or the activity themselves.
 */
package app.navigation

import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

interface Navigator {
    /**
     * The defaults give a short, uncentred toast, so showToast(message) works alone.
     */
    fun showToast(message: String, length: Int = Toast.LENGTH_SHORT, centered: Boolean = false)
    fun openFeedbackEmail()
    fun showFragmentWithSharedElements(fragment: Fragment, sharedElements: Map<String, View>)
    fun showDialog(fragment: DialogFragment)
    fun setRootFragment(fragment: Fragment)
    fun openUrl(url: String)
    fun isAnimatedFragmentShown(): Boolean
    fun restartApp()
    fun openAppSettings()
    fun rateApp()
    fun shareText(message: String, url: String)
    fun openNotificationSettings()
    fun dismissDialog(fragment: DialogFragment)
    fun addFragment(fragment: Fragment)
    fun popBackStack()
}
