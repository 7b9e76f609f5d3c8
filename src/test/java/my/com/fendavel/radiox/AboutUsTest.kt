package my.com.fendavel.radiox

import app.config.AppConfig
import my.com.fendavel.radiox.presentation.screens.aboutus.AboutUsFragment
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** M2: About Us from Settings lists the config's documents; a row opens its page in the document screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AboutUsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aDocumentOpensItsPage() {
        val (root, setting) = SettingsRunner.openSettings()
        setting.binding.rlSettingAboutUs.performClick()
        val about = AppRunner.await<AboutUsFragment>(root)
        AppRunner.awaitEquals("About Us") { about.binding.tvAboutUsVersion.text.toString() }
        // The row holds its document's title and has room for a finger.
        val row = about.binding.rlAboutUsPrivacyPolicy
        AppRunner.layOut(root.get().window.decorView)
        assertEquals(row, about.binding.tvAboutUsVersion.parent)
        assertTrue("row height ${row.height}", row.height >= 48 * row.resources.displayMetrics.density)

        about.binding.rlAboutUsPrivacyPolicy.performClick()
        val document = AppRunner.await<DocumentationFragment>(root)
        val web = shadowOf(document.binding.webView)
        AppRunner.awaitEquals("${AppConfig.baseUrl.trimEnd('/')}/docs/aboutus") { web.lastLoadedUrl }
        assertEquals("About Us", document.binding.title.text.toString())
    }
}
