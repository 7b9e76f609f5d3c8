package my.com.fendavel.radiox

import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.article.ArticleFragment
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse

/** C5: an age-sensitive feed item asks for the date of birth first; an under-age answer keeps it closed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class AgeVerificationTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun startBackend() {
            server = AppRunner.startBackendWith("feed") { feed ->
                feed.map { it.asJsonObject }.first { it["id"].asInt == 101 }.addProperty("ageSensitiveContent", true)
            }
        }
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @Test
    fun anUnderAgeAnswerKeepsTheItemClosed() {
        val root = HomeTestKit.launchReturningUser(ageSensitiveShown = false)
        val list = HomeTestKit.await<HomeFragment>(root).binding.listView
        AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        HomeTestKit.rowView(list, 0, R.id.rl_home_feed_root).performClick()
        val popup = HomeTestKit.await<AgeVerificationPopupDialogFragment>(root)
        val form = popup.requireView()
        form.findViewById<EditText>(R.id.input_field).setText("01012015")
        form.findViewById<View>(R.id.enter_button).performClick()
        AppRunner.runUntil(2_000) { false }
        val error = form.findViewById<TextView>(R.id.error_label)
        assertEquals("You must be over 21 years old to access the content", error.text.toString())
        assertFalse(HomeTestKit.fragments(root).any { it is ArticleFragment })

        form.findViewById<View>(R.id.close_popup_age_sensitive).performClick()
        AppRunner.runUntil(2_000) { false }
        assertFalse(popup.isAdded && popup.isResumed)
        assertFalse(HomeTestKit.fragments(root).any { it is ArticleFragment })
    }
}
