package my.com.fendavel.radiox

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.landing.GuestConfirmationDialog
import my.com.fendavel.radiox.presentation.screens.landing.LandingFragment
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageFragment
import my.com.fendavel.radiox.presentation.screens.onboardingradiostation.OnboardingRadioStationFragment
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.video.VideoFragment
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerFragment
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue

/**
 * What the video, cast and search tests (F1-F4, N1, G1) share: the app from its launcher through the first run
 * to the main container, its Video tab, and a finger's taps on the screen of [activity].
 */
class VideoJobs(val activity: RootActivity) {
    companion object {
        /** The launcher, the first run as a guest (privacy, landing, language, stations with the age gate), the main container. */
        fun start(): VideoJobs {
            val jobs = VideoJobs(AppRunner.launch().get())
            jobs.await<PrivacyPolicyFragment>().binding.btnPrivacyPolicyAgree.performClick()
            // A user signed in earlier skips the landing; a new one goes on as a guest.
            AppRunner.runUntil { jobs.find<LandingFragment>() != null || jobs.find<OnboardingLanguageFragment>() != null }
            jobs.find<LandingFragment>()?.binding?.tvLandingGuest?.performClick()
            AppRunner.runUntil { jobs.find<GuestConfirmationDialog>() != null || jobs.top() is OnboardingLanguageFragment }
            jobs.find<GuestConfirmationDialog>()?.let { jobs.dialogView(it).findViewById<View>(R.id.tv_guest_confirmation_guest).performClick() }
            val language = jobs.await<OnboardingLanguageFragment>()
            AppRunner.runUntil { (language.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
            // The config's default language is chosen already (a tap on it would leave none, and Next disabled): the user keeps it.
            AppRunner.awaitEquals(true) { language.binding.btnOnboardingPrefLanguageNext.isEnabled }
            language.binding.btnOnboardingPrefLanguageNext.performClick()
            val list = jobs.await<OnboardingRadioStationFragment>().binding.listView
            AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
            jobs.tapRow(list, (list.adapter as RadioStationSelectorListAdapter).currentList.indexOfFirst { it.getStation()?.ageSensitiveContent == true })
            jobs.passAgeGate()
            jobs.await<HomeContainerFragment>()
            return jobs
        }
    }

    fun all(): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out += f; f.childFragmentManager.fragments.forEach(::walk) }
        activity.supportFragmentManager.fragments.forEach(::walk)
        return out
    }

    fun top(): Fragment? = activity.supportFragmentManager.fragments.lastOrNull()

    inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().lastOrNull { it.view != null || (it as? androidx.fragment.app.DialogFragment)?.dialog != null }

    inline fun <reified T : Fragment> await(timeout: Long = 60_000): T {
        AppRunner.runUntil(timeout) { find<T>() != null }
        val found = find<T>()
        assertNotNull("${T::class.java.simpleName} shows (fragments: ${all().map { it.javaClass.simpleName }})", found)
        return found!!
    }

    fun dialogView(f: Fragment): View = (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView ?: f.requireView()

    /** The age gate: a date of birth of an adult, then enter. */
    fun passAgeGate() {
        val gate = await<AgeVerificationPopupDialogFragment>()
        dialogView(gate).findViewById<EditText>(R.id.input_field).setText("01/01/1990")
        dialogView(gate).findViewById<View>(R.id.enter_button).performClick()
        AppRunner.runUntil { find<AgeVerificationPopupDialogFragment>() == null }
    }

    /** Measures and lays out the screen as a 1080x1920 display would. */
    fun layout() { laidOut(activity.window.decorView) }

    /** [v] measured and laid out as a 1080x1920 window. */
    fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        return v
    }

    fun clickable(v: View): View? =
        if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Scrolls [list] to [position] and taps the first clickable view of that row. */
    fun tapRow(list: RecyclerView, position: Int) {
        assertTrue("row $position in a list of ${list.adapter?.itemCount}", position >= 0)
        list.scrollToPosition(position)
        layout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val target = list.findViewHolderForAdapterPosition(position)?.itemView?.let(::clickable)
        assertNotNull("row $position to tap", target)
        target!!.performClick()
    }

    /** The main container's second tab, Video, with its rows filled. */
    fun videoTab(): VideoFragment {
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        ((navigation.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        val tab = await<VideoFragment>()
        AppRunner.runUntil { tab.view != null && (tab.binding.videoRecyclerView.adapter?.itemCount ?: 0) > 5 }
        layout()
        return tab
    }

    /** A latest video from the Video tab plays in the swipe feed; its full-screen button opens the player on it. */
    fun fullScreenPlayer(): VideoPlayerFragment {
        tapRow(videoTab().binding.videoRecyclerView, 4)
        val feed = await<VideoFeedFragment>()
        AppRunner.runUntil { SharedAstroDynamicPlayer.player.isPlaying() }
        layout()
        controlButtons(feed.requireView()).last().performClick()
        val player = await<VideoPlayerFragment>()
        AppRunner.runUntil { player.view != null }
        layout()
        return player
    }

    /** The shown buttons of the video controls under [v] (the bar that holds the seek bar): play/pause, mute, share, cast, full screen. */
    fun controlButtons(v: View): List<View> {
        fun bar(x: View): ViewGroup? = (x as? ViewGroup)?.let { g ->
            if ((0 until g.childCount).any { g.getChildAt(it) is android.widget.SeekBar }) g
            else (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) }
        }
        val found = bar(v)
        assertNotNull("the video controls", found)
        return (0 until found!!.childCount).map { found.getChildAt(it) }.filter { it is android.widget.ImageView && it.visibility == View.VISIBLE }
    }

    /** The texts of the views under [v], in order. */
    fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
