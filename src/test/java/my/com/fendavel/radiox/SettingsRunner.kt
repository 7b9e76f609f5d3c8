package my.com.fendavel.radiox

import android.content.Context
import androidx.fragment.app.Fragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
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
        val home = await<HomeContainerFragment>(root)
        home.binding.bnvHomeContainerBottomBar.selectedItemId = R.id.moreFragment
        return root to await<SettingFragment>(root)
    }
}
