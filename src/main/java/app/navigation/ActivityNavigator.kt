/*
 * Implements Navigator on top of one activity and its FragmentManager. Fragments are pushed into
 * android.R.id.content with back-stack entries, while mail, browser, store, settings and the share
 * sheet are reached through system intents started from the activity. Two fixed class lists steer
 * behaviour: classes in animatedFragmentClasses slide in on top of the current fragment instead of
 * replacing it, and classes in bottomSheetFragmentClasses leave the status bar untouched. A
 * back-stack listener registered at construction recolours the status bar through RootActivity
 * after every stack change, so the activity passed in must be a RootActivity or the cast throws.
 */
package app.navigation

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config.AppConfig
import app.logging.AndroidLogger
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.article.ArticleFragment
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListFragment
import my.com.fendavel.radiox.presentation.screens.couponstatus.CouponStatusDialogFragment
import my.com.fendavel.radiox.presentation.screens.couponsurvey.CouponSurveyFragment
import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerFragment
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionFragment
import my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration.EventUserRegistrationFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawverifycode.LuckyDrawVerifyCodeDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.PodcastDetailsOptionsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder.PodcastDownloadedAddFolderDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder.PodcastMyLibraryAddFolderDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayeroptions.PodcastPlayerOptionsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastshare.PodcastShareDialogFragment
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogFragment
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerFragment
import my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFragment
import my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFragment
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.root.RootBackground
import my.com.fendavel.radiox.presentation.screens.stickeritemdetail.StickerItemDetailFragment
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailFragment
import my.com.fendavel.radiox.presentation.screens.stickershare.StickerShareDialogFragment
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightDialogFragment
import my.com.fendavel.radiox.presentation.screens.webview.WebViewFragment
import my.com.fendavel.radiox.presentation.services.share.ShareBroadcastReceiver

