package my.com.fendavel.radiox

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatDelegate
import my.com.fendavel.radiox.presentation.screens.aboutus.AboutUsFragment
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageFragment
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** M1: from the Settings tab, feedback, rate, about us, language and dark mode do what their rows say. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class SettingsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun settingsRowsDoWhatTheySay() {
        // The device has a mail app.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val mail = ComponentName("mail.app", "mail.app.Compose")
        pm.addActivityIfNotPresent(mail)
        pm.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })

        val (root, setting) = SettingsRunner.openSettings()
        val started = { SettingsRunner.drainStarted(root) }
        started()
        assertTrue(setting.binding.tvAppVersion.text.isNotBlank())

        setting.binding.rlSettingFeedback.performClick()
        val feedback = started().single()
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertTrue(feedback.dataString!!.startsWith("mailto:feedback%40example.com"))

        setting.binding.rlSettingRate.performClick()
        val rate = started().single()
        assertEquals("https://play.google.com/store/apps/details?id=${root.get().packageName}", rate.dataString)
        assertEquals("com.android.vending", rate.`package`)

        setting.binding.rlSettingAboutUs.performClick()
        AppRunner.await<AboutUsFragment>(root)
        root.get().onBackPressed()
        AppRunner.await<SettingFragment>(root)

        // Language: the row opens the language choice; a second language ticked and Next stores the choice.
        val config = RadioXApplication.instance!!.configRepository
        val before = config.getLanguagePreference().getSelectedLanguagesString()
        setting.binding.rlSettingLanguagePreferences.performClick()
        val language = AppRunner.await<OnboardingLanguageFragment>(root)
        AppRunner.awaitRows(language.binding.recyclerView, 2)
        AppRunner.tapRow(language.binding.recyclerView, 1)
        language.binding.btnOnboardingPrefLanguageNext.performClick()
        AppRunner.runUntil { config.getLanguagePreference().getSelectedLanguagesString() != before }
        assertNotEquals(before, config.getLanguagePreference().getSelectedLanguagesString())

        // Dark mode: the switch stores the theme and turns the app's night mode on.
        AppRunner.openTab<SettingFragment>(root, R.id.moreFragment).binding.sthDarkMode.performClick()
        AppRunner.awaitEquals(AppCompatDelegate.MODE_NIGHT_YES) { AppCompatDelegate.getDefaultNightMode() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, config.getThemeMode())
    }
}
