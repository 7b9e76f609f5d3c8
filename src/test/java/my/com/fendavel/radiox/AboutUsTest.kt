package my.com.fendavel.radiox

import app.config.AppConfig
import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.aboutus.AboutUsFragment
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** M2: About Us from Settings lists the config's documents; a row opens its page in the document screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AboutUsTest {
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
    fun aDocumentOpensItsPage() {
        val (root, setting) = SettingsRunner.openSettings()
        setting.binding.rlSettingAboutUs.performClick()
        val about = SettingsRunner.await<AboutUsFragment>(root)
        AppRunner.runUntil { about.binding.tvAboutUsVersion.text.isNotEmpty() }
        assertEquals("About Us", about.binding.tvAboutUsVersion.text.toString())

        about.binding.rlAboutUsPrivacyPolicy.performClick()
        val document = SettingsRunner.await<DocumentationFragment>(root)
        val web = shadowOf(document.binding.webView)
        AppRunner.runUntil { web.lastLoadedUrl != null }
        assertEquals("${AppConfig.baseUrl.trimEnd('/')}/docs/aboutus", web.lastLoadedUrl)
        assertEquals("About Us", document.binding.title.text.toString())
    }
}
