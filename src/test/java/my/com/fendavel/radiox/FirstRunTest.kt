package my.com.fendavel.radiox

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import backend.BackendServer
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.landing.GuestConfirmationDialog
import my.com.fendavel.radiox.presentation.screens.landing.LandingFragment
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageFragment
import my.com.fendavel.radiox.presentation.screens.onboardingradiostation.OnboardingRadioStationFragment
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The first run through the UI as a user goes (A5), until the main container shows (A6). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class FirstRunTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun firstRunReachesTheMainContainer() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val root = AppRunner.launch()
        val top = { root.get().supportFragmentManager.fragments.lastOrNull() }
        fun all(): List<Fragment> {
            val out = mutableListOf<Fragment>()
            fun walk(f: Fragment) { out += f; f.childFragmentManager.fragments.forEach(::walk) }
            root.get().supportFragmentManager.fragments.forEach(::walk)
            return out
        }
        fun await(what: String, done: (Fragment?) -> Boolean) {
            AppRunner.runUntil { done(top()) }
            println("FIRSTRUN at $what: " + root.get().supportFragmentManager.fragments.map { it.javaClass.simpleName })
            assertTrue("$what, but shows ${top()?.javaClass?.simpleName}", done(top()))
        }

        await("privacy consent") { it is PrivacyPolicyFragment }
        (top() as PrivacyPolicyFragment).binding.btnPrivacyPolicyAgree.performClick()

        await("landing") { it is LandingFragment }
        (top() as LandingFragment).binding.tvLandingGuest.performClick()
        // The guest confirmation, if it shows, is a dialog: its button is found in its window's view tree.
        val dialog = { all().filterIsInstance<GuestConfirmationDialog>().firstOrNull() }
        AppRunner.runUntil(3_000) { dialog() != null || top() is OnboardingLanguageFragment }
        dialog()?.let { d ->
            println("FIRSTRUN guest confirmation shows")
            (d.dialog?.window?.decorView ?: d.requireView()).findViewById<View>(R.id.tv_guest_confirmation_guest).performClick()
        }

        await("language") { it is OnboardingLanguageFragment }
        val language = top() as OnboardingLanguageFragment
        AppRunner.runUntil { (language.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        tapFirstItem(language.binding.recyclerView)
        AppRunner.runUntil { language.binding.btnOnboardingPrefLanguageNext.isEnabled }
        language.binding.btnOnboardingPrefLanguageNext.performClick()

        await("favourite stations") { it is OnboardingRadioStationFragment }
        val stations = top() as OnboardingRadioStationFragment
        AppRunner.runUntil(10_000) { (stations.binding.listView.adapter?.itemCount ?: 0) > 0 }
        println("FIRSTRUN stations: ${stations.binding.listView.adapter?.itemCount} rows, groups ${stations.binding.radioIcon.stations.map { it.name + ":" + it.stations?.size }}")
        // An age-sensitive station asks for the date of birth first (the age gate).
        val list = stations.binding.listView
        val sensitive = (list.adapter as RadioStationSelectorListAdapter).currentList.indexOfFirst { it.getStation()?.ageSensitiveContent == true }
        assertTrue("an age-sensitive station in the list", sensitive >= 0)
        tapItem(list, sensitive)
        val gate = { all().filterIsInstance<AgeVerificationPopupDialogFragment>().firstOrNull()?.dialog?.window?.decorView }
        AppRunner.runUntil { gate() != null }
        assertNotNull("the age gate shows", gate())
        gate()!!.findViewById<EditText>(R.id.input_field).setText("01/01/1990")
        gate()!!.findViewById<View>(R.id.enter_button).performClick()

        await("main container") { it is HomeContainerFragment }
        val home = top() as HomeContainerFragment
        AppRunner.runUntil { home.view?.findViewById<View>(R.id.navigation)?.isShown == true }
        assertTrue("the tab bar shows", home.view?.findViewById<View>(R.id.navigation)?.isShown == true)
    }

    /** Scrolls the list to [position] and taps the first clickable view of that row, as a finger would. */
    private fun tapItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        val target = list.findViewHolderForAdapterPosition(position)?.itemView?.let(::clickable)
        assertNotNull("row $position to tap", target)
        target!!.performClick()
    }

    /** Lays the list out and taps the first clickable view of its first row, as a finger would. */
    private fun tapFirstItem(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        val target = (0 until list.childCount).firstNotNullOfOrNull { clickable(list.getChildAt(it)) }
        assertNotNull("a row to tap", target)
        target!!.performClick()
    }
}