class ActivityNavigator(
    private val fragmentManager: FragmentManager,
    private val rootActivity: AppCompatActivity
) : Navigator {

    /**
     * Matched by exact class only, so a subclass of a listed sheet is not found by contains. When
     * one of these is topmost after a back-stack change, the status bar keeps whatever background
     * it already had.
     */
    private val bottomSheetFragmentClasses = listOf<Class<out BaseBottomSheetDialogFragment<*, *>>>(
        RadioStationSelectorFragment::class.java,
        RadioStationSelectorOptionsFragment::class.java,
        StickerSetDetailFragment::class.java,
        StickerItemDetailFragment::class.java,
        StickerShareDialogFragment::class.java
    )

    /**
     * Classes here take the slide-in add path in addFragment and make isAnimatedFragmentShown
     * return true. All five classes of bottomSheetFragmentClasses also appear here, so those
     * sheets both slide in and skip status-bar updates.
     */
    private val animatedFragmentClasses = listOf(
        UpcomingHighlightDialogFragment::class.java,
        RadioProfileDialogFragment::class.java,
        RadioPlayerFragment::class.java,
        ArticleFragment::class.java,
        WebViewFragment::class.java,
        PodcastPlayerFragment::class.java,
        RadioAlarmTimerDialogFragment::class.java,
        RadioStationSelectorOptionsFragment::class.java,
        RadioStationSelectorFragment::class.java,
        PodcastPlayerOptionsDialogFragment::class.java,
        PodcastDetailsOptionsDialogFragment::class.java,
        PodcastCommentsDialogFragment::class.java,
        PodcastShareDialogFragment::class.java,
        PodcastMyLibraryAddFolderDialogFragment::class.java,
        PodcastDownloadedAddFolderDialogFragment::class.java,
        StickerSetDetailFragment::class.java,
        StickerItemDetailFragment::class.java,
        StickerShareDialogFragment::class.java,
        CouponStatusDialogFragment::class.java,
        CouponQRScannerFragment::class.java,
        EventUserRegistrationFragment::class.java,
        CouponRedemptionFragment::class.java,
        CouponSurveyFragment::class.java,
        CastDeviceListFragment::class.java,
        LuckyDrawPopupFragment::class.java,
        LuckyDrawConfirmationFragment::class.java,
        LuckyDrawSubmissionResultFragment::class.java,
        LuckyDrawVerifyCodeDialogFragment::class.java
    )

    init {
        // Registered once per navigator; the listener runs after each transaction that changes the
        // back stack, pops included.
        fragmentManager.addOnBackStackChangedListener(::onBackStackChanged)
    }

    private fun onBackStackChanged() {
        // fragments lists added fragments in add order, so last() is the topmost one; an empty
        // list returns early and no colour is sent.
        if (fragmentManager.fragments.isEmpty()) return
        if (bottomSheetFragmentClasses.contains(fragmentManager.fragments.last()::class.java)) return
        // The as? cast yields null for any other fragment type, and null == true is false, so only
        // a HomeContainerFragment reporting portrait player mode gets ColorBackground; every other
        // top fragment gets Default.
        if ((fragmentManager.fragments.last() as? HomeContainerFragment)?.isRadiostationPlayerPortraitMode() == true) {
            (rootActivity as RootActivity).statusBarSubject.onNext(RootBackground.ColorBackground())
        } else {
            (rootActivity as RootActivity).statusBarSubject.onNext(RootBackground.Default)
        }
    }

    private fun clearBackStack() {
        // The count is read once; popBackStack only queues each pop, so the stack and its indexes
        // stay unchanged while this loop runs and getBackStackEntryAt(i) still finds each entry.
        val entryCount = fragmentManager.backStackEntryCount
        for (i in 0 until entryCount) {
            val id = fragmentManager.getBackStackEntryAt(i).id
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun showToast(message: String, length: Int, centered: Boolean) {
        val toast = Toast.makeText(rootActivity, message, length)
        // Zero x and y offsets place the toast exactly at the centre.
        if (centered) toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun openFeedbackEmail() {
        // Each string resource goes through Uri.encode so spaces, ? or & inside the address,
        // subject or body cannot break the mailto query.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(
                "mailto:${Uri.encode(rootActivity.baseContext.getString(R.string.feedback_email))}" +
                        "?subject=${Uri.encode(rootActivity.baseContext.getString(R.string.feedback_subject))}" +
                        "&body=${Uri.encode(rootActivity.baseContext.getString(R.string.feedback_intro))}"
            )
        }
        // resolveActivity returns null when no installed app handles mailto, where startActivity
        // would throw ActivityNotFoundException; the toast is shown instead.
        if (emailIntent.resolveActivity(rootActivity.packageManager) != null) {
            rootActivity.startActivity(emailIntent)
        } else {
            val message = rootActivity.baseContext.getString(R.string.feedback_email_error)
            // Uses the interface defaults: short length, not centred.
            showToast(message)
        }
    }

    override fun showFragmentWithSharedElements(fragment: Fragment, sharedElements: Map<String, View>) {
        // Reordering is allowed so the manager can optimise the transaction, which shared-element
        // transitions between fragments rely on.
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        sharedElements.forEach { (name, view) ->
            ViewCompat.setTransitionName(view, name)
            transaction.addSharedElement(view, name)
        }
        // Replaces the current fragment rather than adding on top, and records the entry under
        // fragment.toString() so a pop restores the previous one.
        transaction.replace(android.R.id.content, fragment)
            .addToBackStack(fragment.toString())
            .commit()
    }

    override fun showDialog(fragment: DialogFragment) {
        // DialogFragment.show commits its own add without a back-stack entry, so popBackStack here
        // does not close it; dismissDialog does.
        fragment.show(fragmentManager, fragment.toString())
    }

    override fun setRootFragment(fragment: Fragment) {
        // The pops and the add are queued on the same manager in this order, so the pops run first
        // and the new fragment's entry is left alone on the back stack.
        clearBackStack()
        addFragment(fragment)
    }

    override fun openUrl(url: String) {
        // Pick the app that handles the URL's scheme; any other URL goes to Chrome
        val protocolPackageName = when {
            url.startsWith("whatsapp://") -> "com.whatsapp"
            url.startsWith("line://") -> "jp.naver.line.android"
            url.startsWith("syok://") || url.startsWith("syok-direct://") -> "net.misalia.era"
            else -> "com.android.chrome"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets the target app open in its own task instead of on top of this
            // activity's task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Pinning the package means no other handler is offered; if that app is not installed
            // startActivity throws.
            setPackage(protocolPackageName)
        }
        try {
            rootActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val tag = ActivityNavigator::class.java.simpleName
            AndroidLogger.logError(tag, e.stackTraceToString())
        }
    }

    override fun isAnimatedFragmentShown(): Boolean {
        // Looks only at the topmost fragment, so a dialog added through showDialog counts as well
        // when its class is listed.
        return animatedFragmentClasses.contains(fragmentManager.fragments.last()::class.java)
    }

    override fun restartApp() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and ?.
        // then skips adding the flag.
        val launchIntent = rootActivity.packageManager.getLaunchIntentForPackage(rootActivity.packageName)
        // CLEAR_TOP finishes activities above an existing instance of the launch activity instead
        // of stacking a new copy on them.
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        rootActivity.startActivity(launchIntent)
    }

    override fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", rootActivity.packageName, null)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK opens the app-details page of Settings in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        rootActivity.startActivity(intent)
    }

    override fun rateApp() {
        val packageName = AppConfig.packageName
        try {
            rootActivity.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    // Pinned to the store app; when it is absent startActivity throws and the
                    // catch reopens the same https link through openUrl, which matches no custom
                    // scheme and so goes to the else package.
                    setPackage("com.android.vending")
                }
            )
        } catch (_: ActivityNotFoundException) {
            openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    override fun shareText(message: String, url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).also {
            it.type = "text/plain"
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.putExtra(Intent.EXTRA_SUBJECT, message)
            it.putExtra(Intent.EXTRA_TEXT, "$message $url")
        }

        // From API 31 a PendingIntent must declare its mutability; it is mutable here because the
        // chooser fills the picked target into the broadcast intent before sending it.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // The fixed request code 1001 with FLAG_UPDATE_CURRENT makes every share reuse one
        // PendingIntent for ShareBroadcastReceiver rather than creating a new one per call.
        val pendingIntent = PendingIntent.getBroadcast(
            rootActivity.applicationContext,
            1001,
            Intent(rootActivity.applicationContext, ShareBroadcastReceiver::class.java),
            flag
        )
        // Passing the sender to createChooser makes the system broadcast to ShareBroadcastReceiver
        // once the user picks a target; the null title leaves the chooser's default title.
        rootActivity.startActivity(
            Intent.createChooser(
                shareIntent,
                null,
                pendingIntent.intentSender
            )
        )
    }

    override fun openNotificationSettings() {
        val intent = Intent()
        val packageName = rootActivity.packageName
        // From API 26 the package goes in EXTRA_APP_PACKAGE; below that the same action is sent
        // with app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", rootActivity.applicationInfo.uid)
        }
        rootActivity.startActivity(intent)
    }

    override fun dismissDialog(fragment: DialogFragment) {
        fragment.dismiss()
    }

    override fun addFragment(fragment: Fragment) {
        // Listed classes are added over the current fragment, which stays beneath; the new one
        // slides in from the right and slides back out on pop, while the zero exit and pop-enter
        // leave the fragment below unanimated.
        if (animatedFragmentClasses.contains(fragment::class.java)) {
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_from_right,
                    0,
                    0,
                    R.anim.slide_to_right
                )
                .add(android.R.id.content, fragment)
                .addToBackStack(fragment.toString())
                .commit()
        } else {
            // Other classes replace whatever sits in the container, so the previous fragment's
            // view is torn down until its entry is popped again.
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(fragment.toString())
                .commit()
        }
    }

    override fun popBackStack() {
        // With an empty stack the call does nothing; otherwise the immediate variant completes the
        // pop before returning.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        }
    }
}
