package my.com.fendavel.radiox

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings jobs' shared steps: a later run of the app, the main container, its fifth tab. */
object SettingsRunner {
    /** A run after the first: the first-run screens were shown before (the flag the app stores at their end). */
    fun markFirstRunDone() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("PREF_FIRST_LAUNCH_SHOWN", true).commit()
    }

    fun fragments(root: ActivityController<RootActivity>): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out += f; f.childFragmentManager.fragments.forEach(::walk) }
        root.get().supportFragmentManager.fragments.forEach(::walk)
        return out
    }

    inline fun <reified T : Fragment> await(root: ActivityController<RootActivity>, timeout: Long = 20_000): T {
        AppRunner.runUntil(timeout) { fragments(root).any { it is T && it.isResumed } }
        println("SETTINGS fragments: " + fragments(root).map { it.javaClass.simpleName })
        val f = fragments(root).lastOrNull { it is T && it.isResumed } as T?
        assertNotNull("${T::class.java.simpleName} shows", f)
        return f!!
    }

    /** Launches a later run and taps the main container's fifth tab. */
    fun openSettings(): Pair<ActivityController<RootActivity>, SettingFragment> {
        markFirstRunDone()
        val root = AppRunner.launch()
        return root to openSettingsTab(root)
    }

    /** Taps the main container's fifth tab. */
    fun openSettingsTab(root: ActivityController<RootActivity>): SettingFragment {
        val home = await<HomeContainerFragment>(root)
        home.binding.bnvHomeContainerBottomBar.selectedItemId = R.id.moreFragment
        AppRunner.runUntil { home.binding.vpHomeContainer.currentItem == 4 && fragments(root).any { it is SettingFragment && it.isResumed } }
        return await(root)
    }

    /** The activities started since the last call (each one lets the main looper run a while first). */
    fun drainStarted(root: ActivityController<RootActivity>): List<Intent> {
        AppRunner.runUntil(1_000) { false }
        return generateSequence { shadowOf(root.get()).nextStartedActivity }.toList()
    }

    /** Lays the list out and taps the first clickable view of the row at [index], as a finger would. */
    fun tapItem(list: RecyclerView, index: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        val target = clickable(list.getChildAt(index))
        assertNotNull("row $index to tap", target)
        target!!.performClick()
    }
}
