package my.com.fendavel.radiox

import android.content.Intent
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings jobs' shared steps: a later run of the app, the main container, its fifth tab. */
object SettingsRunner {
    /** Launches a later run and taps the main container's fifth tab. */
    fun openSettings(): Pair<ActivityController<RootActivity>, SettingFragment> {
        val root = AppRunner.launchReturningUser()
        return root to AppRunner.openTab<SettingFragment>(root, R.id.moreFragment)
    }

    /** The activities started since the last call (each one lets the main looper run a while first). */
    fun drainStarted(root: ActivityController<RootActivity>): List<Intent> {
        AppRunner.runUntil(1_000) { false }
        return generateSequence { shadowOf(root.get()).nextStartedActivity }.toList()
    }
}
