package my.com.fendavel.radiox

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.article.ArticleFragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/** C5: an age-sensitive feed item asks for the date of birth first; an under-age answer keeps it closed, an adult's opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class AgeVerificationTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWith("feed") { feed -> feed.map { it.asJsonObject }.first { it["id"].asInt == 101 }.addProperty("ageSensitiveContent", true) }
        }
    }

    @Test
    fun anUnderAgeAnswerKeepsTheItemClosed() {
        val (root, home) = HomeTestKit.openHome(ageSensitiveShown = false)
        HomeTestKit.rowView(home.binding.listView, 0, R.id.rl_home_feed_root).performClick()
        val popup = AppRunner.await<AgeVerificationPopupDialogFragment>(root)
        val form = popup.requireView()
        AppRunner.runUntil { form.width > 0 }
        assertTrue("the date input and Enter can be seen", form.findViewById<View>(R.id.input_field).width > 0 && form.findViewById<View>(R.id.enter_button).height > 0)
        form.findViewById<EditText>(R.id.input_field).setText("01012015")
        form.findViewById<View>(R.id.enter_button).performClick()
        AppRunner.runUntil(2_000) { false }
        val error = form.findViewById<TextView>(R.id.error_label)
        assertEquals("You must be over 21 years old to access the content", error.text.toString())
        assertFalse(AppRunner.fragments(root).any { it is ArticleFragment })

        form.findViewById<View>(R.id.close_popup_age_sensitive).performClick()
        AppRunner.runUntil(2_000) { false }
        assertFalse(popup.isAdded && popup.isResumed)
        assertFalse(AppRunner.fragments(root).any { it is ArticleFragment })

        // An adult's date of birth with a one-digit day and month (d/M/yyyy, eight characters) opens it.
        HomeTestKit.rowView(home.binding.listView, 0, R.id.rl_home_feed_root).performClick()
        val again = AppRunner.await<AgeVerificationPopupDialogFragment>(root).requireView()
        again.findViewById<EditText>(R.id.input_field).setText("1/1/1990")
        again.findViewById<View>(R.id.enter_button).performClick()
        AppRunner.await<ArticleFragment>(root)
    }
}
