package my.com.fendavel.radiox

import android.text.Spanned
import android.text.style.ClickableSpan
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationFragment
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The coordinator stack as the running app uses it: the privacy consent's coordinator starts the
 * documentation's as a child on a link's output, and the child's close finishes it and hands back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class CoordinatorStackTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aDocumentOpensAsAChildScreenAndItsCloseGoesBack() {
        val root = AppRunner.launch()
        val fragments = { root.get().supportFragmentManager.fragments }
        val privacy = AppRunner.await<PrivacyPolicyFragment>(root)

        // The subtitle's first link is the privacy policy document.
        val subtitle = privacy.binding.tvPrivacyPolicySubTitle
        val link = (subtitle.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.first()
        link.onClick(subtitle)
        AppRunner.runUntil { fragments().lastOrNull() is DocumentationFragment }
        val document = fragments().last() as DocumentationFragment
        assertTrue(document.isVisible)

        document.binding.image.performClick()
        AppRunner.runUntil { fragments().none { it is DocumentationFragment } }
        assertFalse(fragments().any { it is DocumentationFragment })
        assertTrue(fragments().last() is PrivacyPolicyFragment)
    }
}
