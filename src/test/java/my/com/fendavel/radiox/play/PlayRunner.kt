package my.com.fendavel.radiox.play

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The Play tab's jobs from the app's start: a returning user's launch, the main container, its fourth tab. */
object PlayRunner {
    /** A returning user: the first run was gone through before, so the start opens the main container. */
    fun launchReturningUser(): ActivityController<RootActivity> {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("PREF_FIRST_LAUNCH_SHOWN", true).commit()
        val root = AppRunner.launch()
        AppRunner.runUntil { fragments(root).any { it is HomeContainerFragment && it.view != null } }
        assertTrue("the main container shows", fragments(root).any { it is HomeContainerFragment })
        return root
    }

    fun fragments(root: ActivityController<RootActivity>): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out += f; if (f.isAdded) f.childFragmentManager.fragments.forEach(::walk) }
        root.get().supportFragmentManager.fragments.forEach(::walk)
        return out
    }

    inline fun <reified T : Fragment> await(root: ActivityController<RootActivity>, timeout: Long = 60_000): T {
        AppRunner.runUntil(timeout) { fragments(root).any { it is T && it.view != null } }
        val found = fragments(root).filterIsInstance<T>().lastOrNull()
        assertTrue("${T::class.java.simpleName} shows; fragments: ${fragments(root).map { it.javaClass.simpleName }}", found?.view != null)
        return found!!
    }

    /** Taps the Play tab of the bottom bar. */
    fun openPlayTab(root: ActivityController<RootActivity>) {
        val home = fragments(root).filterIsInstance<HomeContainerFragment>().first()
        home.binding.bnvHomeContainerBottomBar.selectedItemId = R.id.aboutFragment
    }

    /** Lays the list out and taps the first clickable view of row [index]. */
    fun tapRow(list: RecyclerView, index: Int = 0) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        val row = list.getChildAt(index)
        assertTrue("row $index to tap", row != null)
        clickable(row)!!.performClick()
    }
}
