package my.com.fendavel.radiox

import my.com.fendavel.radiox.presentation.screens.landing.LandingFragment
import my.com.fendavel.radiox.presentation.screens.landing.LandingViewModel
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterFragment
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageFragment
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** B1: the landing's login opens the web login page; the page's session id, read by the JS bridge, ends the landing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LoginRegisterTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theLoginPageSessionIdEndsTheLanding() {
        val root = AppRunner.launch()
        AppRunner.await<PrivacyPolicyFragment>(root).binding.btnPrivacyPolicyAgree.performClick()
        val landing = AppRunner.await<LandingFragment>(root)
        landing.binding.btnLandingLoginSignup.performClick()

        val login = AppRunner.await<LoginRegisterFragment>(root)
        val web = shadowOf(login.binding.wvWebViewPage)
        val url = AppRunner.awaitValue("login page") { web.lastLoadedUrl }
        assertEquals("${app.config.AppConfig.baseUrl}auth/login", url)

        // The web engine's part: it loads the page, tells the client it finished, and runs the script the
        // client then loads, which hands the page's sid field to the bridge named "sid".
        val page = URL(url).readText()
        val sid = Regex("id=\"sid\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        web.webViewClient.onPageFinished(login.binding.wvWebViewPage, url)
        assertEquals("javascript:window.sid.processSid(document.getElementById('sid').value);", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("sid")
        bridge.javaClass.getDeclaredMethod("processSid", String::class.java).apply { isAccessible = true }.invoke(bridge, sid)

        AppRunner.await<OnboardingLanguageFragment>(root)
        val events = (landing.viewModel as LandingViewModel).output.test().values()
        assertTrue(events.any { it is LandingViewModel.LandingEvent.Sid && it.sid == sid })
    }
}
